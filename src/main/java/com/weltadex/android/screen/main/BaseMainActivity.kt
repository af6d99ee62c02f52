/*
 * Runs the site's web page and ties it to native features. After onCreate injects dependencies,
 * setupWebView wires the chrome client, a navigation client and the JavaScript bridge, and
 * loadStart opens the first URL. Page events arrive on the listener overrides, which act at once
 * or hand a request to the presenter; the MainView methods turn results into dialogs or calls back
 * into the page through jsExecutor. State shared across these paths includes pushToken, the
 * companion's currentUser and nativeConfig, and the stream fields videoStream, myStableData and
 * contentMarginTop.
 */
package com.weltadex.android.screen.main

import android.annotation.SuppressLint
import android.app.Application
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.Manifest
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.PermissionRequest
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.account.crypto.Account
import app.account.crypto.AccountStore
import app.dialog.DialogCallbacks
import app.analytics.AnalyticsTracker
import app.biometric.BiometricFacadeFactory
import app.config.AppConfig
import app.config.SystemConfig
import app.databinding.SwipeWebViewBinding
import app.geolocation.GeolocationInfo
import app.navigation.ReceiverManager
import app.prompt.NotificationSettingsDialog
import app.retry.RxTransformerProvider
import app.web.bridge.UserStorageReader
import app.web.bridge.WebBridge
import com.weltadex.android.App
import com.weltadex.android.MainActivity
import com.weltadex.android.R
import com.weltadex.android.analytics.appsflyyer.AppsFlyerAnalyticsManager
import com.weltadex.android.analytics.firebase.FirebaseAnalyticsManager
import com.weltadex.android.biomeric.AuthResult
import com.weltadex.android.biomeric.BiometricAuthenticationFacade
import com.weltadex.android.biomeric.BiometricAuthenticationResult
import com.weltadex.android.data.keystone.model.LocationCheckBlock
import com.weltadex.android.data.keystone.model.NotificationsBlock
import com.weltadex.android.data.keystone.model.StreamBetTutorialBlock
import com.weltadex.android.data.keystone.model.SystemConfiguration
import com.weltadex.android.data.mystable.model.MyStableAlertData
import com.weltadex.android.data.mystable.model.MyStableData
import com.weltadex.android.data.subscription.model.MultipleSportsSubscriptions
import com.weltadex.android.data.subscription.model.SportSubscription
import com.weltadex.android.data.subscription.model.WinAlertSubscription
import com.weltadex.android.data.subscription.model.WinAlertSubscriptions
import com.weltadex.android.data.web.localStorage.model.Freebet
import com.weltadex.android.data.web.localStorage.model.User
import com.weltadex.android.data.web.stream.model.SportStreamEvent
import com.weltadex.android.data.web.stream.model.VirtualStreamEvent
import com.weltadex.android.data.analytics.AnalyticsData
import com.weltadex.android.data.mystable.model.MyStableCheck
import com.weltadex.android.screen.NetworkAwareActivity
import com.weltadex.android.screen.barcode.BarcodeScanActivity
import com.weltadex.android.screen.main.dialog.rateUs.RateTheAppBottomSheetDialogFragment
import com.weltadex.android.screen.main.dialog.subscription.BaseSubscriptionDialog
import com.weltadex.android.screen.main.dialog.subscription.football.FootballSubscriptionDialog
import com.weltadex.android.screen.main.dialog.subscription.mystable.MyStableSubscriptionDialog
import com.weltadex.android.screen.main.dialog.subscription.race.RaceSubscriptionDialog
import com.weltadex.android.screen.stream.StreamBundle
import com.weltadex.android.screen.stream.bet.virtual.VirtualBetActivity
import com.weltadex.android.screen.stream.StreamFragment
import app.util.dpToPx
import app.tutorial.StreamBetTutorialDialog
import com.weltadex.android.storage.EndpointStorage
import com.weltadex.android.storage.PreferencesStorage
import com.weltadex.android.utils.PageLoadTimer
import com.weltadex.android.web.client.ChromeWebClient
import com.weltadex.android.widget.BMAWebView
import com.weltadex.kibana.KibanaEventTracker
import com.google.firebase.messaging.FirebaseMessaging
import dagger.Lazy
import dialog.DialogHelper
import timber.log.Timber
import url.BuildInfoClient
import web.bridge.NativeWebBridge
import web.bridge.WebBridgeBase
import java.io.File
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject

/**
 * The main screen: the web sportsbook in a BMAWebView inside the pull-to-refresh layout. The
 * page's calls come in through NativeWebBridge (registered as "NativeBridge") and go to the
 * listener methods below; the app talks to the page through WebBridge.
 */
