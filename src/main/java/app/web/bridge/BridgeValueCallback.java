package app.web.bridge;

import android.webkit.ValueCallback;

public final class BridgeValueCallback implements ValueCallback {
	public final WebBridge callbackScheduler;

	// The login callback is not kept; it is always dispatched as null.
	public BridgeValueCallback(WebBridge callbackScheduler, WebBridge.LoginCallback callback) {
		this.callbackScheduler = callbackScheduler;
	}

	@Override
	public final void onReceiveValue(Object value) {
		// Whatever the script returned is cast to String and passed on; scheduling then ignores
		// it.
		WebBridge.dispatchLoginCallback(this.callbackScheduler, (WebBridge.LoginCallback)null, (String)value);
	}
}
