/*
 * Stores the app's persistent settings, flags and counters in one private SharedPreferences file.
 * Each accessor is bound to one fixed key, and getters return a default when that key is absent.
 * Most values are plain booleans, ints, longs or strings. The per-user flags keep a string set of
 * user ids under one key and test whether that set contains a given id. The fingerprint-realised
 * key may still hold an older boolean, which is converted to a set the first time it is read or
 * written. Every write uses apply(), so a value written here can be read straight back in the same
 * process.
 */
package com.weltadex.android.storage

import android.content.Context
import android.content.SharedPreferences
import com.weltadex.android.R
import com.weltadex.android.data.web.localStorage.model.Freebet
import com.google.gson.Gson
import java.io.Serializable

class PreferencesStorage(context: Context) : Serializable {

    /**
     * The file is looked up only on first access and is always reached through the application
     * context. Every instance uses the same name and MODE_PRIVATE, so all of them read and write
     * one shared file.
     */
    private val prefs: SharedPreferences by lazy {
        context.applicationContext.getSharedPreferences(
            PREFERENCES_STORAGE,
            Context.MODE_PRIVATE
        )
    }

    companion object {
        /**
         * These string values are the keys already on disk, and some differ from their constant
         * names. Changing a value makes its stored data unreachable and returns the getter to its
         * default.
         */
        private const val PREFERENCES_STORAGE = "PREFERENCES_STORAGE"

        private const val KEY_PULL_TO_REFRESH_URL = "KEY_WEB_URL"
        private const val KEY_APP_LAUNCHES = "KEY_APP_LAUNCHES"
        private const val KEY_WEBVIEW_RELOAD = "KEY_WEBVIEW_RELOAD"
        private const val KEY_SHOW_BIOMETRIC_ON_LAUNHC = "SHOW_BIOMETRIC_ON_LAUNCH"
        private const val KEY_AUTO_LOGIN_REALISED = "KEY_AUTO_LOGIN_REALISED"
        private const val APP_VERSION_CODE = "APP_VERSION_CODE"
        private const val KEY_USE_FAST_LOGIN = "USE_FAST_LOGIN_CCB"
        private const val KEY_POSAPI = "KEY_POSAPI"
        private const val KEY_SHORTCUTS = "KEY_SHORTCUTS"
        private const val NOTITICATOIN_CLICK_STATUS = "NOTITICATOIN_CLICK_STATUS"
        private const val KEY_USER_ID = "KEY_USER_ID"
        private const val KEY_IS_OPTIMOVEPUSH_ENABLED = "isOptimovePushEnabled"
        private const val KEY_FINGERPRINT_CONFIGURED = "KEY_FINGERPRINT_CONFIGURED"
        /**
         * Holds a string set of user ids, one entry per user. KEY_FINGERPRINT_CONFIGURED above
         * holds a single boolean for the last user who logged in.
         */
        private const val KEY_FINGERPRINT_CONFIGURED_SET = "KEY_FINGERPRINT_CONFIGURED_SET"
        /**
         * May hold either an older boolean or a string set of user ids, so reads of this key must
         * handle both types.
         */
        private const val KEY_FINGERPRINT_REALISED = "KEY_FINGERPRINT_REALISED"
        private const val KEY_RATE_US_SHOWED = "KEY_RATE_US_SHOWED"
        private const val IS_LOGGED_IN = "isLoggedIn"
        private const val IS_REGISTERED = "isregistered"
        private const val CANCEL_COUNT = "CANCEL_COUNT"
        private const val KEY_FTD_TRACK_SET = "KEY_FTD_TRACK_SET"
        private const val KEY_REGISTER_TRACK_SET = "KEY_REGISTER_TRACK_SET"
        private const val THREEWEEKS_DURATION_KEY = "IsThreeWeeksDuration"
        private const val KEY_IS_APP_KILLED = "IS_APP_KILL"
        private const val KEY_IS_BLANK_PAGE = "IS_BLANK_PAGE"
        private const val KEY_IS_PULL_TO_REFRESH = "IS_PULL_TO_REFRESH"

        private const val KEY_ENABLE_PULL_TO_REFRESH="ENABLE_PULL_TO_REFRESH"

        /**
         * The only public key name here, so other code can refer to it directly.
         */
        const val LAST_INAPP_RATING_DATE = "last_inapp_rating_date"
        private const val RATING_FEEDBACK = "feedbackData"

        //region internal
        private const val POPUP_LAST_SHOWN_DATE_KEY = "PopupLastShownDate"
        private const val INDIGO_BASE_URL = "INDIGO_BASE_URL"
        private const val RATING_GIVEN = "RATING_GIVEN"
        private const val RATE_APP_PENDING = "rate_app_pending"
        private const val KEY_APP_BACKGROUND_TIME="APP_BACKGROUND_TIME"

        //kibana
        private const val KEY_IDLE_TIME_SECONDS_CMS="IDLE_TIME_SECONDS"
        private const val KEY_CMS_WEB_REFRESH_TIME="CMS_WEB_REFRESH_TIME"
        private const val KEY_MAX_SESSION_TRACKING_COUNT="MAX_SESSION_TRACKING_COUNT"
        private const val KEY_KIBANA_SESSION_TRACK_UNIQUEID="KIBANA_SESSION_TRACK_UNIQUEID"
        private const val KEY_KIBANA_PARAMS_ENCRYPTED_VALUE="KIBANA_PARAMS_ENCRYPTED_VALUE"
        private const val KEY_ENABLE_SESSION_TRACKING_TO_KIBANA="ENABLE_SESSION_TRACKING_TO_KIBANA"
        private const val KEY_ENABLE_KIBANA="ENABLE_KIBANA"
        private const val KEY_ENABLE_CRASHLYTICS_TO_KIBANA="ENABLE_CRASHLYTICS_TO_KIBANA"
        private const val KEY_ENABLE_CMS_FOREGROUND_CCB_EVENT="ENABLE_CMS_FOREGROUND_CCB_EVENT"
        private const val KEY_ENABLE_AUTO_WEB_REFRESH="ENABLE_AUTO_WEB_REFRESH"

        /**
         * Used as a prefix. The player code is appended to it, giving one entry per player.
         */
        private const val KEY_STREAM_BET_TUTORIAL = "KEY_STREAM_BET_TUTORIAL"

        private const val KEY_EVDENIX = "KEY_EVDENIX"

        private const val KEY_IS_APK_DOWNLOADING_STARTED="is_apk_downloading_started"
        private const val KEY_IS_APK_DOWNLOADED="is_apk_downloaded"
        //endregion
    }

