/*
 * Reports app start, notification clicks and logins to the player-metrics library, tagging each
 * event with the Android ID and the Firebase Cloud Messaging token. initialize fetches the token
 * asynchronously; once it arrives, if the library is not yet initialised, sendInitEvent
 * initialises it, registers an INIT event with device, app, locale and install data, then sends
 * OPEN. fcmToken, brand and countryCode are state shared by all send methods: brand is set only
 * inside sendInitEvent, so events sent before it carry a null brand, and setCountryCode must run
 * before the INIT event for the country to be included. sendClickEvent fetches the token itself
 * when it is still missing.
 */
package app.analytics

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import com.weltadex.android.App
import com.google.firebase.messaging.FirebaseMessaging
import com.gvc.playermetrics.android.sdk.GVCAndroidLibrary
import com.gvc.playermetrics.android.sdk.beans.AppEvent
import com.gvc.playermetrics.android.sdk.beans.AppInfo
import com.gvc.playermetrics.android.sdk.beans.DeviceInfo
import com.gvc.playermetrics.android.sdk.utils.Utils
import timber.log.Timber
import java.util.Locale

class AnalyticsTracker {
    /**
     * Null until a token task succeeds; sendInitEvent does nothing while it is null.
     */
    private var fcmToken: String? = null

    private var brand: String? = null
    private var countryCode: String? = null

    /**
     * Set by the Dagger inject call in initialize; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var injector: dagger.Lazy<com.weltadex.android.storage.PreferencesStorage>

    fun initialize(app: Application) {
        App.getDaggerComponent().inject(this)

        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Timber.e("getInstanceId failed %s", task.exception)
                    return@addOnCompleteListener
                }
                fcmToken = task.result
                // Without this guard a later token callback would initialise the library again and
                // send a second INIT and OPEN pair.
                if (!GVCAndroidLibrary.isInitialised()) {
                    sendInitEvent(app)
                    Timber.d("fcm : get token %s ", fcmToken)
                }
            }
    }

    /**
     * The String? return type allows null, and that null is passed straight into every AppEvent.
     */
    private fun androidId(context: Context): String? {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    private fun endpointUrl(): String {
        return "https://metrics-collector.example/api/rest/mcsgateway/v1/eventListener"
    }

    private fun buildAppInfo(context: Context): AppInfo {
        val appInfo = AppInfo()
        appInfo.appName = Utils.getInstance(context).appName
        appInfo.appVersion = Utils.getInstance(context).appVersion
        // Set as a fixed value, unlike name and version, which come from Utils.
        appInfo.setAppVersionInt("260102")
        return appInfo
    }

    private fun buildDeviceInfo(context: Context): DeviceInfo {
        val deviceInfo = DeviceInfo()
        deviceInfo.deviceType = Utils.getInstance(context).deviceType
        deviceInfo.deviceVersion = Utils.getInstance(context).deviceVersion
        deviceInfo.manufacturer = Utils.getInstance(context).manufacturer
        deviceInfo.osName = Utils.getInstance(context).osName
        deviceInfo.osVersion = Utils.getInstance(context).osVersion
        return deviceInfo
    }

    fun sendInitEvent(context: Application) {
        // Without a token nothing is initialised or sent, including the OPEN event that normally
        // follows.
        if (fcmToken == null) {
            return
        }
        GVCAndroidLibrary.init(context)

        // Assigned here, so brand stays null on any event sent before the first INIT.
        brand = "samplebrand"

        val appEvent = AppEvent(null, "SPORTS", "INIT", androidId(context.applicationContext), fcmToken, brand)

        // Reads whatever setCountryCode stored; for example "gb" becomes "GB", and null stays null
        // if it was never called.
        appEvent.country = countryCode?.toUpperCase(Locale.getDefault())
        val pm = context.applicationContext.packageManager
        val packageName: String? = context.applicationContext.packageName
        if (pm != null && packageName != null) {
            try {
                // On API 33 (TIRAMISU) and above, the PackageInfoFlags overload is used; older
                // releases take the int flags form.
                val packageInfo =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        pm.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0L))
                    else
                        pm.getPackageInfo(packageName, 0)
                // firstInstallTime is epoch milliseconds, sent as a decimal string.
                appEvent.installDate = packageInfo.firstInstallTime.toString()
            } catch (e: PackageManager.NameNotFoundException) {
                // The lookup failure is only logged; installDate stays unset and the INIT event is
                // still sent.
                Timber.e(e)
            }
        }

        appEvent.language = Locale.getDefault().language.toLowerCase(Locale.getDefault())
        appEvent.platform = Utils.getInstance(context.applicationContext).osName
        appEvent.timeZone = Utils.getTimeZoneOffset().toString()
        appEvent.deviceInfo = buildDeviceInfo(context.applicationContext)
        appEvent.appInfo = buildAppInfo(context.applicationContext)
        GVCAndroidLibrary.getInstance(context.applicationContext)
            .registerAppEvent(appEvent, endpointUrl())

        // OPEN is sent after every INIT registration.
        sendOpenEvent(context.applicationContext)
    }

    fun sendOpenEvent(context: Context) {
        val appEvent = AppEvent(null, "SPORTS", "OPEN", androidId(context), fcmToken, brand)
        GVCAndroidLibrary.getInstance(context)
            .registerAppEvent(appEvent, endpointUrl())
    }

    /**
     * A null or empty campaignId means nothing is sent.
     */
    fun sendClickEvent(context: Application, campaignId: String?, messageId: String?) {
        if (campaignId.isNullOrEmpty()) {
            return
        }
        // With no token yet, the click is sent from the token callback, after INIT if the library
        // was not initialised; if the token task fails, the click is dropped.
        if (fcmToken == null) {
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        Timber.e("getInstanceId failed %s", task.exception)
                        return@addOnCompleteListener
                    }
                    fcmToken = task.result
                    if (!GVCAndroidLibrary.isInitialised()) {
                        sendInitEvent(context)
                        Timber.d("fcm : get token %s ", fcmToken)
                    }
                    val appEvent = AppEvent(messageId, "SPORTS", "CLICKED", androidId(context.applicationContext), fcmToken, brand)
                    appEvent.campaignId = campaignId
                    GVCAndroidLibrary.getInstance(context.applicationContext)
                        .registerAppEvent(appEvent, endpointUrl())
                }
        } else {
            val appEvent = AppEvent(messageId, "SPORTS", "CLICKED", androidId(context.applicationContext), fcmToken, brand)
            appEvent.campaignId = campaignId
            GVCAndroidLibrary.getInstance(context.applicationContext)
                .registerAppEvent(appEvent, endpointUrl())
        }
    }

    /**
     * Only sendInitEvent reads this, so a country set after the INIT event is never reported.
     */
    fun setCountryCode(countryCode: String?) {
        this.countryCode = countryCode
    }

    /**
     * Sent whether or not the token is known, so fcmToken and brand may be null; status becomes
     * "true" or "false".
     */
    fun sendLoginEvent(context: Context, userId: String?, status: Boolean) {
        val loginEvent = AppEvent(userId, "SPORTS", "LOG_IN", androidId(context), fcmToken, brand)
        loginEvent.sportsLogin = status.toString()
        GVCAndroidLibrary.getInstance(context)
            .registerAppEvent(loginEvent, endpointUrl())
    }
}
