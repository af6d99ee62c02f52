package app.web.bridge;

public final class ReloadCallbackRunnable implements Runnable {

	private final WebBridge.LoginCallback callback;

	public ReloadCallbackRunnable(WebBridge.LoginCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		// invokeCallbackSafely ignores null, so a null callback is skipped.
		WebBridge.runCallbackSafely(callback);
	}
}
