/*
 * Relays the result of the login-dialog script to WebBridge, which ignores the value and posts the
 * callback to the web view after 200 ms.
 */
package app.web.bridge;

import android.webkit.ValueCallback;

public final class BridgeValueCallback implements ValueCallback {
	public final WebBridge callbackScheduler;
	public final WebBridge.LoginCallback callback;

	public BridgeValueCallback(WebBridge callbackScheduler, WebBridge.LoginCallback callback) {
		this.callbackScheduler = callbackScheduler;
		this.callback = callback;
	}

	@Override
	public final void onReceiveValue(Object value) {
		WebBridge.dispatchLoginCallback(this.callbackScheduler, this.callback, (String)value);
	}
}