    /**
     * Method to remove all values from preference storage
     */
    fun clear() {
        // Removes every key, including the per-user sets and the per-player tutorial entries.
        // After this every getter returns its default.
        prefs.edit().clear().apply()
    }

    /**
     * Return true if Fingerprint was configured and false if was not
     */
    fun isFingerprintConfigured(userId: String): Boolean {
        return isPrefSetContains(userId, KEY_FINGERPRINT_CONFIGURED_SET)
    }
    
    fun setFingerprintConfigured(processed: Boolean, userId: String) {
        setPrefSetContains(processed, userId, KEY_FINGERPRINT_CONFIGURED_SET)
    }

    /**
     * getStringSet is given an empty-set default, so an absent key counts as "not contained". It
     * throws ClassCastException if the key holds a value of another type.
     */
    private fun isPrefSetContains(userId: String, key: String, default: Boolean = false): Boolean {
        val prefSet = prefs.getStringSet(key, HashSet<String>())
        return prefSet?.contains(userId)?:default
    }

    /**
     * Method to check if app fingerprint authentication is realised in current login session
     */
    fun isFingerprintRealised(userId: String): Boolean {
        // If the key still holds the older boolean, reading it as a set throws. The catch converts
        // the stored value and then answers from the new set.
        return try {
            isPrefSetContains(userId,KEY_FINGERPRINT_REALISED)
        } catch (cce : ClassCastException) {
            getCurrentFingerprintRealisedSet(userId).contains(userId)
        }
    }

    /**
     * Replaces a boolean value stored under the realised key with a set of user ids
     */
    private fun getCurrentFingerprintRealisedSet(userId: String) : HashSet<String> {
        // Converts the old global boolean into a per-user set for whoever is asking. Example:
        // stored true and userId "u1" gives {"u1"}, while stored false or no value gives an empty
        // set.
        val fingerPrintlocalSet = if (prefs.getBoolean(KEY_FINGERPRINT_REALISED, false)) hashSetOf(userId) else HashSet()
        // Overwrites the boolean with a set under the same key, so later getStringSet calls no
        // longer throw.
        prefs.edit().putStringSet(KEY_FINGERPRINT_REALISED, fingerPrintlocalSet).apply()
        return fingerPrintlocalSet
    }

