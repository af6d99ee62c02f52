package app.web.bridge;

import android.webkit.WebView;

import com.weltadex.android.screen.stream.view.BasePlayerView;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Helper for calling webJS methods from Native.
 */
@SuppressWarnings( {"WeakerAccess", "unused"})
public class WebBridge {

	// Created on the first getInstance call and shared afterwards. The check and assignment are
	// unsynchronized, so first access belongs on one thread.
	private static WebBridge instance = null;

    public static WebBridge getInstance() {
    	if (instance == null) {
    		instance = new WebBridge();
	    }
	    return instance;
    }

	/**
	 * The web view.
	 */
    private WebView webView = null;

	/**
	 * Add the web view.
	 *
	 * @param webView the web view.
	 */
	public void setWebView(WebView webView) {
		// Must be called before any method that lacks a null check. Most of them dereference
		// webView directly and throw NullPointerException otherwise.
		this.webView = webView;
	}

	/**
	 * Sends Bet Sharing Complete event.
	 *
	 * @param appName
	 */
	public void sendBetSharingCompleted(String appName){

		String pattern = "javascript:document.dispatchEvent(new CustomEvent('onBetSharingCompleted',  { detail: { appName: '%s' } }));";
		// Escaping keeps a quote or backslash in appName from ending the '%s' literal. A null
		// appName arrives as the text null.
		String js = String.format(pattern, escapeJsString(appName));

		webView.evaluateJavascript(js, null);
	}

	/**
	 * Send an update balance message.
	 */
	public void sendBalanceUpdate() {

		String pattern = "javascript:document.dispatchEvent(new CustomEvent('updateBalance'));";
		// The pattern has no placeholders, so format returns it unchanged. A literal percent sign
		// added later would need doubling.
		String js = String.format(pattern);

		webView.evaluateJavascript(js, null);
	}

	/**
	 * Call function to load web player for streaming.
	 */
	public void loadWebPlayer() {
		Timber.d("loadWebPlayer");
		String pattern = "javascript:document.getElementById('video-').className = 'ng-show';";
		webView.evaluateJavascript(pattern, s -> logWebPlayerLoad(s));
	}

	private static void logWebPlayerLoad(String s) {
		Timber.d("loadWebPlayer {%s}", s);
	}

	/**
	 * Call web login function with the username and password.
	 *
	 * @param username username string.
	 * @param password password string.
	 */
	public void doLogin(String username, String password) {

		// Any failure inside doLogin is replaced by a generic Error, so the page's own message is
		// not passed on.
		String pattern = "try { window.doLogin('%s', '%s'); } catch(e) { throw new Error(\"doLogin call failed\"); }";
		String js = String.format(pattern, escapeJsString(username), escapeJsString(password));

		webView.evaluateJavascript(js, s -> logLogin(s));
	}

	private static void logLogin(String s) {
		Timber.d("on login %s", s);
	}

    /**
     * Call web login function with the username and password.
     *
     * @param username username string.
     * @param password password string.
	 * @param webFastLogin
	 * @param isLoggedIn
     */
    public void doLoginWithCredentials(String username, String password, boolean webFastLogin, boolean isLoggedIn) {

        String pattern = "try { window.doLogin('%s', '%s', '%s', '%s'); } catch(e) { throw new Error(\"doLogin call failed\"); }";
        // The two booleans are inserted inside quotes, e.g. 'true', so the page receives strings
        // rather than booleans.
        String js = String.format(pattern, escapeJsString(username), escapeJsString(password), webFastLogin, isLoggedIn);

        webView.evaluateJavascript(js, s -> logLoginWithParameters(s));
    }

	private static void logLoginWithParameters(String s) {
		Timber.d("on login with parameters %s", s);
	}

