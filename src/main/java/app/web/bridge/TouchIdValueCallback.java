/*
 * Relays the result of the login-dialog-with-message script to WebBridge, which ignores the value
 * and posts the callback, skipped if null, after 200 ms.
 */
package app.web.bridge;

import android.webkit.ValueCallback;

public final class TouchIdValueCallback implements ValueCallback {
	public final WebBridge callbackScheduler;
	public final WebBridge.LoginCallback callback;

	public TouchIdValueCallback(WebBridge callbackScheduler, WebBridge.LoginCallback callback) {
		this.callbackScheduler = callbackScheduler;
		this.callback = callback;
	}

	@Override
	public final void onReceiveValue(Object value) {
		WebBridge.dispatchTouchIdCallback(this.callbackScheduler, this.callback, (String)value);
	}
}