abstract class BaseMainActivity : NetworkAwareActivity(), MainView,
    WebBridgeBase.WebRegistrationListener, WebBridgeBase.WebWealthListener,
    NativeWebBridge.WebListener, NativeWebBridge.WebLoginListener, NativeWebBridge.SubscriptionListener,
    NativeWebBridge.RightMenuListener, NativeWebBridge.SettingsChangeListener, NativeWebBridge.PopupListener,
    NativeWebBridge.BarcodeScanningListener, NativeWebBridge.VideoListener, NativeWebBridge.UrlChangeListener,
    NativeWebBridge.ConnectAppListener, NativeWebBridge.GridAppListener, NativeWebBridge.VirtualListener,
    NativeWebBridge.NotificationSettingsListener, NativeWebBridge.WinAlertListener,
    NativeWebBridge.BetPlaceSuccessfulListener, NativeWebBridge.GpayEventsListener,
    ChromeWebClient.FullscreenCallback, ChromeWebClient.PhotoCallback,
    ChromeWebClient.CameraPermissionCallback, ChromeWebClient.WebProgressCallback, StreamFragment.OnStreamEventListener {

    /**
     * Dagger Lazy holders: get() builds the value on its first call and returns that same one
     * afterwards, so each manager is created only when a callback first needs it. Being lateinit,
     * reading one before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var accountController: Lazy<AccountStore>
    lateinit var appsFlyerAnalytics: Lazy<AppsFlyerAnalyticsManager>
    lateinit var biometricAuthenticationFacade: Lazy<BiometricAuthenticationFacade>
    lateinit var endpointStorage: Lazy<EndpointStorage>
    lateinit var envConfigHolder: Lazy<AppConfig>
    lateinit var fireBaseAnalytics: Lazy<FirebaseAnalyticsManager>
    lateinit var mIndigoAnalyticsManager: Lazy<AnalyticsTracker>
    lateinit var measurementManager: Lazy<PageLoadTimer>
    lateinit var preferencesStorage: Lazy<PreferencesStorage>
    lateinit var presenter: Lazy<MainPresenter>
    lateinit var receiverManager: Lazy<ReceiverManager>
    /**
     * Held directly, not as Lazy; setupWebView hands it to UserStorageReader while the view is
     * built.
     */
    lateinit var rxTransformerProvider: RxTransformerProvider
    lateinit var systemConfigHolder: Lazy<SystemConfig>
    /**
     * Builds every URL the activity loads: the start URL with its query, absolute paths for
     * intents, campaign deep links and the geo page, and the host that camera and media permission
     * requests are checked against.
     */
    lateinit var urlHandler: BuildInfoClient

    lateinit var binding: SwipeWebViewBinding
    /**
     * The same view as binding.webView, kept as its own field; it is assigned in onCreate just
     * before setupWebView, which needs it.
     */
    lateinit var webView: BMAWebView
    /**
     * The object page scripts call under JS_INTERFACE_NAME; onDestroy sets its isDestroyed flag
     * before the receivers and presenter are released.
     */
    lateinit var nativeWebBridge: NativeWebBridge
    /**
     * Reads the user and the last username from the page's storage and hands them to callbacks, as
     * used in onLoggedIn and onWebFingerprintLogin.
     */
    lateinit var userStorageReader: UserStorageReader
    private lateinit var chromeWebClient: ChromeWebClient

    /** The app's calls into the page. */
    val jsExecutor: WebBridge
        get() = WebBridge.getInstance()

    /**
     * The page's pending file-chooser callback. At most one is held: onActivityResult answers it
     * and clears it, and a new request first answers the old one with null.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /** This device's push token, the key of its alert subscriptions. */
    var pushToken: String = ""

    /**
     * The order matters: injection comes before setupWebView, the receivers and loadStart, which
     * all read the injected fields, and setContentView comes before the binding inflates into its
     * container.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Builds the screen's component from the app's component and injects this activity;
        // BiometricFacadeFactory and MainViewHolder both receive this activity.
        MainComponent.builder()
            .setAppComponent(App.getDaggerComponent())
            .setDataModule(BiometricFacadeFactory(this))
            .setViewModule(MainViewHolder(this))
            .build()
            .inject(this)
        setContentView(R.layout.activity_main)
        // Inflates the web layout into R.id.web_container and attaches it (the true argument),
        // which needs activity_main to be set first or findViewById returns null.
        binding = SwipeWebViewBinding.inflate(layoutInflater, findViewById<ViewGroup>(R.id.web_container), true)
        webView = binding.webView
        setupWebView()
        // Both receivers are unregistered in onDestroy through the same receiverManager.
        receiverManager.get().register(this, internetConnectionReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        receiverManager.get().register(this, campaignReceiver, IntentFilter("com.appsflyer.data"))
        setStatusBarColor()
        preferencesStorage.get().keepLaunch()
        // The token arrives later through the listener. Until then pushToken is empty, so
        // subscription requests made before it arrives carry an empty token.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { pushToken = it }
        // Handles the launching intent; later intents come in through onNewIntent.
        loadStart(intent)
        // The variant is the stored endpoint's, the same value loadStart checks for beta.
        presenter.get().fetchSystemConfig(endpointStorage.get().endpoint.variant)
    }

    @SuppressLint("JavascriptInterface", "AddJavascriptInterface")
    private fun setupWebView() {
        // The !! needs activity_main to contain R.id.video_layout, or this throws
        // NullPointerException. The client reports fullscreen changes, file choosing, camera
        // permission and load progress to this activity's overrides.
        chromeWebClient = ChromeWebClient(findViewById<ViewGroup>(R.id.video_layout)!!, webView).also {
            it.toggledFullscreenCallback = this
            it.photoCallback = this
            it.cameraPermissionCallback = this
            it.onWebProgressChangedCallback = this
        }
        // With multiple windows on, the WebView sends new-window requests to the chrome client's
        // onCreateWindow instead of loading them in this view.
        webView.settings.setSupportMultipleWindows(true)
        webView.webChromeClient = chromeWebClient
        webView.webViewClient = MainWebViewClient()
        // This activity fills all 18 listener slots of the bridge.
        nativeWebBridge = NativeWebBridge(this, this, this, this, this, this, this, this, this, this,
            this, this, this, this, this, this, this, this)
        nativeWebBridge.helper = envConfigHolder.get()
        // The WebView injects an added interface only into pages loaded afterwards, which is why
        // setupWebView runs before loadStart's first load.
        webView.addJavascriptInterface(nativeWebBridge, JS_INTERFACE_NAME)
        // jsExecutor reads WebBridge.getInstance() on every access, so every jsExecutor call in
        // this class goes through the instance given this view here.
        jsExecutor.setWebView(webView)
        userStorageReader = UserStorageReader(webView, rxTransformerProvider)
        binding.swipeRefresh.setScrollableView(webView)
        // A pull reloads the current page; the spinner is cleared by onPageFinished,
        // onWebPageLoaded or progress reaching 100.
        binding.swipeRefresh.setOnRefreshListener {
            preferencesStorage.get().keepWebViewReload()
            webView.reload()
        }
    }

    /**
     * Loads the URL the intent carries, else the stored endpoint (or the home page) with the
     * _nativeApp query; a "beta" endpoint brings its own cookie flag and headers.
     */
    private fun loadStart(intent: Intent?) {
        val endpoint = endpointStorage.get().endpoint
        // Only the beta variant applies the endpoint's cookie flag and extra headers; for any
        // other variant neither is touched here.
        if (endpoint.variant.equals("beta", ignoreCase = true)) {
            urlHandler.enableNativeCookie(endpoint.enableNativeCookie)
            // Headers are set only when the flag is on and the map is present.
            if (endpoint.enableHeaders && endpoint.map != null) {
                webView.setHeaders(endpoint.map)
            }
        }
        // DeepLinkUrlVariant extends ExternalUrl, so intents built by newInstance take this branch
        // too.
        val externalUrl = intent?.getSerializableExtra(EXTRA_EXTERNAL_URL) as ExternalUrl?
        if (externalUrl != null) {
            // The type extra is put there by createNotificationIntent; when it is present the
            // click is logged before the page loads.
            intent?.getStringExtra(EXTRA_NOTIFICATION_TYPE)?.let {
                KibanaEventTracker.getInstance().logNotificationClickEvent(it)
            }
            webView.loadPage(urlHandler.getAbsoluteUrlPath(externalUrl.url))
        } else {
            webView.loadPage(urlHandler.getBaseUrlWithQuery())
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent current. loadStart reruns only for intents that carry a URL,
        // so any other new intent leaves the current page as it is.
        setIntent(intent)
        if (intent.hasExtra(EXTRA_EXTERNAL_URL)) {
            loadStart(intent)
        }
    }

    override fun onDestroy() {
        // Marks the bridge destroyed first, then releases the receivers and the presenter before
        // super.onDestroy.
        nativeWebBridge.isDestroyed = true
        receiverManager.get().unregister(this, internetConnectionReceiver)
        receiverManager.get().unregister(this, campaignReceiver)
        presenter.get().stop()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back walks the page's history first; only at its start does the activity handle back as
        // usual.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The pending callback is answered even on cancel. parseResult gives null for a non-OK
        // result, which tells the page nothing was picked, and clearing the field prevents a
        // second answer.
        if (requestCode == RC_FILE_CHOOSER) {
            filePathCallback?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
            filePathCallback = null
        } else if (requestCode == RC_BARCODE_SCAN && resultCode == RESULT_OK) {
            jsExecutor.sendCouponCode(data?.getStringExtra(EXTRA_SCAN_RESULT))
        } else if (requestCode == RC_VIRTUAL_BET && data != null) {
            data.getParcelableExtra<VirtualStreamEvent>(VirtualBetActivity.EXTRA_VIRTUAL_STREAM_EVENT)?.let { jsExecutor.sendVirtualSportSelected(it.sportId) }
            if (data.getBooleanExtra(VirtualBetActivity.EXTRA_VIRTUAL_OPEN_LOGIN, false)) jsExecutor.openLoginDialog()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The page learns only whether the screen is landscape; any other orientation value
        // reaches it as false.
        jsExecutor.sendOrientationChanged(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    /**
     * Empty hooks for subclasses: the first runs after a successful biometric prompt, the second
     * from onCreate once the receivers are registered.
     */
    open fun onBiometricAuthSuccess() {}

    open fun setStatusBarColor() {}

    /** Stores whether biometric login is on for the current user and tells the page. */
    fun setFingerprintLogin(enabled: Boolean) {
        val prefs = preferencesStorage.get()
        // Stored twice: under the current user id, and as the last user's flag, which
        // onWebPageLoaded reads before anyone logs in.
        prefs.setFingerprintConfigured(enabled, prefs.getUserId())
        prefs.setLastUserFingerprintConfigured(enabled)
        jsExecutor.setTouchIdConfigured(enabled, enabled)
    }

    /**
     * Shows the progress view. The login success path and the three login error callbacks hide it
     * through hideFingerprintLoadingDialog.
     */
    fun displayFingerprintLoadingDialog() {
        KibanaEventTracker.getInstance().logNativeBiometricLoginLoadingPopupOpenEvent()
        binding.progress.visibility = View.VISIBLE
    }

    private fun hideFingerprintLoadingDialog() {
        // Checking visibility first logs at most one close per shown spinner, however many
        // callbacks try to hide it.
        if (binding.progress.visibility == View.VISIBLE) {
            KibanaEventTracker.getInstance().logNativeBiometricLoginLoadingPopupClose()
            binding.progress.visibility = View.GONE
        }
    }

    /**
     * Every failure falls back to the page's login dialog. Only AuthResult.Error is logged and
     * counted as a biometric failure; ErrorCode goes straight to the dialog.
     */
    fun onAuthenticationResult(result: BiometricAuthenticationResult) {
        when (result) {
            is AuthResult.Success -> onBiometricAuthSuccess()
            is AuthResult.Error -> {
                KibanaEventTracker.getInstance().logFingerPrintLoginError(result.message)
                fireBaseAnalytics.get().logBiometricLoginFail()
                jsExecutor.openLoginDialog()
            }
            is AuthResult.ErrorCode -> jsExecutor.openLoginDialog()
        }
    }

    /** Runs the biometric prompt when an account is stored and the device can authenticate. */
    private fun startBiometricLogin() {
        val facade = biometricAuthenticationFacade.get()
        val account = accountController.get().account
        // The prompt needs working hardware and a stored account with a non-empty password, which
        // onWebFingerprintLogin saves; otherwise the page's own login dialog opens.
        if (facade.isHardwareEnable() && account != null && account.password.isNotEmpty()) {
            KibanaEventTracker.getInstance().logNativeBiometricScreenOpenEvent()
            // The prompt reports its outcome to onAuthenticationResult.
            facade.showAuthenticatingPrompt(::onAuthenticationResult)
        } else {
            jsExecutor.openLoginDialog()
        }
    }

    /**
     * Shared by both login callbacks: it records the login and user id, tags the analytics with
     * that id, refreshes currentUser and tells the page whether biometric login can be offered.
     */
    private fun onLoggedIn(userId: String) {
        hideFingerprintLoadingDialog()
        val prefs = preferencesStorage.get()
        prefs.setLoggedIn(true)
        prefs.setUserId(userId)
        fireBaseAnalytics.get().setUserId(userId)
        appsFlyerAnalytics.get().trackLogin(userId)
        mIndigoAnalyticsManager.get().sendLoginEvent(this, userId, true)
        // currentUser is replaced only when the reader calls back; until then it keeps its earlier
        // value, which is null after a logout.
        userStorageReader.getUser { currentUser = it }
        // The configured flag is this user's stored setting; the enabled flag comes from the
        // device hardware.
        jsExecutor.setTouchIdEnabled(prefs.isFingerprintConfigured(userId),
            biometricAuthenticationFacade.get().isHardwareEnable())
    }

    // ---- WebLoginListener

    override fun onWebLogin(userId: String) = onLoggedIn(userId)

    /** A page login with a password: the account is stored encrypted for biometric login. */
    override fun onWebFingerprintLogin(userId: String, pass: String?) {
        onLoggedIn(userId)
        // Without a password only the login is recorded and no account is saved.
        if (pass != null) {
            userStorageReader.getLastUsername { pair ->
                val name = if (pair.first.isNullOrEmpty()) userId else pair.first
                accountController.get().saveAccount(Account(userId, name, pass))
            }
        }
    }

    override fun onWebLoginWithFingerprint() = startBiometricLogin()

    /**
     * Reopens the page's login dialog with the message and leaves biometric login configured; a
     * password error turns it off instead.
     */
    override fun onWebFingerprintLoginAccountError(errorMessage: String) {
        hideFingerprintLoadingDialog()
        KibanaEventTracker.getInstance().logFingerPrintLoginError(errorMessage)
        jsExecutor.openWebLoginDialog(errorMessage)
    }

    override fun onWebFingerprintLoginPasswordError() {
        hideFingerprintLoadingDialog()
        // A rejected stored password turns biometric login off for this user before the plain
        // login dialog opens.
        setFingerprintLogin(false)
        jsExecutor.openLoginDialog()
    }

    override fun onWebLogout() {
        // Logout clears the logged-in flag and the shared currentUser; the stored user id and the
        // saved account are kept.
        preferencesStorage.get().setLoggedIn(false)
        currentUser = null
    }

    override fun onWebLoginError(json: String) {
        hideFingerprintLoadingDialog()
        KibanaEventTracker.getInstance().logManualLoginError(json)
    }

    // ---- WebRegistrationListener, WebWealthListener

    override fun onRegistration(userId: String) {
        val prefs = preferencesStorage.get()
        prefs.setRegistered(true)
        // The tracked flag is kept per user id, so each user's sign-up reaches both analytics
        // once, even if the page reports registration again.
        if (!prefs.isRegisterationTracked(userId)) {
            appsFlyerAnalytics.get().trackRegistrationComplete(userId)
            fireBaseAnalytics.get().logSignUp(userId)
            prefs.setRegisterationTracked(userId)
        }
    }

    override fun onRegistrationStarted() {
        Timber.d("registration started")
    }

    override fun onDeposit(currency: String, revenue: String) {
        val prefs = preferencesStorage.get()
        val userId = prefs.getUserId()
        // First-deposit events fire once per stored user id; onAllDeposit reports every deposit
        // with no such check.
        if (!prefs.isFirstTimeDepositTracked(userId)) {
            appsFlyerAnalytics.get().trackFirstDeposit(currency, revenue, userId)
            fireBaseAnalytics.get().logFirstTimeDeposit(currency, revenue, userId)
            prefs.setFirstTimeDepositTracked(userId)
        }
    }

    override fun onAllDeposit(currency: String, revenue: String) {
        val userId = preferencesStorage.get().getUserId()
        appsFlyerAnalytics.get().trackAllDeposits(currency, revenue, userId)
        fireBaseAnalytics.get().logAllDeposits(currency, revenue, userId)
    }

    override fun onBalanceChanged(balance: String) {
        Timber.d("balance %s", balance)
    }

    override fun onFreebetUpdate(status: Boolean, freebets: List<Freebet>) {
        // A false status clears the stored free-bet list rather than keeping the previous one.
        preferencesStorage.get().setEvdeNix(if (status) freebets else emptyList())
    }

    // ---- WebListener

    override fun onWebPageLoaded() {
        // Runs on each page load: it stops the load timer, ends the refresh spinner, resends the
        // campaign and tells the page the app version and the notification state.
        measurementManager.get().stopTimer()
        binding.swipeRefresh.isRefreshing = false
        sendCampaign()
        jsExecutor.sendAppVersion(packageManager.getPackageInfo(packageName, 0).versionName)
        jsExecutor.setNotificationsEnabled(NotificationManagerCompat.from(this).areNotificationsEnabled())
        // Uses the last user's biometric setting, since no user may be logged in when the page
        // loads.
        jsExecutor.setTouchIdEnabled(preferencesStorage.get().isLastUserFingerprintConfigured(),
            biometricAuthenticationFacade.get().isHardwareEnable())
        // The MainView method showGoogleAdInfo is where an advertising id is passed on to the
        // page.
        presenter.get().fetchGoogleAdInfo()
    }

    /** AppsFlyer's broadcast once it has stored the install campaign. */
    private val campaignReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = sendCampaign()
    }

    /** Tells the page the stored install campaign and opens its deep link once. */
    private fun sendCampaign() {
        val campaign = appsFlyerAnalytics.get().campaign
        jsExecutor.sendUserInfo(campaign.btag, campaign.profileId, campaign.tdpeh)
        // The deep link is erased after loading it. Without that, the page load it starts would
        // call sendCampaign through onWebPageLoaded and open the same link again and again.
        if (campaign.deeplink.isNotEmpty()) {
            webView.loadPage(urlHandler.getAbsoluteUrlPath(campaign.deeplink))
            appsFlyerAnalytics.get().eraseDeeplink()
        }
    }

    override fun onMyStablePageLoaded() {
        presenter.get().fetchMyStableAlertSubscription()
    }

    override fun onMyStableEventAlert() {
        // The token header is the user's, as when the dialog applies alerts; the device goes in the body.
        presenter.get().checkMyStableAlert(currentUser?.bppToken ?: "", MyStableCheck(pushToken))
    }

    override fun onNetworkIndicatorEnabled(enabled: Boolean) {
        isNetworkIndicatorEnabled = enabled
    }

    override fun onNativeBridgeCalled(methodName: String, args: String?) {
        // The flag is read on every call, so logging follows a new system config without a
        // restart.
        if (systemConfigHolder.get().isNativeBridgeLogsEnabled) {
            Timber.tag("NativeBridge").d("%s(%s)", methodName, args)
        }
    }

    // ---- SubscriptionListener

    override fun onWebClearCache() {
        // The true argument clears the cached files on disk as well as those in memory.
        webView.clearCache(true)
    }

    /** The subscription of one event for this device's push token. */
    private fun sportSubscription(eventId: String): SportSubscription =
        SportSubscription.Builder().setEventId(eventId).setToken(pushToken)
            .setAppVersionInt(packageManager.getPackageInfo(packageName, 0).versionCode).build()

    /**
     * onWebWinAlertsStatus passes a null bet id for the status query; onWebDisableWinAlertsStatus
     * passes the bet to delete.
     */
    private fun winAlertSubscriptions(betId: String?): WinAlertSubscriptions =
        WinAlertSubscriptions(pushToken, "android", betId, preferencesStorage.get().getUserId())

    override fun onWebEventPageLoaded(eventId: String, eventType: String) {
        presenter.get().checkSportSubscription(sportSubscription(eventId))
    }

    override fun onWebWinAlertsStatus() {
        presenter.get().getWinAlertStatus(winAlertSubscriptions(null))
    }

    override fun onWebDisableWinAlertsStatus(betId: String) {
        presenter.get().deleteWinAlert(winAlertSubscriptions(betId))
    }

    override fun onWebMatchAlertsClick(location: String) {
        locationEvent = location
    }

    /** eventData is the page's JSON array of event ids. */
    override fun onWebMultipleEventPageLoaded(eventData: String?) {
        // A null payload counts as an empty array, and getString turns numeric elements into text,
        // so [12, "34"] gives "12" and "34". Malformed JSON throws JSONException.
        val ids = JSONArray(eventData ?: "[]").let { array -> Array(array.length()) { array.getString(it) } }
        presenter.get().checkMultipleSubscriptions(MultipleSportsSubscriptions(ids, pushToken, "android",
            packageManager.getPackageInfo(packageName, 0).versionCode.toString()))
    }

    override fun onWebEventAlertClick(eventId: String, eventType: String, categoryId: String, streamProvider: String) {
        presenter.get().clickSportSubscription(sportSubscription(eventId), eventType, categoryId, streamProvider)
    }

    // ---- settings, popups, menu, url, scan, notification settings

    override fun onTouchIdChanged(enabled: Boolean) {
        setFingerprintLogin(enabled)
        jsExecutor.sendTouchIdSetting(enabled)
    }

    override fun onWebPriceFormatChanged(format: String) {
        Timber.d("price format %s", format)
        streamFragment()?.setPriceFormat(format)
    }

    override fun onWebCookieBannerClosed() {
        Timber.d("cookie banner closed")
    }

    override fun onRightMenu() {
        Timber.d("right menu")
    }

    override fun onPopupReset() {
        // The rate-us sheet shows only when its config exists and enabled is true; a missing
        // config or null flag counts as off.
        if (systemConfigHolder.get().rateUsDialogConfig?.enabled != true) return
        RateTheAppBottomSheetDialogFragment.instance!!.show(supportFragmentManager, "RateTheApp")
    }

    override fun onPopupClosed(id: String, remainPopups: String) {
        Timber.d("popup closed %s %s", id, remainPopups)
    }

    override fun onPopupOpened(id: String) {
        Timber.d("popup opened %s", id)
    }

    override fun onUrlChange(url: String) {
        Timber.d("url %s", url)
        streamFragment()?.onEventUrlChanged(url)
    }

    override fun onBarcodeScanningRequested() {
        BarcodeScanActivity.start(this)
    }

    /** Offers the system notification settings, with the texts of the configured Keystone blocks. */
    override fun onNotificationSettingsChanged() {
        val notifications = systemConfigHolder.get().notifications
        // A missing or disabled notifications config fetches nothing; otherwise
        // showNotificationsBlockInView later shows the dialog built from the fetched block.
        if (notifications != null && !notifications.areDisabled()) {
            presenter.get().fetchNotificationBlock(notifications)
        }
    }

    override fun onConnectApp() {
        // The page is told false each time it asks; the same holds for onGridApp.
        jsExecutor.sendCheckConnect(false)
    }

    override fun onGridApp() {
        jsExecutor.sendCheckGrid(false)
    }

    override fun onVirtualSelected(event: VirtualStreamEvent) {
        presenter.get().fetchVirtualAndCheckForBetting(event)
    }

    /**
     * Shares the page's bet image through the system chooser; the app the user picks comes back to
     * ShareBroadCastReceiver, which tells the page.
     */
    override fun onWinAlert(base64String: String) {
        val image = File(cacheDir, SHARE_IMAGE_NAME)
        // substringAfter keeps the text after "base64,", or the whole string when the marker is
        // absent, so bare base64 decodes too; invalid base64 makes Base64.decode throw
        // IllegalArgumentException. Each share overwrites the same cache file.
        image.writeBytes(Base64.decode(base64String.substringAfter("base64,"), Base64.DEFAULT))
        val send = Intent(Intent.ACTION_SEND)
            .setType("image/png")
            .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "$packageName.fileprovider", image))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // FLAG_MUTABLE lets the system add the chosen component to the broadcast, and
        // UPDATE_CURRENT with request code 0 reuses one PendingIntent for every share.
        val chosen = PendingIntent.getBroadcast(this, 0, Intent(this, ShareBroadCastReceiver::class.java),
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        startActivity(Intent.createChooser(send, null, chosen.intentSender))
    }

    override fun onActivateWinAlerts2(receiptId: String, betsData: Array<String>?) {
        // A non-null betsData wins; otherwise the receipt id is the only bet, so ("R1", null)
        // subscribes betIds ["R1"].
        presenter.get().subscribeForWinAlertNotification(WinAlertSubscription(pushToken,
            betIds = betsData ?: arrayOf(receiptId), userName = preferencesStorage.get().getUserId()))
    }

    override fun onBetPlaceSuccessful(receiptId: String, categories: String, betType: String) {
        Timber.d("bet placed %s", receiptId)
    }

    override fun onGpayEvent(data: String?) {
        Timber.d("gpay %s", data)
    }

    // ---- VideoListener

    override fun onLandscapeMode() {
        streamFragment()?.rotateLandscape()
    }

    override fun onVideoPause() {
        Timber.d("pause video")
        // The pause reaches the player only when a stream fragment and its binder both exist.
        streamFragment()?.streamPlayerBinder?.setPlaying(false)
    }

    override fun onVideoError(reason: String) {
        Timber.d("video error %s", reason)
    }

    override fun onVideoPlayerOffset(videoPlayerOffset: Int) {
        Timber.d("video offset %d", videoPlayerOffset)
        // The page gives the offset in dp; it is stored in px so that a stream fragment created
        // later gets it too, as showStreamBetConfigBundleInView sets it after adding one.
        contentMarginTop = resources.dpToPx(videoPlayerOffset)
        streamFragment()?.contentMarginTop = contentMarginTop
    }

    override fun onEventDetailsStream(event: SportStreamEvent) {
        presenter.get().fetchStreamBetConfigsAndCheckForBetting(event)
    }

    override fun onVideoStream(url: String?, eventId: Long, category: String, streamProvider: String) {
        Timber.d("video %s", url)
        // A null stream URL or page URL becomes an empty string; the bundle holds the page's
        // current URL and path, and betting starts off.
        videoStream = StreamBundle(url ?: "", category, Uri.parse(webView.url ?: "").path ?: "", webView.url ?: "", eventId,
            currentUser ?: User.empty(), false, streamProvider = streamProvider)
        // Long.toInt keeps only the low 32 bits, so an id above Int.MAX_VALUE changes here; the
        // player opens at once from this event with just its id.
        showStreamBetConfigBundleInView(SportStreamEvent.Builder().setEventId(eventId.toInt()).build())
    }

    /** The page's last video call; shown at once, with betting when the answer for the event's details allows it. */
    private var videoStream: StreamBundle? = null

    /**
     * Replaced by each viewMyStableRaceAlerts call and read by showMyStableSubscriptionInView.
     */
    private var myStableData: MyStableData? = null

    /** Where the page's content starts below its header (the page's video player offset), for the mini player. */
    private var contentMarginTop = 0

    /**
     * Null when no stream fragment is attached; callers use ?. so page calls that arrive without a
     * player do nothing to it.
     */
    private fun streamFragment() = supportFragmentManager.findFragmentByTag(StreamFragment.TAG) as StreamFragment?

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        streamFragment()?.onUserLeaveHint()
    }

    override fun onStreamEventRequested(url: String) {
        webView.loadPage(urlHandler.getAbsoluteUrlPath(url))
    }

    override fun onClose2() {
        // commit runs the removal asynchronously, unlike the commitNow used when the fragment is
        // added.
        supportFragmentManager.findFragmentByTag(StreamFragment.TAG)?.let { supportFragmentManager.beginTransaction().remove(it).commit() }
    }

    // ---- ChromeWebClient callbacks

    override fun onFullscreenChanged(fullscreen: Boolean) {
        // Pull-to-refresh is off during fullscreen video, so a downward swipe on the video does
        // not reload the page.
        binding.swipeRefresh.isEnabled = !fullscreen
    }

    @Suppress("DEPRECATION")
    override fun onFilePaths(fpc: ValueCallback<Array<Uri>>) {
        filePathCallback?.onReceiveValue(null)
        filePathCallback = fpc
        val chooser = Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*")
        // The picked image comes back to onActivityResult under RC_FILE_CHOOSER.
        startActivityForResult(Intent.createChooser(chooser, null), RC_FILE_CHOOSER)
    }

    override fun onPermissionRequest2(request: PermissionRequest) {
        val host = request.origin?.host
        // Only the start URL's own host gets access, compared ignoring case, and then all
        // requested resources are granted together; a null origin host or any other host is
        // denied.
        if (host != null && host.equals(Uri.parse(urlHandler.getBaseUrlWithQuery()).host, ignoreCase = true)) {
            request.grant(request.resources)
        } else {
            request.deny()
        }
    }

    override fun onProgress(progress: Int) {
        // Progress 100 ends the refresh spinner even if onPageFinished has not fired yet.
        if (progress >= 100) binding.swipeRefresh.isRefreshing = false
    }

    // ---- MainView

    override fun showSystemConfigInView(configuration: SystemConfiguration) {
        systemConfigHolder.get().applyConfiguration(configuration)
        // Kept in the companion, so isBgEncryptionEnabled and isKeystoreEncryptionEnabled report
        // it to callers without an activity; both stay false until a config has arrived.
        nativeConfig = configuration.nativeConfig
        // Fast login is on only when useCCBFastLogin lists "android" in any letter case; a missing
        // config or list turns it off.
        preferencesStorage.get().setUseFastLogin(nativeConfig?.useCCBFastLogin?.any { it.equals("android", ignoreCase = true) } == true)
        // When this app's notifications are off, the same path as the page's notification-settings
        // call may offer the system settings.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            onNotificationSettingsChanged()
        }
        checkLocation()
    }

    /**
     * With a location check in force, the device's last known position is geocoded; without a
     * position (no permission, location off) the disabled-location block is fetched.
     */
    @SuppressLint("MissingPermission")
    private fun checkLocation() {
        val locationCheck = envConfigHolder.get().locationCheck
        if (locationCheck == null || locationCheck.isDisabled) return
        val granted = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only the coarse permission is checked and only the network provider's cached fix is
        // read; no fresh fix is requested, so a device with no stored fix gets the
        // disabled-location block.
        val location = if (granted) locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) else null
        if (location == null) {
            presenter.get().fetchDisabledLocationCheckBlock(locationCheck)
        } else {
            presenter.get().parseLocation(location.latitude, location.longitude)
        }
    }

    @Suppress("DEPRECATION")
    override fun showVirtualStreamEventInView(event: VirtualStreamEvent) {
        // The virtual screen gets the current user, or User.empty() when logged out, with betting
        // on; its result returns under RC_VIRTUAL_BET.
        val bundle = StreamBundle(user = currentUser ?: User.empty(), isBettingAvailable = true)
        startActivityForResult(VirtualBetActivity.createIntent(this, bundle, event), RC_VIRTUAL_BET)
    }

    override fun showWinAlertSubscriptionInView(eventIds: List<*>) {
        // The list goes to the page as the text of a JSON array, for example ["5","9"].
        jsExecutor.sendWinAlertsStatus(JSONArray(eventIds).toString())
    }

    override fun showSportSubscriptionInView(sportSubscription: SportSubscription) {
        // Alerts count as on when the subscription has at least one type; null or empty types mean
        // off.
        jsExecutor.sendEventAlertsEnabled(!sportSubscription.types.isNullOrEmpty())
    }

    override fun deleteWinAlertSubscriptionInView(success: Boolean) {
        // After a successful delete the status is requested again, so the page receives the alerts
        // that remain.
        if (success) onWebWinAlertsStatus()
    }

    override fun showNotificationSubscriptionError() {
        Timber.d("subscription error")
    }

    /** Tells the page which of its events have alerts on. */
    override fun showMultiSportSubscriptionInView(eventIds: List<*>) {
        val enabled = JSONArray()
        // Elements that aren't SportSubscription and subscriptions without types are dropped, so
        // two subscriptions where only event 7 has types send an eventIds array holding only event
        // 7's id.
        eventIds.filterIsInstance<SportSubscription>().filter { !it.types.isNullOrEmpty() }.forEach { enabled.put(it.eventId) }
        jsExecutor.sendMultipleEventAlerts(JSONObject().put("eventIds", enabled).toString())
    }

    override fun showMyStableSubscriptionInView(myStableAlertData: MyStableAlertData) {
        Timber.d("my stable %s", myStableAlertData)
        // Without race data from viewMyStableRaceAlerts no dialog opens.
        val data = myStableData ?: return
        MyStableSubscriptionDialog.newInstance(myStableAlertData, AnalyticsData("horseracing", SportSubscription.CATEGORY_ID_HORSE_RACING, preferencesStorage.get().getUserId()), data).also {
            it.onSubscriptionApplyListener = object : MyStableSubscriptionDialog.SubscriptionApplyListener {
                // Applying alerts in the dialog tells the page the new enabled state.
                override fun onSubscriptionApplied(subscription: MyStableAlertData) = jsExecutor.sendStableAlertEnabled(subscription.enabled)
            }
        }.show(supportFragmentManager, MyStableSubscriptionDialog::class.java.simpleName)
    }

    override fun showSportSubscriptionClickedInView(sportSubscription: SportSubscription, eventId: String, startTime: String, coupon: String) {
        Timber.d("sport subscription clicked %s", sportSubscription)
        // From clickSportSubscription: eventId is the event type, startTime the category id, coupon the stream provider.
        val analyticsData = AnalyticsData(eventId, startTime, preferencesStorage.get().getUserId())
        // Horse racing and greyhound category ids pick the race dialog, which is told whether a
        // stream provider was given through a non-empty coupon; every other category gets the
        // football dialog.
        val isRace = startTime == SportSubscription.CATEGORY_ID_HORSE_RACING || startTime == SportSubscription.CATEGORY_ID_GREYHOUND
        (if (isRace) RaceSubscriptionDialog.newInstance(sportSubscription, analyticsData, coupon.isNotEmpty())
        else FootballSubscriptionDialog.newInstance(sportSubscription, analyticsData)).also {
            it.onSubscriptionApplyListener = object : BaseSubscriptionDialog.OnSubscriptionApplyListener {
                // Applying resends the event-alert state to the page through
                // showSportSubscriptionInView.
                override fun onSubscriptionApplied(sportSubscription: SportSubscription) = showSportSubscriptionInView(sportSubscription)
            }
        }.show(supportFragmentManager, BaseSubscriptionDialog.getTag())
    }

    override fun showStreamBetConfigBundleInView(sportStreamEvent: SportStreamEvent) {
        Timber.d("stream bet %s", sportStreamEvent)
        // Without an earlier onVideoStream nothing opens. The saved bundle is copied with betting
        // from this event, so videoStream itself keeps its own flag.
        val bundle = videoStream?.copy(isBettingAvailable = sportStreamEvent.isBettingAvailable) ?: return
        val fragment = StreamFragment.newInstance(bundle).also { it.onStreamEventListener = this }
        // commitNow attaches the fragment at once, so contentMarginTop can be set right after and
        // streamFragment finds it by tag; replace drops any earlier player in stream_container.
        supportFragmentManager.beginTransaction().replace(R.id.stream_container, fragment, StreamFragment.TAG).commitNow()
        fragment.contentMarginTop = contentMarginTop
        val tutorial = systemConfigHolder.get().streamBetTutorial
        // The tutorial is fetched only with betting on and a configured version above the one
        // stored for this player code: configured 3 against stored 2 fetches it, against stored 3
        // it doesn't.
        if (bundle.isBettingAvailable && tutorial != null &&
            tutorial.getVersion() > preferencesStorage.get().getStreamBetTutorialVersion(currentUser?.playerCode ?: "")) {
            presenter.get().fetchStreamBetTutorialBlock(tutorial)
        }
    }

    override fun showStreamBetTutorialBlockInView(streamBetTutorialBlock: StreamBetTutorialBlock) {
        Timber.d("tutorial %s", streamBetTutorialBlock)
        // The version is saved when the block arrives, before the dialog shows, so even a dialog
        // dismissed at once isn't offered again for that version.
        systemConfigHolder.get().streamBetTutorial?.let {
            preferencesStorage.get().setStreamBetTutorialVersion(currentUser?.playerCode ?: "", it.getVersion())
        }
        StreamBetTutorialDialog.newInstance(streamBetTutorialBlock).show(supportFragmentManager, StreamBetTutorialDialog.TAG)
    }

    override fun showNotificationsBlockInView(notificationsBlock: NotificationsBlock) {
        KibanaEventTracker.getInstance().logOsPrimersScreenEvent()
        NotificationSettingsDialog.newInstance(notificationsBlock.title, notificationsBlock.message).also {
            it.setListener(object : NotificationSettingsDialog.ActionListener {
                override fun onDismiss() {
                    fireBaseAnalytics.get().logNotificationNoThanks()
                    KibanaEventTracker.getInstance().logOSPrimersDialogCloseEvent()
                }

                override fun onOpenSettings() {
                    fireBaseAnalytics.get().logGoToNotificationSettings()
                    KibanaEventTracker.getInstance().logOSPrimersDialogGotoSettingsEvent()
                }
            })
            it.show(supportFragmentManager, NotificationSettingsDialog.TAG)
        }
    }

    override fun showGeolocationInfo(geolocationInfo: GeolocationInfo) {
        val country = geolocationInfo.address?.countryCode
        // The country code is set even when the address is missing and the code is null.
        mIndigoAnalyticsManager.get().setCountryCode(country)
        // When the country isn't allowed, the prohibited block is fetched from the same
        // locationCheck config that checkLocation reads.
        if (!envConfigHolder.get().isCountryAllowed(country)) {
            presenter.get().fetchProhibitedLocationCheckBlock(envConfigHolder.get().locationCheck)
        }
    }

    override fun showGeoRestrictionPage() {
        KibanaEventTracker.getInstance().logGeoRestrictionScreenEvent()
        // Loads the geo page in the same web view, replacing the current page.
        webView.loadPage(urlHandler.getAbsoluteUrlPath(GEO_RESTRICTION_PATH))
    }

    override fun showNetworkConnectionError() {
        displayNoNetworkConnectionDialog()
    }

    override fun showProhibitedLocationCheckBlockInView(locationCheckBlock: LocationCheckBlock?) {
        // The two location dialogs differ only in the flag: false for a prohibited location, true
        // for a disabled one; a null block shows nothing.
        locationCheckBlock?.let { DialogCallbacks.newInstance(it, false).show(supportFragmentManager, DialogCallbacks::class.java.simpleName) }
    }

    override fun showGoogleAdInfo(advertisingId: String) {
        jsExecutor.sendDeviceId(advertisingId)
    }

    override fun showDisabledLocationCheckBlockInView(locationCheckBlock: LocationCheckBlock?) {
        locationCheckBlock?.let { DialogCallbacks.newInstance(it, true).show(supportFragmentManager, DialogCallbacks::class.java.simpleName) }
    }

    override fun viewMyStableRaceAlerts(myStableData: MyStableData) {
        Timber.d("my stable race alerts %s", myStableData)
        this.myStableData = myStableData
    }

    /** Routes page navigation: phone numbers to the dialer, everything else stays in the page. */
    private inner class MainWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            // Returning true stops the web view from loading dialer URLs; returning false lets
            // every other URL, other sites included, load in this view.
            if (urlHandler.isPhoneNumber(url)) {
                startActivity(Intent(Intent.ACTION_DIAL, request.url))
                return true
            }
            return false
        }

        override fun onPageFinished(view: WebView, url: String?) {
            // Ends the pull-to-refresh spinner whenever any page finishes, even when
            // onWebPageLoaded is not called.
            binding.swipeRefresh.isRefreshing = false
        }

        @SuppressLint("WebViewClientOnReceivedSslError")
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError?) {
            val config = systemConfigHolder.get().sslErrorConfig
            // With no SSL error config the load is cancelled at once; otherwise the dialog
            // callback gets the handler, which must end in proceed or cancel for the load to
            // continue or stop.
            if (config == null) {
                handler.cancel()
                return
            }
            DialogHelper.showSslErrorDialog(this@BaseMainActivity,
                SslErrorDialogCallback(config, handler, view, this@BaseMainActivity))
        }
    }

    /**
     * A URL opened in the main screen: the flags say whether the page session is cleared first and
     * whether the URL came from a deep link.
     */
    open class ExternalUrl @JvmOverloads constructor(
        val url: String,
        val isClearSessionUrl: Boolean,
        val isDeepLinkingUrl: Boolean,
        val isExternal: Boolean = false
    ) : Serializable

    /** The same as [ExternalUrl], under the name Optimove's deep links use. */
    class DeepLinkUrlVariant(guiAuthorizationUrl: String, isClearSessionUrl: Boolean, isDeepLinkingUrl: Boolean) :
        ExternalUrl(guiAuthorizationUrl, isClearSessionUrl, isDeepLinkingUrl)

    companion object {
        /**
         * Page scripts reach the bridge by this name, so changing it cuts the page off from every
         * listener above.
         */
        const val JS_INTERFACE_NAME = "NativeBridge"
        const val EXTRA_EXTERNAL_URL = "EXTRA_EXTERNAL_URL"
        const val EXTRA_CAMPAIGN_ID = "EXTRA_CAMPAIGN_ID"
        const val EXTRA_NOTIFICATION_TYPE = "EXTRA_NOTIFICATION_TYPE"
        const val EXTRA_SCAN_RESULT = "SCAN_RESULT"
        /**
         * Request codes that onActivityResult tells apart; each must differ from the others.
         */
        private const val RC_FILE_CHOOSER = 101
        private const val RC_BARCODE_SCAN = 0x0000c0de
        private const val RC_VIRTUAL_BET = 102
        /**
         * A single name, so each shared image replaces the last one in cacheDir.
         */
        private const val SHARE_IMAGE_NAME = "share.png"
        private const val GEO_RESTRICTION_PATH = "/geo-restriction"

        /** The logged-in user read from the page's storage, null when logged out. */
        var currentUser: User? = null

        /** The location of the last match-alerts click, "A - B". */
        var locationEvent: String = ""

        var matchAlertsState: String = ""

        private var nativeConfig: SystemConfiguration.NativeConfig? = null

        /**
         * Returns the same value as the currentUser property, for callers that want a function.
         */
        fun currentUser(): User? = currentUser

        fun isBgEncryptionEnabled(): Boolean = nativeConfig?.enableBackgroundEncryption == true

        fun isKeystoreEncryptionEnabled(): Boolean = nativeConfig?.enableKeyStoreEncryption == true

        /**
         * Targets MainActivity, since BaseMainActivity is abstract and cannot be started itself.
         */
        fun createIntent(context: Context): Intent = Intent(context, MainActivity::class.java)

        /** Started from the Application context too, hence a new task. */
        fun createIntent(context: Context, externalUrl: ExternalUrl): Intent =
            createIntent(context)
                .putExtra(EXTRA_EXTERNAL_URL, externalUrl)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        /**
         * campaignId may be null; the type extra is what loadStart logs as a notification click.
         */
        fun createNotificationIntent(context: Context, externalUrl: ExternalUrl, campaignId: String?, type: String): Intent =
            createIntent(context, externalUrl)
                .putExtra(EXTRA_CAMPAIGN_ID, campaignId)
                .putExtra(EXTRA_NOTIFICATION_TYPE, type)

        /**
         * A deep link goes through createIntent with an ExternalUrl, so loadStart opens it like
         * any other external URL.
         */
        fun newInstance(application: Application, deepLinkUrl: DeepLinkUrlVariant): Intent =
            createIntent(application, deepLinkUrl)
    }
}
