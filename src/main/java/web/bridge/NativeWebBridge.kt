/*
 * Exposes native entry points to a web page's JavaScript and relays each call to one of many
 * listener interfaces that the host supplies. Each bridge method first reports its name and a
 * readable argument string through postNativeBridgeCall. It then returns early once isDestroyed is
 * set, or else queues the matching listener call on handler. JSON arguments for stream events and
 * freebets are parsed with a shared Gson instance before the listener is called. The balance
 * listener is stored in the companion object, so one registration is shared by every bridge
 * instance.
 */
package web.bridge

import android.webkit.JavascriptInterface
import app.config.AppConfig
import com.weltadex.android.data.web.localStorage.model.Freebet
import com.weltadex.android.data.web.stream.json.SportStreamEventDeserializer
import com.weltadex.android.data.web.stream.model.SportStreamEvent
import com.weltadex.android.data.web.stream.model.VirtualStreamEvent
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

/**
 * The first two listeners go to WebBridgeBase and are reached later as registrationListener and
 * wealthListener; the others are kept as private fields. Each listener type is one of the nested
 * interfaces declared at the end of this class.
 */
class NativeWebBridge(
    onWebRegistrationListener: WebBridgeBase.WebRegistrationListener,
    onWebWealthListener: WebBridgeBase.WebWealthListener,
    private val onWebListener: WebListener,
    private val onWebLoginListener: WebLoginListener,
    private val onWebSubscriptionListener: SubscriptionListener,
    private val onWebRightMenuListener: RightMenuListener,
    private val onWebSettingsChangeListener: SettingsChangeListener,
    private val onWebPopupListener: PopupListener,
    private val onWebBarcodeScanningListener: BarcodeScanningListener,
    private val onWebVideoListener: VideoListener,
    private val onWebUrlChangeListener: UrlChangeListener,
    private val onWebConnectAppListener: ConnectAppListener,
    private val onWebGridAppListener: GridAppListener,
    private val onWebVirtualListener: VirtualListener,
    private val onWebNotificationSettingsListener: NotificationSettingsListener,
    private val onWebWinAlertListener: WinAlertListener,
    private val onWebBetPlaceSuccessfulListener: BetPlaceSuccessfulListener,
    private val onWebGpayEventsListener: GpayEventsListener
) : WebBridgeBase(
    onWebRegistrationListener,
    onWebWealthListener

) {

    /**
     * The registered adapter handles SportStreamEventDeserializer.TYPE only; other types such as
     * the freebet list use Gson's default reflection. serializeNulls affects only JSON written by
     * this instance, not parsing.
     */
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(SportStreamEventDeserializer.TYPE, SportStreamEventDeserializer())
        .serializeNulls().create()

    /**
     * Being lateinit, reading it before the host assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var helper: AppConfig

    /**
     * Reports a bridge call to onWebListener on handler rather than on the calling thread. After
     * destruction nothing is posted, so later calls are not reported. args is null for calls
     * without parameters; a few callers pass an empty or blank string instead.
     */
    private fun postNativeBridgeCall(name: String, args: String?) {
        if (isDestroyed) return
        handler.post { onWebListener.onNativeBridgeCalled(name, args) }
    }

    @JavascriptInterface
    @Suppress("unused")
    fun login(userId: String) {
        postNativeBridgeCall("login", "userId=$userId")
        if (isDestroyed) return
        //Delay LOGIN API Call by 1 SEC
        handler.postDelayed({ onWebLoginListener.onWebLogin(userId) }, 1000)
    }

    /**
     * A one-argument overload; JavaScript picks between the same-named methods by how many
     * arguments it passes.
     */
    @JavascriptInterface
    @Suppress("unused")
    fun registrationFinished(userID: String) {
        postNativeBridgeCall("registrationFinished", "userID=$userID")
        if (isDestroyed) return
        handler.post { registrationListener.onRegistration(userID) }
    }

    /**
     * Everything, including streamProvider, goes to the video listener unchanged; the log string
     * is built by concatenation in the same order as the parameters.
     */
    @JavascriptInterface
    @Suppress("unused")
    fun showVideoStreamV2(url: String, eventId: Long, category: String, streamProvider: String) {
        postNativeBridgeCall(
            "showVideoStreamV2", "url=" + url + ", eventId=" + eventId + ", category=" + category
                    + ", streamProvider=" + streamProvider
        )
        if (isDestroyed) return
        handler.post { onWebVideoListener.onVideoStream(url, eventId, category, streamProvider) }
    }

    /**
     * The password is left out of the logged args but forwarded to onWebFingerprintLogin after the
     * same 1000 ms delay as the one-argument login.
     */
    @JavascriptInterface
    @Suppress("unused")
    fun login(userId: String, pass: String) {
        postNativeBridgeCall("login", "userId=$userId")
        if (isDestroyed) return
        //Delay LOGIN API Call by 1 SEC
        handler.postDelayed({ onWebLoginListener.onWebFingerprintLogin(userId, pass) }, 1000)
    }

    /**
     * The pass argument is neither logged nor forwarded, so this overload reaches the listener
     * exactly like the one-argument version.
     */
    @JavascriptInterface
    @Suppress("unused")
    fun registrationFinished(userID: String, pass: String) {
        postNativeBridgeCall("registrationFinished", "userId=$userID")
        if (isDestroyed) return
        handler.post { registrationListener.onRegistration(userID) }
    }

    /**
     * Callers that omit the provider get the fixed provider string passed here, so onVideoStream
     * always receives four arguments.
     */
    @JavascriptInterface
    @Suppress("unused")
    fun showVideoStreamV2(url: String, eventId: Long, category: String) {
        postNativeBridgeCall(
            "showVideoStreamV2", "url=" + url + ", eventId=" + eventId + ", category=" + category
        )
        if (isDestroyed) return
        handler.post { onWebVideoListener.onVideoStream(url, eventId, category, "IGM") }
    }

    /**
     * Reported under the name "deposit", the same name deposit uses, so the report alone does not
     * tell the two calls apart; the listener call, onAllDeposit, does.
     */
    @JavascriptInterface
    @Suppress("unused")
    fun allDeposit(currency: String, revenue: String) {
        postNativeBridgeCall("deposit", "currency=$currency, revenue=$revenue")
        if (isDestroyed) return
        handler.post { wealthListener.onAllDeposit(currency, revenue) }
    }

    /**
     * Logged with the label "categories" for the category value, matching the parameter name of
     * onBetPlaceSuccessful.
     */
    @JavascriptInterface
    fun betPlaceSuccessful(receiptId: String, category: String, betType: String) {
        postNativeBridgeCall(
            "betPlaceSuccessful", "receiptId=$receiptId,categories=$category,betType=$betType"
        )
        if (isDestroyed) return
        handler.post {
            onWebBetPlaceSuccessfulListener.onBetPlaceSuccessful(
                receiptId, category, betType
            )
        }
    }

    @JavascriptInterface
    @Suppress("unused")
    fun checkConnect() {
        postNativeBridgeCall("checkConnect", null)
        if (isDestroyed) return
        handler.post { onWebConnectAppListener.onConnectApp() }
    }

    @JavascriptInterface
    @Suppress("unused")
    fun checkGrid() {
        postNativeBridgeCall("checkGrid", null)
        if (isDestroyed) return
        handler.post { onWebGridAppListener.onGridApp() }
    }

    @JavascriptInterface
    @Suppress("unused")
    fun deposit(currency: String, revenue: String) {
        postNativeBridgeCall("deposit", "currency=$currency, revenue=$revenue")
        if (isDestroyed) return
        handler.post { wealthListener.onDeposit(currency, revenue) }
    }

    @JavascriptInterface
    @Suppress("unused")
    fun disableWinAlertsStatus(betId: String) {
        postNativeBridgeCall("disableWinAlertsStatus", "betId=$betId")
        if (isDestroyed) return
        handler.post { onWebSubscriptionListener.onWebDisableWinAlertsStatus(betId) }
    }

    @JavascriptInterface
    @Suppress("unused")
    fun displayInLandscapeMode() {
        postNativeBridgeCall("displayInLandscapeMode", null)
        if (isDestroyed) return
        handler.post { onWebVideoListener.onLandscapeMode() }
    }

    @JavascriptInterface
    fun eventPageLoaded(eventId: String, eventType: String) {
        postNativeBridgeCall("eventPageLoaded", "eventId=$eventId, eventType=$eventType")
        handler.post { onWebSubscriptionListener.onWebEventPageLoaded(eventId, eventType) }
    }

    @JavascriptInterface
    @Suppress("unused")
    fun gpayEvents(data: String) {
        postNativeBridgeCall("gpayEvents", "data=$data")
        if (isDestroyed) return
        handler.post { onWebGpayEventsListener.onGpayEvent(data) }
    }

    /**
     * Not passed to postNativeBridgeCall, so login errors are never reported to onWebListener; the
     * raw JSON goes to the login listener unparsed.
     */
    @JavascriptInterface
    @Suppress("unused")
    fun loginError(json: String) {
        if (isDestroyed) return
        handler.post { onWebLoginListener.onWebLoginError(json) }
    }

    /**
     * Only reports the call; the token reaches no other listener.
     */
    @JavascriptInterface
    fun loginSessionToken(sessionToken: String) {
        postNativeBridgeCall("loginSessionToken", "sessionToken=$sessionToken")
    }

    /**
     * placeBet, msg and disable are only written into the report; onWebLoginWithFingerprint takes
     * no arguments.
     */
    @JavascriptInterface
    fun loginWithTouchID(placeBet: Boolean, msg: String, disable: Boolean) {
        postNativeBridgeCall(
            "loginWithTouchID", "placeBet=" + placeBet + ", message=" + msg + ", disable=" + disable
        )
        if (isDestroyed) return
        handler.post { onWebLoginListener.onWebLoginWithFingerprint() }
    }

    @JavascriptInterface
    @Suppress("unused")
    fun logout() {
        postNativeBridgeCall("logout", null)
        if (isDestroyed) return
        handler.post { onWebLoginListener.onWebLogout() }
    }

    @JavascriptInterface
    @Suppress("unused")
    fun multipleEventPageLoaded(eventData: String) {
        // here send multiple event data to handle
        postNativeBridgeCall("multipleEventPageLoaded", "eventData= $eventData")
        if (isDestroyed) return
        handler.post { onWebSubscriptionListener.onWebMultipleEventPageLoaded(eventData) }
    }

    /**
     * Reports an empty string rather than null as args, and posts without checking isDestroyed.
     */
    @JavascriptInterface
    @Suppress("unused")
    fun myStableAlertClick() {
        postNativeBridgeCall("myStableAlertClick", "")
        handler.post { onWebListener.onMyStableEventAlert() }
    }

    @JavascriptInterface
    @Suppress("unused")
    fun myStablePageLoaded() {
        postNativeBridgeCall("myStablePageLoaded", "")
        handler.post { onWebListener.onMyStablePageLoaded() }
    }

    @JavascriptInterface
    @Suppress("unused")
    fun networkIndicatorEnabled(enabled: Boolean) {
        postNativeBridgeCall("onNetworkIndicatorEnabled", "enabled=$enabled")
        if (isDestroyed) return
        handler.post { onWebListener.onNetworkIndicatorEnabled(enabled) }
    }

    // used by win alert
    @JavascriptInterface
    @Suppress("unused")
    fun onActivateWinAlerts(receiptId: String, betsData: Array<String>) {
        postNativeBridgeCall("onActivateWinAlerts", "receiptId=$receiptId, betsData=$betsData")
        if (isDestroyed) return
        handler.post { onWebWinAlertListener.onActivateWinAlerts2(receiptId, betsData) }
    }

    /**
     * The balance is kept as the original string; it is parsed only to decide whether to forward
     * it.
     */
    @JavascriptInterface
    @Suppress("unused")
    fun onBalanceChanged(balance: String) {
        postNativeBridgeCall("onBalanceChanged", "balance=$balance")
        if (isDestroyed) return
        handler.post {
            // For example, "12.50" parses and is forwarded as "12.50", while "" or "N/A" gives
            // null and the update is dropped without notifying either listener.
            if (balance.toFloatOrNull() != null) {
                // The static balance listener is optional and is notified before wealthListener;
                // checking first avoids the exception that getBalanceChangeListener throws when
                // none is set.
                if (isBalanceChangeListenerSet())
                    getBalanceChangeListener().onBalanceChanged(balance)
                wealthListener.onBalanceChanged(balance)
            }
        }
    }

    /**
     * These members live outside any instance, so one listener set here serves every
     * NativeWebBridge and stays set after an instance is destroyed.
     */
    companion object {
        private var balanceChangeListener: BalanceChangeListener? = null
        /**
         * Throws instead of returning null; callers must check isBalanceChangeListenerSet first,
         * as onBalanceChanged does.
         */
        fun getBalanceChangeListener(): BalanceChangeListener {
            return balanceChangeListener
                ?: throw UninitializedPropertyAccessException(
                    "lateinit property onBalanceChangeListner has not been initialized"
                )
        }

        fun isBalanceChangeListenerSet(): Boolean {
            return balanceChangeListener != null
        }

        /**
         * Each call replaces the previous listener; there is no way to clear it from here.
         */
        fun setBalanceChangeListener(onBalanceChangeListner: BalanceChangeListener) {
            balanceChangeListener = onBalanceChangeListner
        }
    }

    /**
     * Reported with a single space as args.
     */
    @JavascriptInterface
    @Suppress("unused")
    fun onClearCache() {
        postNativeBridgeCall("onClearCache", " ")
        if (isDestroyed) return
        handler.post { onWebSubscriptionListener.onWebClearCache() }
    }

    @JavascriptInterface
    @Suppress("unused")
    fun onClosePopup(id: String, remainPopups: String) {
        postNativeBridgeCall("onClosePopup", "id=$id, remainPopups=$remainPopups")
        handler.post { onWebPopupListener.onPopupClosed(id, remainPopups) }
    }

    @JavascriptInterface
    fun onCookieBannerClosed() {
        postNativeBridgeCall("onCookieBannerClosed", null)
        if (isDestroyed) return
        handler.post { onWebSettingsChangeListener.onWebCookieBannerClosed() }
    }

    /**
     * The four values are passed through in the same order they arrive.
     */
    @JavascriptInterface
    fun onEventAlertsClick(
        eventId: String,
        eventType: String,
        categoryId: String,
        streamProvider: String
    ) {
        postNativeBridgeCall(
            "onEventAlertsClick",
            ("eventId=" + eventId + ", eventType=" + eventType + ", categoryId="
                    + categoryId + ", streamProvider=" + streamProvider)
        )
        if (isDestroyed) return
        handler.post {
            onWebSubscriptionListener.onWebEventAlertClick(
                eventId, eventType, categoryId, streamProvider
            )
        }
    }

    @JavascriptInterface
    @Suppress("unused")
    fun onEventDetailsStreamAvailable(json: String) {
        postNativeBridgeCall("onEventDetailsStreamAvailable", "json=$json")
        // Parsing runs on the calling bridge thread before the isDestroyed check, so a malformed
        // string makes Gson throw here, before anything is posted.
        val event = gson.fromJson<SportStreamEvent>(json, SportStreamEventDeserializer.TYPE)
        if (isDestroyed) return
        handler.post { onWebVideoListener.onEventDetailsStream(event!!) }
    }

    @JavascriptInterface
    fun onFingerPrintLoginFailed(errorCode: Int, errorMsg: String) {
        postNativeBridgeCall(
            "onFingerPrintLoginFailed", "errorCode=" + errorCode + ", errorMessage=" + errorMsg
        )
        if (isDestroyed) return
        // The branch is chosen inside the posted block, on handler's thread.
        handler.post {
            // 2, 6 and 104 are password errors; every other code is an account error
            when (errorCode) {
                // For example, errorCode 104 calls onWebFingerprintLoginPasswordError without the
                // message, while 48, 22 or any unlisted code such as 5 passes errorMsg to
                // onWebFingerprintLoginAccountError.
                2, 6, 104 -> {
                    onWebLoginListener.onWebFingerprintLoginPasswordError()
                }

                107, 22, 23 -> {
                    onWebLoginListener.onWebFingerprintLoginAccountError(errorMsg)
                }

                48 -> {
                    onWebLoginListener.onWebFingerprintLoginAccountError(errorMsg)
                }

                else -> {
                    onWebLoginListener.onWebFingerprintLoginAccountError(errorMsg)
                }
            }
        }
    }

    /**
     * Subclassing TypeToken keeps the element type List<Freebet> available at runtime, so Gson
     * builds Freebet objects instead of generic maps.
     */
    class FreebetListToken : TypeToken<List<Freebet>>()

    /**
     * evdenixData is logged under the label freebetData and parsed on the bridge thread before
     * posting, with no isDestroyed check on this path.
     */
    @JavascriptInterface
    @Suppress("unused")
    fun onFreeBetUpdatedV2(freebetStatus: Boolean, evdenixData: String) {
        postNativeBridgeCall("onFreeBetUpdatedV2", "freebetStatus=$freebetStatus, freebetData=$evdenixData")
        /**
         * As with the stream event, an empty or "null" evdenixData gives null, and the !! below
         * throws inside the posted block.
         */
        val evdenix = gson.fromJson<List<Freebet>>(evdenixData, FreebetListToken().type)
        handler.post { wealthListener.onFreebetUpdate(freebetStatus, evdenix!!) }
    }

    @JavascriptInterface
    @Suppress("unused")
    fun onMatchAlertsClick(location: String) {
        postNativeBridgeCall("onMatchAlertsClick", "location=$location")
        if (isDestroyed) return
        handler.post { onWebSubscriptionListener.onWebMatchAlertsClick(location) }
    }

    @JavascriptInterface
    fun onOddsSettingsChanged(format: String) {
        postNativeBridgeCall("onOddsSettingsChanged", "format=$format")
        if (isDestroyed) return
        handler.post { onWebSettingsChangeListener.onWebPriceFormatChanged(format) }
    }

    @JavascriptInterface
    fun onOpenPopup(id: String) {
        postNativeBridgeCall("onOpenPopup", "id=$id")
        handler.post { onWebPopupListener.onPopupOpened(id) }
    }

    @JavascriptInterface
    @Suppress("unused")
    fun onRightMenuClick() {
        postNativeBridgeCall("onRightMenuClick", null)
        if (isDestroyed) return
        // Unlike the other methods, this one calls the listener directly on the bridge thread
        // instead of posting to handler.
        onWebRightMenuListener.onRightMenu()
    }

    @JavascriptInterface
    @Suppress("unused")
    fun onUrlChanged(url: String) {
        postNativeBridgeCall("onUrlChanged", "url=$url")
        if (isDestroyed) return
        handler.post { onWebUrlChangeListener.onUrlChange(url) }
    }

    /**
     * Only reports the JSON; no listener receives it.
     */
    @JavascriptInterface
    @Suppress("unused")
    fun onUserAction(json: String) {
        postNativeBridgeCall("onUserAction", "json=$json")
    }

    @JavascriptInterface
    fun onVideoPlayerExpanded(videoPlayerOffset: Int) {
        // The offset is passed to the video listener unchanged, with no range check.
        postNativeBridgeCall("onVideoPlayerExpanded", "videoPlayerOffset=$videoPlayerOffset")
        if (isDestroyed) return
        handler.post { onWebVideoListener.onVideoPlayerOffset(videoPlayerOffset) }
    }

    @JavascriptInterface
    fun onVirtualsSelected(sportId: String, eventId: String) {
        postNativeBridgeCall("onVirtualsSelected", "sportId=$sportId, eventId=$eventId")
        if (isDestroyed) return
        // The two ids are wrapped in a VirtualStreamEvent inside the posted block, so the object
        // is created on handler's thread.
        handler.post { onWebVirtualListener.onVirtualSelected(VirtualStreamEvent(sportId, eventId)) }
    }

    @JavascriptInterface
    fun pageLoaded() {
        postNativeBridgeCall("pageLoaded", null)
        if (isDestroyed) return
        handler.post { onWebListener.onWebPageLoaded() }
    }

    /**
     * Only userName goes into the report; oldPassword is neither logged nor forwarded.
     */
    @JavascriptInterface
    fun passwordChanged(oldPassword: String, userName: String) {
        postNativeBridgeCall("passwordChanged", "userName=$userName")
    }

    @JavascriptInterface
    @Suppress("unused")
    fun pauseVideo() {
        postNativeBridgeCall("pauseVideo", null)
        if (isDestroyed) return
        handler.post { onWebVideoListener.onVideoPause() }
    }

    @JavascriptInterface
    fun registrationStarted() {
        postNativeBridgeCall("registrationStarted", null)
        if (isDestroyed) return
        handler.post { registrationListener.onRegistrationStarted() }
    }

    /**
     * Not reported through postNativeBridgeCall; the base64 string goes to onWinAlert unchanged
     * and undecoded.
     */
    @JavascriptInterface
    fun shareContentOnSocialMediaGroups(base64String: String) {
        if (isDestroyed) return
        handler.post { onWebWinAlertListener.onWinAlert(base64String) }
    }

    @JavascriptInterface
    fun showErrorForNative(reason: String) {
        postNativeBridgeCall("showErrorForNative", "reason=$reason")
        if (isDestroyed) return
        handler.post { onWebVideoListener.onVideoError(reason) }
    }

    @JavascriptInterface
    @Suppress("unused")
    fun showNotificationSettings() {
        postNativeBridgeCall("showNotificationSettings", null)
        if (isDestroyed) return
        handler.post { onWebNotificationSettingsListener.onNotificationSettingsChanged() }
    }

    @JavascriptInterface
    @Suppress("unused")
    fun showRateUsPopup() {
        postNativeBridgeCall("showRateUsPopup", null)
        if (isDestroyed) return
        handler.post { onWebPopupListener.onPopupReset() }
    }

    @JavascriptInterface
    @Suppress("unused")
    fun startScan() {
        postNativeBridgeCall("startScan", null)
        if (isDestroyed) return
        handler.post { onWebBarcodeScanningListener.onBarcodeScanningRequested() }
    }

    @JavascriptInterface
    fun touchIDSettingsUpdate(enabled: Boolean) {
        // The report labels the value "isEnable", while the listener receives it as enabled.
        postNativeBridgeCall("touchIDSettingsUpdate", "isEnable=$enabled")
        if (isDestroyed) return
        handler.post { onWebSettingsChangeListener.onTouchIdChanged(enabled) }
    }

    @JavascriptInterface
    fun winAlertsStatus() {
        postNativeBridgeCall("winAlertsStatus", "")
        if (isDestroyed) return
        handler.post { onWebSubscriptionListener.onWebWinAlertsStatus() }
    }

    /**
     * Registered through the companion's setBalanceChangeListener rather than the constructor, and
     * notified only for balances that parse as a number.
     */
    interface BalanceChangeListener {
        fun onBalanceChanged(balance: String)
    }

    interface BarcodeScanningListener {
        fun onBarcodeScanningRequested()
    }

    /**
     * onNativeBridgeCalled receives the report for every method that calls postNativeBridgeCall;
     * the other callbacks come from page-level events.
     */
    interface WebListener {
        fun onMyStablePageLoaded()
        fun onMyStableEventAlert()
        fun onWebPageLoaded()
        fun onNetworkIndicatorEnabled(enabled: Boolean)
        fun onNativeBridgeCalled(methodName: String, args: String?)
    }

    /**
     * onWebLogin and onWebFingerprintLogin run after a 1000 ms delay; the fingerprint error
     * callbacks are chosen by error code in onFingerPrintLoginFailed.
     */
    interface WebLoginListener {
        fun onWebLogin(userId: String)
        fun onWebFingerprintLogin(userId: String, pass: String?)
        fun onWebLoginWithFingerprint()
        fun onWebFingerprintLoginAccountError(errorMessage: String)
        fun onWebFingerprintLoginPasswordError()
        fun onWebLogout()
        fun onWebLoginError(json: String)
    }

    /**
     * onWebMultipleEventPageLoaded accepts a nullable string, though the bridge always passes the
     * non-null eventData it received.
     */
    interface SubscriptionListener {
        fun onWebClearCache()
        fun onWebEventPageLoaded(eventId: String, eventType: String)
        fun onWebWinAlertsStatus()
        fun onWebDisableWinAlertsStatus(betId: String)
        fun onWebMatchAlertsClick(location: String)
        fun onWebMultipleEventPageLoaded(eventData: String?)
        fun onWebEventAlertClick(
            eventId: String,
            eventType: String,
            categoryId: String,
            streamProvider: String
        )
    }

    interface SettingsChangeListener {
        fun onTouchIdChanged(enabled: Boolean)
        fun onWebPriceFormatChanged(format: String)
        fun onWebCookieBannerClosed()
    }

    interface RightMenuListener {
        fun onRightMenu()
    }

    interface PopupListener {
        fun onPopupReset()
        fun onPopupClosed(id: String, remainPopups: String)
        fun onPopupOpened(id: String)
    }

    /**
     * onVideoStream's url is nullable, but both showVideoStreamV2 overloads pass the non-null url
     * they received; onEventDetailsStream gets the event parsed by the registered deserializer.
     */
    interface VideoListener {
        fun onLandscapeMode()
        fun onVideoPause()
        fun onVideoError(reason: String)
        fun onVideoPlayerOffset(videoPlayerOffset: Int)
        fun onEventDetailsStream(event: SportStreamEvent)
        fun onVideoStream(url: String?, eventId: Long, category: String, streamProvider: String)
    }

    interface UrlChangeListener {
        fun onUrlChange(url: String)
    }

    interface ConnectAppListener {
        fun onConnectApp()
    }

    interface GridAppListener {
        fun onGridApp()
    }

    interface VirtualListener {
        fun onVirtualSelected(event: VirtualStreamEvent)
    }

    interface NotificationSettingsListener {
        fun onNotificationSettingsChanged()
    }

    /**
     * onActivateWinAlerts2 accepts a nullable array, though onActivateWinAlerts always passes the
     * array it received; onWinAlert receives the string from shareContentOnSocialMediaGroups.
     */
    interface WinAlertListener {
        fun onWinAlert(base64String: String)
        fun onActivateWinAlerts2(receiptId: String, betsData: Array<String>?)
    }

    interface BetPlaceSuccessfulListener {
        fun onBetPlaceSuccessful(receiptId: String, categories: String, betType: String)
    }

    /**
     * The gpay data string is forwarded raw, without parsing.
     */
    interface GpayEventsListener {
        fun onGpayEvent(data: String?)
    }

}