	/**
	 * Escapes a value for use inside a single- or double-quoted JavaScript string.
	 */
	private static String escapeJsString(String value) {
		// Null passes through; String.format then prints it as null inside the quotes.
		if (value == null) {
			return null;
		}
		// Backslashes are doubled first. Done later, this step would also double the backslashes
		// the other replacements add. Example: O'Neil becomes O\'Neil. U+2028 and U+2029 are
		// escaped because they end a string literal in older JavaScript engines.
		return value.replace("\\", "\\\\")
				.replace("'", "\\'")
				.replace("\"", "\\\"")
				.replace("\n", "\\n")
				.replace("\r", "\\r")
				.replace("\u2028", "\\u2028")
				.replace("\u2029", "\\u2029");
	}

    /**
     * Open the on-page login dialog.
     */
    public void openLoginDialog() {
	   openLoginDialogWithCallback(null);
    }

    /**
     * Opens the on-page login dialog.
     * @param callback
     */
	public void openLoginDialogWithCallback(LoginCallback callback){
        // The follow-up is scheduled by BridgeValueCallback once the script has returned.
        webView.evaluateJavascript("window.openLoginDialog(false, false);",
                new BridgeValueCallback(this, callback));
    }

	/**
	 * Open the on-page login dialog.
	 */
	public void openWebLoginDialog(String message) {
		openWebLoginDialogWithCallback(message, null);
	}

	/**
	 * Opens the on-page login dialog with a message.
	 * @param message
	 * @param callback
	 */
	public void openWebLoginDialogWithCallback(String message, LoginCallback callback){
		Timber.d("openWebLoginDialogWithMessage");
		// message must be non-null. Single quotes become double quotes instead of being escaped,
		// so "don't" is sent as "don"t" and cannot close the '%s' literal. touchIDConfigured is
		// false only while the dialog call runs and is then set back to true.
		String js = String.format("window.NativeBridge.touchIDConfigured=false;window.openLoginDialog(false,'%s',false);window.NativeBridge.touchIDConfigured=true;",
				message.replace("\\", "\\\\").replace("'", "\"").replace("\n", "\\n").replace("\r", "\\r")
						.replace("\u2028", "\\u2028").replace("\u2029", "\\u2029"));

		webView.evaluateJavascript(js, new TouchIdValueCallback(this, callback));
	}

	private static void invokeCallback(LoginCallback callback){
		if (callback != null) {
			callback.invoke();
		}
	}

	private void scheduleCallback(final LoginCallback callback, String s) {

        // The delay is in milliseconds. The runnable is posted to the web view's message queue and
        // runs 200 ms later; the script result s is not used.
        int delay = 200;
        webView.postDelayed(new LoginCallbackRunnable(callback), delay);
    }

    private static void invokeCallbackSafely(LoginCallback callback){
		if (callback != null) {
			callback.invoke();
		}
	}

	@SuppressWarnings("UnusedParameters")
	private void scheduleCallbackSafely(LoginCallback callback, String s) {
		// Same 200 ms delay as scheduleCallback, but it posts a ReloadCallbackRunnable.
		int delay = 200;
		webView.postDelayed(new ReloadCallbackRunnable(callback), delay);
	}

	private static void logTouchIdSetting(String s) {
		Timber.d("setTouchIdConfigured %s", s);
	}

	private static void logTouchIdConfigured(String s) {
		Timber.d("TOUCHID_CONFIGURED %s", s);
	}

	private void onTouchIdConfigured(boolean response, String s) {

		Timber.d("on touchIDConfigured %s", s);

		// The TOUCHID_CONFIGURED event fires only if the caller asked for it, and only after the
		// flag assignment has returned.
		if (response) {

			String value_pattern = "javascript:document.dispatchEvent(new CustomEvent('TOUCHID_CONFIGURED',{}));";

			webView.evaluateJavascript(value_pattern, s1 -> logTouchIdConfigured(s1));
		}
	}

	private static void logTouchIdEnabled(String pattern, String s) {
		Timber.d("on touch %s", pattern);
		Timber.d("on touchId enabled and biometric enabled %s", s);
	}

	private static void logFastLoginResult(String s) {
		Timber.d("fast login web result  %s", s);
	}

	private static void logReceivedValue(String value, String s) {
		Timber.d("Received value from web after call %s, value - %s", value, s);
	}