    /**
     * Method to set if app fingerprint authentication is realised in current login session
     */
    fun setFingerprintRealised(processed: Boolean, userId: String) {
        val prefSet = try {
            // The set returned by getStringSet must not be changed in place, so it is copied into
            // a new HashSet before editing.
            HashSet(prefs.getStringSet(KEY_FINGERPRINT_REALISED, HashSet<String>()) ?: HashSet<String>())
        } catch (cce : ClassCastException) {
            getCurrentFingerprintRealisedSet(userId)
        }
        // true adds the id and false removes it. Removing an id that is not present leaves the set
        // unchanged, and it is written back either way.
        if (processed) prefSet!!.add(userId) else prefSet!!.remove(userId)
        prefs.edit().putStringSet(KEY_FINGERPRINT_REALISED, prefSet).apply()
    }

    /**
     * Method to mark first time deposit tracking for the user as done
     *
     */
    fun setFirstTimeDepositTracked(userId: String) {
        setPrefSetContains(true, userId, KEY_FTD_TRACK_SET)
    }

    /**
     * Return true if First time deposit tracked and false if was not
     */
    fun isFirstTimeDepositTracked(userId: String): Boolean {
        return isPrefSetContains(userId, KEY_FTD_TRACK_SET)
    }

    /**
     * Method to mark registration tracking for the user as done
     *
     */
    fun setRegisterationTracked(userId: String) {
        setPrefSetContains(true, userId, KEY_REGISTER_TRACK_SET)
    }

    /**
     * Return true if registration was tracked and false if was not
     */
    fun isRegisterationTracked(userId: String): Boolean {
        return isPrefSetContains(userId, KEY_REGISTER_TRACK_SET)
    }

    private fun setPrefSetContains(processed: Boolean, userId: String, key: String) {
        // Copies the stored set before changing it, for the same reason as in
        // setFingerprintRealised. With processed = true, the same id given twice is kept only
        // once.
        val prefSet = HashSet(prefs.getStringSet(key, HashSet<String>()) ?: HashSet<String>())
        if (processed) prefSet.add(userId) else prefSet.remove(userId)
        prefs.edit().putStringSet(key, prefSet).apply()
    }

    /**
     * Method to get fastLogin on last app launch
     */
    fun getUseFastLogin(): Boolean {
        return prefs.getBoolean(KEY_USE_FAST_LOGIN, false)
    }

    /**
     * Method to set fastLogin on last app launch
     */
    fun setUseFastLogin(fastLogin: Boolean) {
        prefs.edit().putBoolean(KEY_USE_FAST_LOGIN, fastLogin).apply()
    }

    /**
     * Method to check if app auto login is realised in current session
     */
    fun isAutoLoginRealised(): Boolean {
        return prefs.getBoolean(KEY_AUTO_LOGIN_REALISED, false)
    }

    /**
     * Method to set if app auto login is realised in current session
     */
    fun setAutoLoginRealised(realized: Boolean) {
        prefs.edit().putBoolean(KEY_AUTO_LOGIN_REALISED, realized).apply()
    }

    /**
     * Return app version code from storage
     */
    fun getVersionCode(): Int {
        // Returns -1 when nothing has been stored, which tells the caller no version code has been
        // saved yet.
        return prefs.getInt(APP_VERSION_CODE, -1)
    }

    /**
     * Set app version code to storage
     */
    fun setVersionCode(versionCode: Int) {
        prefs.edit().putInt(APP_VERSION_CODE, versionCode).apply()
    }

    /**
     * Method to get pos api
     */
    fun getPosApi(): String {
        // An absent key and a stored empty string both come back as "".
        return prefs.getString(KEY_POSAPI, "") ?: ""
    }

    /**
     * Method to save pos api
     *
     * @param configured session specific posApi
     */
    fun setPosApi(configured: String) {
        prefs.edit().putString(KEY_POSAPI, configured).apply()
    }

