package app.web.bridge;

public final class LoginCallbackRunnable implements Runnable {

	// The callback is not kept; a null callback is run.
	public LoginCallbackRunnable(WebBridge.LoginCallback callback) {
	}

	@Override
	public final void run() {
		// invokeCallback ignores null, so run() calls no callback.
		WebBridge.runCallback((WebBridge.LoginCallback)null);
	}
}
