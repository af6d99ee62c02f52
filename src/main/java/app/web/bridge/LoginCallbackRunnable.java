package app.web.bridge;

public final class LoginCallbackRunnable implements Runnable {

	private final WebBridge.LoginCallback callback;

	public LoginCallbackRunnable(WebBridge.LoginCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		// invokeCallback ignores null, so a null callback is skipped.
		WebBridge.runCallback(callback);
	}
}