    /**
     * Return true if rate us dialog was shown and false if was not
     */
    fun isRateUsShowed(): Boolean {
        return prefs.getBoolean(KEY_RATE_US_SHOWED, false)
    }

    /**
     * Method to get last configured userId
     *
     * @return
     */
    fun getUserId(): String {
        return prefs.getString(KEY_USER_ID, "") ?: ""
    }

    /**
     * Method to set last configured userId
     *
     * @param value
     */
    fun setUserId(value: String) {
        prefs.edit().putString(KEY_USER_ID, value).apply()
    }

    /**
     * To get Last logged in user's Optimove push service status.
     *
     * @return True for enabled push service and false for disabled optimove push service.
     */
    fun isOptimovePushEnabled(): Boolean {
        return prefs.getBoolean(KEY_IS_OPTIMOVEPUSH_ENABLED, false)
    }

    /**
     * To update Optimove push notification status to local storage
     *
     * @param isEnabled optimoveStatus
     */
    fun setOptimovePushEnabled(isEnabled: Boolean) {
        // Inside this block, apply() resolves to the Editor's own apply() rather than Kotlin's
        // scope function, because a member function takes precedence over an extension.
        prefs.edit().apply {
            putBoolean(KEY_IS_OPTIMOVEPUSH_ENABLED, isEnabled)
            apply()
        }
    }

    /**
     * Set the user finger lock setting of last successful login
     *
     * @param fingerprintConfigured
     */
    fun setLastUserFingerprintConfigured(fingerprintConfigured: Boolean) {
        prefs.edit().putBoolean(KEY_FINGERPRINT_CONFIGURED, fingerprintConfigured).apply()
    }

    /**
     * Verify last successful login user has configured finger lock
     *
     * @return fingerprintConfigured
     */
    fun isLastUserFingerprintConfigured(): Boolean {
        return prefs.getBoolean(KEY_FINGERPRINT_CONFIGURED, false)
    }

    /**
     * Method to set rating dialog shown or not
     *
     * @param isShown
     */
    fun setRateUsShowed(isShown: Boolean) {
        prefs.edit().putBoolean(KEY_RATE_US_SHOWED, isShown).apply()
    }

    /**
     * Return true if user is logged in and false if was not
     */
    fun isLoggedIn(): Boolean {
        return prefs.getBoolean(IS_LOGGED_IN, false)
    }

    /**
     * Method to set if user is logged in
     *
     * @param isLoggedIn
     */
    fun setLoggedIn(isLoggedIn: Boolean) {
        prefs.edit().putBoolean(IS_LOGGED_IN, isLoggedIn).apply()
    }

    /**
     * Return true if user is registered and false if was not
     */
    fun isRegistered(): Boolean {
        return prefs.getBoolean(IS_REGISTERED, false)
    }

    /**
     * Method to set if user is registered
     *
     * @param isRegistered
     */
    fun setRegistered(isRegistered: Boolean) {
        prefs.edit().putBoolean(IS_REGISTERED, isRegistered).apply()
    }

    /**
     * Return cancel count of notification
     */
    fun getCancelCount(): Int {
        return prefs.getInt(CANCEL_COUNT, 0)
    }

    /**
     * Increment cancel count of notification, or reset it to zero
     */
    fun incrementCancelCount(isShown: Boolean) {
        // true resets the count to 0; false adds one to it.
        if (isShown) {
            prefs.edit().putInt(CANCEL_COUNT, 0).apply()
        } else {
            val tempCount = getCancelCount().plus(1)

            // Caps the value so it stays below Int.MAX_VALUE. Example: a stored MAX_VALUE - 1 plus
            // one gives MAX_VALUE, and MAX_VALUE - 1 is written again, so the count never wraps
            // around to a negative number.
            prefs.edit().putInt(
                CANCEL_COUNT,
                if (tempCount == Integer.MAX_VALUE) Integer.MAX_VALUE - 1 else tempCount
            ).apply()
        }
    }

    fun getThreeWeeksDurationKey(): Boolean {
        return prefs.getBoolean(THREEWEEKS_DURATION_KEY, false)
    }