	private static void logVirtualSportsType(String s) {
		Timber.d("sendVirtualSportsType %s", s);
	}

	private static void logAppVersion(String s) {
		 Timber.d("setAppVersion %s", s);
	}

	private static void logResult(String s) {
		Timber.d("result %s", s);
	}

	private static void logPullRefreshResult(String s) {
		Timber.d("pull_refresh web result  %s", s);
	}

	private static void logGoogleAdId(String s) {
		 Timber.d("setGoogleAdId %s", s);
	}

	private static void logTdpeh(String s) {
		 Timber.d("onReceiveValue tdpeh %s", s);
	}

	private static void logProfileId(String s) {
		 Timber.d("onReceiveValue profileid %s", s);
	}

	private static void logCreferer(String s) {
		 Timber.d("onReceiveValue creferer %s", s);
	}

	private static void logGpayPaymentInformation(String s) {
		Timber.d("GpayPaymentInformation %s", s);
	}

	private static void logGpayErrorResponse(String s) {
		Timber.d("GpayErrorResponse %s", s);
	}

	private static void logGpayAvailability(String s) {
		Timber.d("GpayAvailability %s", s);
	}

	private static void logCheckConnectResult(String value, String s) {
		Timber.d("Received value from web after call %s, value - %s", value, s);
	}

	private static void logCheckGridResult(String value, String s) {
		Timber.d("Received value from web after call %s, value - %s", value, s);
	}

	/**
	 * Schedules the callback after the web dialog call returned.
	 * @param bridge
	 * @param callback
	 * @param value
	 */
	public static void dispatchTouchIdCallback(WebBridge bridge, LoginCallback callback, String value) {
		bridge.scheduleCallbackSafely(callback, value);
	}

	/**
	 * Runs the callback method.
	 * @param callback the callback to run.
	 */
	public static void runCallback(LoginCallback callback) {
		invokeCallback(callback);
	}

	/**
	 * Schedules the callback after the login dialog call returned.
	 * @param bridge
	 * @param callback
	 * @param value
	 */
	public static void dispatchLoginCallback(WebBridge bridge, LoginCallback callback, String value) {
        bridge.scheduleCallback(callback, value);
    }

	/**
	 * Runs the callback method.
	 * @param callback the callback to run.
	 */
	public static void runCallbackSafely(LoginCallback callback) {
		invokeCallbackSafely(callback);
	}

    /**
	 * Sends GPay error to the cashier alongside with the error code
	 */
	public void sendGpayError() {
		try {
			JSONObject jsonObjectMessage = new JSONObject();
			jsonObjectMessage.put("eventName", "gPayErrorResponse");
			JSONObject jsonParameters = new JSONObject();
			jsonParameters.put("errorCode", "0");
			jsonObjectMessage.put("parameters", jsonParameters);

			// The array is itself the varargs argument, so this formats one value. The JSON's
			// toString is inserted as an object literal.
			String messageString = String.format("window.messageToCashier(%s)", new Object[]{jsonObjectMessage});
			String js = "javascript:" + messageString;
			webView.evaluateJavascript(js, s -> logGpayErrorResponse(s));
		} catch (Throwable e) {
			// Hands any exception on unchanged. JSONException from put is checked, and this lets
			// it escape without a throws clause.
			throw rethrow(e);
		}
	}

