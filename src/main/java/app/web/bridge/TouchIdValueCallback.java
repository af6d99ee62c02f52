package app.web.bridge;

import android.webkit.ValueCallback;

public final class TouchIdValueCallback implements ValueCallback {
	public final WebBridge callbackScheduler;

	// The login callback is not kept; it is always dispatched as null.
	public TouchIdValueCallback(WebBridge callbackScheduler, WebBridge.LoginCallback callback) {
		this.callbackScheduler = callbackScheduler;
	}

	@Override
	public final void onReceiveValue(Object value) {
		// The script result is cast to String and passed on; the scheduling step does not read it.
		WebBridge.dispatchTouchIdCallback(this.callbackScheduler, (WebBridge.LoginCallback)null, (String)value);
	}
}