    /**
     * Writes the given boolean under THREEWEEKS_DURATION_KEY, whatever the parameter name
     * suggests.
     */
    fun setThreeWeeksDurationKey(isLoggedIn: Boolean) {
        prefs.edit().putBoolean(THREEWEEKS_DURATION_KEY, isLoggedIn).apply()
    }

    /**
     * Reads the stored count and writes it back plus one. Example: no value yet gives 0, and 1 is
     * stored.
     */
    fun keepLaunch() {
        val launchesCount = prefs.getInt(KEY_APP_LAUNCHES, 0)
        prefs.edit().putInt(KEY_APP_LAUNCHES, launchesCount + 1).apply()
    }

    fun getLaunchesCount(): Int {
        return prefs.getInt(KEY_APP_LAUNCHES, 0)
    }

    /**
     * Overwrites the stored launch count with the given value. getLaunchesCount reads it back from
     * preferences.
     */
    fun setLaunchesCount(launchesCount: Int) {
        this.launchesCount = launchesCount
        prefs.edit().putInt(KEY_APP_LAUNCHES, launchesCount).apply()
    }

    /**
     * Same read-then-increment pattern as keepLaunch, applied to the web view reload counter.
     */
    fun keepWebViewReload() {
        val webViewReloadCount = prefs.getInt(KEY_WEBVIEW_RELOAD, 0)
        prefs.edit().putInt(KEY_WEBVIEW_RELOAD, webViewReloadCount + 1).apply()
    }

    fun getReloadWebViewCount(): Int {
        return prefs.getInt(KEY_WEBVIEW_RELOAD, 0)
    }

    fun setReloadWebViewCount(reloadWebViewCount: Int) {
        this.reloadWebViewCount = reloadWebViewCount
        prefs.edit().putInt(KEY_WEBVIEW_RELOAD, reloadWebViewCount).apply()
    }

    private var launchesCount: Int = 0
    private var reloadWebViewCount: Int = 0

    /**
     * Only the indigoBaseUrl getter reads this, to load a string resource default. Null makes that
     * default "".
     */
    var context: Context? = context


    var osPrimersLastShownDate: String
        get() = prefs.getString(POPUP_LAST_SHOWN_DATE_KEY, "")?:""
        set(value) {
            prefs.edit().putString(POPUP_LAST_SHOWN_DATE_KEY, value).apply()
        }

    var shortcuts: String
        get() = prefs.getString(KEY_SHORTCUTS, "")?:""
        set(value){
            prefs.edit().putString(KEY_SHORTCUTS, value).apply()
        }

    var webUrl: String
        get() = prefs.getString(KEY_PULL_TO_REFRESH_URL, "")?:""
        set(value){
            prefs.edit().putString(KEY_PULL_TO_REFRESH_URL, value).apply()
        }

    var showBiometricOnLaunch: Boolean
        get() = prefs.getBoolean(KEY_SHOW_BIOMETRIC_ON_LAUNHC, false)
        set(value){
            prefs.edit().putBoolean(KEY_SHOW_BIOMETRIC_ON_LAUNHC, value).apply()
        }

    /**
     * Stored as a string. The empty string means no background time has been saved.
     */
    var appBackgroundTime: String
        get() = prefs.getString(KEY_APP_BACKGROUND_TIME, "")?:""
        set(value)  {prefs.edit().putString(KEY_APP_BACKGROUND_TIME,value).apply()
        }

    /**
     * Defaults to 5*60 = 300 when no value has been stored.
     */
    var idealTimeInSecondsCMS: Long
        get() = prefs.getLong(KEY_IDLE_TIME_SECONDS_CMS, 5*60)
        set(value)  {prefs.edit().putLong(KEY_IDLE_TIME_SECONDS_CMS,value).apply()
        }

    /**
     * Defaults to 10 when no value has been stored.
     */
    var autoWebRefreshTimeinHoursCMS: Long
        get() = prefs.getLong(KEY_CMS_WEB_REFRESH_TIME, 10)
        set(value)  {prefs.edit().putLong(KEY_CMS_WEB_REFRESH_TIME,value).apply()
        }