	/**
	 * Sends notification information to the cashier about the GPay payment status
	 * @param value Notification string
	 */
	public void sendGpayPayment(String value) {
		try {
			JSONObject jsonObjectMessage = new JSONObject();
			jsonObjectMessage.put("eventName", "gPayPaymentResponse");
			JSONObject jsonParameters = new JSONObject();
			// With a null value, JSONObject.put removes the key, so parameters is sent empty.
			jsonParameters.put("paymentData", value);
			jsonObjectMessage.put("parameters", jsonParameters);

			String messageString = String.format("window.messageToCashier(%s)", new Object[]{jsonObjectMessage});
			String js = "javascript:" + messageString;
			webView.evaluateJavascript(js, s -> logGpayPaymentInformation(s));
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}
	/**
	 * Sends stable alert event
	 */
	public void sendStableAlertEnabled(boolean alertStatus) {
		// A boolean formats as true or false, so isEnabled arrives as a JavaScript boolean.
		String event = String.format("javascript:document.dispatchEvent(new CustomEvent('MyStableAlertEnabled',{detail: {isEnabled:%s}}))", alertStatus);
		webView.evaluateJavascript(event, null);
	}
	/**
	 * Sends multiple event alert event
	 */
	public void sendMultipleEventAlerts(String alertStatus) {
		// Inserted unquoted and unescaped, so alertStatus must already be a valid JavaScript
		// expression, such as a JSON object.
		String event = String.format("javascript:document.dispatchEvent(new CustomEvent('multipleEventAlertsEnabled',{detail:%s}));", alertStatus);
		webView.evaluateJavascript(event, null);
	}

	/**
	 * Sends stream_and_bet alert event
	 */
	public void sendStreamAndBetPlaced() {
		String event = "javascript:document.dispatchEvent(new CustomEvent('streamAndBetPlaced',{detail:{placedBetsCount:1}}));";
		webView.evaluateJavascript(event, null);
	}

	/**
	 * Send push notification availability information to the web
	 * @param value
	 */
	public void setNotificationsEnabled(boolean value) {
		Timber.d("on setNotificationsEnabled %s", value);
		// Unquoted, so the flag is set as a JavaScript boolean.
		String js = String.format("javascript:window.NativeBridge.pushNotificationsEnabled=%s", value);
		webView.evaluateJavascript(js, null);
	}

	/**
	 * Sets touch id configured parameters
	 * @param configured
	 * @param response
	 */
	public void setTouchIdConfigured(boolean configured, boolean response) {
		String pattern = "window.NativeBridge.touchIDConfigured='%s'";
		// Quoted here, so touchIDConfigured becomes the string 'true' or 'false', not a boolean.
		String js = String.format(pattern, configured);
		// response only decides whether the follow-up event fires after this assignment has run.
		webView.evaluateJavascript("javascript:" + js, s -> onTouchIdConfigured(response, s));
	}
	/**
	 * Sets touch id enabled parameters
	 * @param enabled
	 * @param isDevice
	 */
	public void setTouchIdEnabled(boolean enabled, boolean isDevice) {
		Timber.d("on touch %s", enabled + " , " + isDevice);
		String pattern = "window.NativeBridge.touchIDEnabled='%s';window.NativeBridge.deviceTouchSupported='%s';";
		// Both flags are quoted, so the page sees the strings 'true' or 'false'.
		String js = String.format(pattern, enabled, isDevice);

		webView.evaluateJavascript("javascript:" + js, s -> logTouchIdEnabled(js, s));
	}
	/**
	 * Call video player height.
	 *
	 * @param height video player height
	 */
	public void setVideoPlayerHeight(int height) {

		// Unlike most methods here, a missing web view is skipped and a failure is only logged.
		if (webView != null) {

			try {
				String pattern = "window.NativeBridge.nativeVideoPlayerHeight=%s";
				String js = String.format(pattern, height);
				webView.evaluateJavascript(js, null);
			} catch (Exception e) {
				Timber.e(e, "Failed to execute JavaScript for video player height");
			}
		}
	}

	/**
	 * Call video player collapsed.
	 *
	 * @param state minimized or maximized state
	 */
	public void setVideoPlayerCollapsed(String state) {
		if (webView != null) {
			String pattern = "javascript:document.dispatchEvent(new CustomEvent('videoPlayerCollapsed', { detail: { state: %s } }));";
			// state must be non-null. The event carries true only for the minimized key and false
			// for every other state.
			String js = String.format(pattern, state.equals(BasePlayerView.MINIMIZED_STATE_KEY) ? true : false);
			webView.evaluateJavascript(js, null);
		}
	}

	/**
	 * Call send user info to web
	 *
	 * @param creferer
	 * @param profileId
	 * @param tdpeh
	 */
	public void sendUserInfo(String creferer, String profileId, String tdpeh) {
		String cref_pattern = "javascript:window.NativeBridge.creferer='%s'";
		// Three separate scripts, each value escaped and quoted; a null value arrives as 'null'.
		String cref_js = String.format(cref_pattern, escapeJsString(creferer));
		webView.evaluateJavascript(cref_js, s -> logCreferer(s));

		String profid_pattern = "javascript:window.NativeBridge.profileid='%s'";
		String profil_js = String.format(profid_pattern, escapeJsString(profileId));
		webView.evaluateJavascript(profil_js, s -> logProfileId(s));

		String tdpeh_pattern = "javascript:window.NativeBridge.tdpeh='%s'";
		String tdpeh_js = String.format(tdpeh_pattern, escapeJsString(tdpeh));
		webView.evaluateJavascript(tdpeh_js, s -> logTdpeh(s));
	}

	/**
	 * Reloads the web view.
	 */
	public void reloadWeb() {
		if (webView != null) {
		webView.reload();
		}
	}

	/**
	 * Sends fast login data to the web.
	 */
	public void sendFastLogin(String x, String y) {
		String pattern = "javascript:document.dispatchEvent(new CustomEvent('fast_login',{detail:{data:{x:'%s',y:'%s'}}}));";
		String js = String.format(pattern, escapeJsString(x), escapeJsString(y));
		// One of the few sends that skips silently when no web view is set.
		if (webView != null) {
			webView.evaluateJavascript(js, s -> logFastLoginResult(s));
		}
	}

    public void sendCouponCode(String code) {
		String js;

		// A null code moves focus to the coupon input. Otherwise the code goes inside double
		// quotes, which escapeJsString escapes as well.
		if (code == null) {
			// Focus on coupon input
			js = "document.dispatchEvent(new CustomEvent(\"COUPON_CODE_FOCUS\"))";
		} else {
			// Set the new code
			js = String.format("document.dispatchEvent(new CustomEvent(\"COUPON_CODE_RECEIVED\",{ detail: { code:\"%s\" } }))", escapeJsString(code));
		}

		// Copied to an effectively final local so the lambda can capture it, since js is assigned
		// in two branches.
		String finalJs = js;
		webView.evaluateJavascript(js, s -> logReceivedValue(finalJs, s));
	}

	/**
	 * Sends webView new selected virtual sport type.
	 * @param virtualSportId string
	 */
	public void sendVirtualSportSelected(String virtualSportId) {
		// The \n only breaks the script line and is not inside the string literal.
		String pattern = "document.dispatchEvent( new CustomEvent('virtualSportSelected',\n" +
				"{ detail: '%s'}))";
		String js = String.format(pattern, escapeJsString(virtualSportId));
		webView.evaluateJavascript(js, s -> logVirtualSportsType(s));
	}

	/**
	 * Sets AppVersion to web.
	 * @param appVersion
	 */
	public void sendAppVersion(String appVersion) {
		String pattern = "window.NativeBridge.androidAppVersion='%s'";
		String js = String.format(pattern, escapeJsString(appVersion));
		webView.evaluateJavascript(js, s -> logAppVersion(s));
	}

	/**
	 * Sets the notification option
	 */
	public void sendEventAlertsEnabled(boolean eventAlert) {
		String js = String.format("javascript:document.dispatchEvent(new CustomEvent('eventAlertsEnabled',{detail:{isEnabled:%s}}));",
				eventAlert);
		webView.evaluateJavascript(js, null);
	}

	/** Call notification selection.
	 *
	 */
	public void sendWinAlertsStatus(String status) {
		String js = String.format("javascript:document.dispatchEvent(new CustomEvent('enabledWinAlertsStatus',{detail: %s}))", status);
		webView.evaluateJavascript(js, null);
	}
	/**
	 * Call watch live status
	 * @param isLiveWatch
	 */
	public void sendWatchLiveState(boolean isLiveWatch) {
		Timber.d("set current live state %s", isLiveWatch);

		String pattern = "javascript:document.dispatchEvent(new CustomEvent('CURRENT_WATCH_LIVE_STATE_CHANGED',{detail:{settingValue:%s}}));";
		String value_pattern = String.format(pattern, isLiveWatch);

		Timber.d("is active %s and json %s", isLiveWatch, value_pattern);

		webView.evaluateJavascript(value_pattern, s -> logResult(s));
	}

	/**
	 * Call touch ID setting change
	 * @param isActive
	 */
	public void sendTouchIdSetting(boolean isActive) {

		Timber.d("set current live state %s", isActive);

		String pattern = "javascript:document.dispatchEvent(new CustomEvent('TOUCH_ID_CHANGED',{detail:{settingValue:'%s'}}));";
		String value_pattern = String.format(pattern, isActive ? "enabled" : "disabled");

		Timber.d("is active %s and json %s", isActive, value_pattern);

		webView.evaluateJavascript(value_pattern, s -> logTouchIdSetting(s));
	}

	/**
	 * Sends the app background time to the web.
	 * @param lastCCBServerTime
	 */
	public void sendAppBackgroundTime(Long lastCCBServerTime){
		Timber.d("App background time %s", lastCCBServerTime);
		// A Long formats as plain digits, e.g. 12345 gives detail:12345, and null gives
		// detail:null.
		String jsValue = String.format("javascript:document.dispatchEvent(new CustomEvent('APP_FRGRND_LCG',{detail:%s}));", lastCCBServerTime);
		Timber.d("pull_refresh web CCB : %s", jsValue);

		if (webView != null) {
			webView.evaluateJavascript(jsValue, s -> logPullRefreshResult(s));
		}
	}

	/**
	 * Sets the device id to web.
	 * @param id
	 */
	public void sendDeviceId(String id) {
		String pattern = "window.NativeBridge.id='%s'";
		String js = String.format(pattern, escapeJsString(id));
		webView.evaluateJavascript(js, s -> logGoogleAdId(s));
	}

	/**
	 * Sends the GPay availability status to the Cashier
	 * @param value true if GPay enabled and device compatible, false otherwise
	 */
	public void sendGpayAvailability(boolean value){
		try {
			JSONObject jsonObjectMessage = new JSONObject();
			jsonObjectMessage.put("eventName", "gPayAvailabilityStatus");
			JSONObject jsonParameters = new JSONObject();
			jsonParameters.put("gpayAllowed", value);
			jsonObjectMessage.put("parameters", jsonParameters);

			// Unlike the other cashier messages, the JSON is wrapped in single quotes and arrives
			// as a string. Its output here contains no single quote, so the quoting holds.
			String messageString = String.format("window.messageToCashier('%s')", jsonObjectMessage);
			String js = "javascript:" + messageString;
			webView.evaluateJavascript(js, s -> logGpayAvailability(s));
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	public void sendCheckConnect(boolean isConnected) {
		String js = String.format("javascript:document.dispatchEvent(new CustomEvent('onCheckConnectReceived', {detail:%s}));", isConnected);
		// The script text is captured so the log shows which call produced the result.
		webView.evaluateJavascript(js, s -> logCheckConnectResult(js, s));
	}

	public void sendCheckGrid(boolean gridEnabled) {
		String js = String.format("javascript:document.dispatchEvent(new CustomEvent('onCheckGridReceived', {detail:%s}));", gridEnabled);
		webView.evaluateJavascript(js, s -> logCheckGridResult(js, s));
	}

	public void sendOrientationChanged(boolean isLandscape) {
		String js = String.format("javascript:document.dispatchEvent(new CustomEvent('onOrientationChanged', {detail: {isLandscape: %s}}));", isLandscape);
		webView.evaluateJavascript(js, null);
	}

	/**
	 * Rethrows the given throwable unchanged without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased, so the throwable is thrown as is. The RuntimeException return
		// type lets callers write throw rethrow(e), so the compiler sees the branch end.
		throw (T) thrown;
	}

	/**
	 * The login callback interface.
	 */
	public interface LoginCallback {

		/**
		 * The callback method.
		 */
		void invoke();
	}
}
