package app.web.bridge;

public final class ReloadCallbackRunnable implements Runnable {

	// The callback is not kept; a null callback is run.
	public ReloadCallbackRunnable(WebBridge.LoginCallback callback) {
	}

	@Override
	public final void run() {
		// invokeCallbackSafely ignores null, so run() calls no callback.
		WebBridge.runCallbackSafely((WebBridge.LoginCallback)null);
	}
}