    /**
     * Defaults to true, unlike most flags here, which default to false.
     */
    var enablePullToRefresh: Boolean
        get() = prefs.getBoolean(KEY_ENABLE_PULL_TO_REFRESH, true)
        set(value)  {prefs.edit().putBoolean(KEY_ENABLE_PULL_TO_REFRESH,value).apply()
        }
    /**
     * -1 stands for "never shown".
     */
    var lastInAppRatingShownDate: Long
        get() = prefs.getLong(LAST_INAPP_RATING_DATE, -1)
        set(value) {prefs.edit().putLong(LAST_INAPP_RATING_DATE, value).apply()}

    var isRateAppPending: Boolean
        get() = prefs.getBoolean(RATE_APP_PENDING, false)
        set(value) {prefs.edit().putBoolean(RATE_APP_PENDING, value).apply()}

    var isRatingGiven: Boolean
        get() = prefs.getBoolean(RATING_GIVEN, false)
        set(value) {prefs.edit().putBoolean(RATING_GIVEN, value).apply()}

    /**
     * The resource default is looked up on every read, even when the key exists. When the key is
     * absent, the value from R.string.indigo_base_url is returned, or "" if context is null.
     */
    var indigoBaseUrl: String
        get() = prefs.getString(INDIGO_BASE_URL, context?.resources?.getString(R.string.indigo_base_url) ?: "")?:""
        set(indigoBaseUrl) = prefs.edit().putString(INDIGO_BASE_URL, indigoBaseUrl).apply()

    var isBlankPage: Boolean
        get() = prefs.getBoolean(KEY_IS_BLANK_PAGE, false)
        set(value) {prefs.edit().putBoolean(KEY_IS_BLANK_PAGE, value).apply()}

    var isPullToRefresh : Boolean
        get() = prefs.getBoolean(KEY_IS_PULL_TO_REFRESH, false)
        set(value) {prefs.edit().putBoolean(KEY_IS_PULL_TO_REFRESH, value).apply()}

    var isAppKilled: Boolean
        get() = prefs.getBoolean(KEY_IS_APP_KILLED, false)
        set(value) {prefs.edit().putBoolean(KEY_IS_APP_KILLED, value).apply()}


    /**
     * When the key is absent, the literal string given here is returned as is.
     */
    var kibanaParamsEncryptedValue: String
        get() = prefs.getString(KEY_KIBANA_PARAMS_ENCRYPTED_VALUE, "9g4jZBCNf1rniI2O+dQYr3JhUM9v6c4Lm7o8tdLdqkGmz/35JoxrrdW0eW95xa1AOu2XNPtPgd4KczoQBXIXHh9L4Csg9dPSd6SNd+RFioNDt8KBbKaTviUZdhcEsk+1GyIL3q/5VjH2t2AVW/P9jZOOHN1tCSPSk0fCKkgDPlium2b/1mEzhCZbPPNcyKonRUkV5+gGAJeB3JuqG6A6Tg3+ZWjJUr1I0w==")?:"9g4jZBCNf1rniI2O+dQYr3JhUM9v6c4Lm7o8tdLdqkGmz/35JoxrrdW0eW95xa1AOu2XNPtPgd4KczoQBXIXHh9L4Csg9dPSd6SNd+RFioNDt8KBbKaTviUZdhcEsk+1GyIL3q/5VjH2t2AVW/P9jZOOHN1tCSPSk0fCKkgDPlium2b/1mEzhCZbPPNcyKonRUkV5+gGAJeB3JuqG6A6Tg3+ZWjJUr1I0w=="
        set(value) {prefs.edit().putString(KEY_KIBANA_PARAMS_ENCRYPTED_VALUE, value).apply()}

    /**
     * Stored under the KIBANA_SESSION_TRACK_UNIQUEID key and defaults to 0.
     */
    var kibanaSessionTrackingCount: Long
        get() = prefs.getLong(KEY_KIBANA_SESSION_TRACK_UNIQUEID, 0)
        set(value) {prefs.edit().putLong(KEY_KIBANA_SESSION_TRACK_UNIQUEID, value).apply()}

    /**
     * Defaults to 600000 when no value has been stored.
     */
    var kibanaMaxSessionTrackingCount: Long
        get() = prefs.getLong(KEY_MAX_SESSION_TRACKING_COUNT, 600000L)
        set(value) {prefs.edit().putLong(KEY_MAX_SESSION_TRACKING_COUNT, value).apply()}


    /**
     * Defaults to true when no value has been stored, as does enableKibana below.
     */
    var enableSessionTrackingToKibana: Boolean
    get() = prefs.getBoolean(KEY_ENABLE_SESSION_TRACKING_TO_KIBANA, true)
    set(value) {prefs.edit().putBoolean(KEY_ENABLE_SESSION_TRACKING_TO_KIBANA, value).apply()}


    var enableKibana: Boolean
        get() = prefs.getBoolean(KEY_ENABLE_KIBANA, true)
        set(value) {prefs.edit().putBoolean(KEY_ENABLE_KIBANA, value).apply()}

    var enableCMSForeGroundCCbEvent: Boolean
        get() = prefs.getBoolean(KEY_ENABLE_CMS_FOREGROUND_CCB_EVENT, false)
        set(value) {prefs.edit().putBoolean(KEY_ENABLE_CMS_FOREGROUND_CCB_EVENT, value).apply()}

    var enableCrashlyticsLogstoKibana: Boolean
        get() = prefs.getBoolean(KEY_ENABLE_CRASHLYTICS_TO_KIBANA, false)
        set(value) {prefs.edit().putBoolean(KEY_ENABLE_CRASHLYTICS_TO_KIBANA, value).apply()}

    var enableautoWebRefresh: Boolean
        get() = prefs.getBoolean(KEY_ENABLE_AUTO_WEB_REFRESH, false)
        set(value) {prefs.edit().putBoolean(KEY_ENABLE_AUTO_WEB_REFRESH, value).apply()}

    /**
     * Still reads and writes its key normally. The annotation only makes uses of it produce
     * compiler warnings.
     */
    @Deprecated("")
    var isApkDownloaded: Boolean
        get() = prefs.getBoolean(KEY_IS_APK_DOWNLOADED, false)
        set(value) {prefs.edit().putBoolean(KEY_IS_APK_DOWNLOADED, value).apply()}

    @Deprecated("")
    var isApkDownloadingStarted: Boolean
        get() = prefs.getBoolean(KEY_IS_APK_DOWNLOADING_STARTED, false)
        set(value) {prefs.edit().putBoolean(KEY_IS_APK_DOWNLOADING_STARTED, value).apply()}

    /**
     * -1 is returned when no value has been stored.
     */
    var notificationClickValue: Int
        get() = prefs.getInt(NOTITICATOIN_CLICK_STATUS, -1)
        set(value) {prefs.edit().putInt(NOTITICATOIN_CLICK_STATUS, value).apply()}


    /**
     * The key is the prefix followed by the player code. Example: playerCode "P1" uses
     * "KEY_STREAM_BET_TUTORIALP1", which reads 0 until set.
     */
    fun getStreamBetTutorialVersion(playerCode: String) = prefs.getInt("$KEY_STREAM_BET_TUTORIAL$playerCode",0)
    fun setStreamBetTutorialVersion(playerCode: String, tutorialVersion: Int) = prefs.edit().putInt("$KEY_STREAM_BET_TUTORIAL$playerCode",tutorialVersion).apply()

    /**
     * Absent key gives "". After setEvdeNix, even an empty list is stored as the Gson JSON "[]",
     * which is distinct from the removed state.
     */
    fun getEvdeNix(): String = if(prefs.contains(KEY_EVDENIX)){
            prefs.getString(KEY_EVDENIX,"")?:""
        }else{
            ""
        }

    fun setEvdeNix(evdeNix: List<Freebet>){
        // The list is stored as a JSON array string. Any reader has to parse it back into Freebet
        // objects.
        prefs.edit().putString(KEY_EVDENIX, Gson().toJson(evdeNix)).apply()
    }

    fun removeEvdeNix() {
        // Removing the key, rather than storing an empty list, makes getEvdeNix return "" again.
        prefs.edit().remove(KEY_EVDENIX).apply()
    }

    /**
     * The getter returns "" when the key is absent. Setting null is the same as removing the key,
     * because SharedPreferences treats a null string that way.
     */
    var ratingFeedback: String? get() = prefs.getString(RATING_FEEDBACK,"")
        set(value) {prefs.edit().putString(RATING_FEEDBACK,value).apply()}

    fun clearRatingFeedback()
    {
        // After this, ratingFeedback reads as "" until it is set again.
        prefs.edit().remove(RATING_FEEDBACK).apply()
    }
}
