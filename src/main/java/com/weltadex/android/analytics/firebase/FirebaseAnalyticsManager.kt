/*
 * Turns app actions into Firebase Analytics events: each public method fills a Bundle with fixed
 * labels plus caller values and passes it to the FirebaseAnalytics instance taken from the
 * context. Many UI actions share the event name cta_click and differ only in their feature and
 * label pairs, so reports have to split on those parameters. Three bet and selection methods
 * return the Bundle they logged so the caller can reuse the same parameters. LocationCheckParams
 * gathers location check results and the device IPv4 address into a map of mixed values, and
 * logEventWithParams accepts such a map and turns each value into a string.
 */
package com.weltadex.android.analytics.firebase

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import java.net.NetworkInterface
import java.util.Collections
import org.apache.http.conn.util.InetAddressUtils
import timber.log.Timber

class FirebaseAnalyticsManager(context: Context) {

    /**
     * FirebaseAnalytics.getInstance returns a shared per-process instance, so several managers
     * built from different contexts log to the same sink.
     */
    private val analytics = FirebaseAnalytics.getInstance(context)

    /**
     * Shared by the view, enable, disable and save notification events so they carry the same four
     * keys; the index argument is stored under category_id.
     */
    private fun addSportDetails(b: Bundle, sport: String, eventId: String, index: String, customerId: String) {
        b.putString("sport", sport)
        b.putString("event_id", eventId)
        b.putString("category_id", index)
        b.putString("customer_id", customerId)
    }

    private fun logConnectionNotification(display: Boolean) {
        // Bundle(1) only sizes the map for the single display entry, whose value is view when
        // shown and close when dismissed.
        val b = Bundle(1)
        b.putString("display", if (display) "view" else "close")
        analytics.logEvent("connection_notification", b)
    }

    fun logBalanceClick() {
        analytics.logEvent("cta_click", Bundle().apply {
            putString("feature", "native stream")
            putString("label", "balance")
        })
    }

    fun logNativeStreamCloseClick() {
        analytics.logEvent("cta_click", Bundle().apply {
            putString("feature", "native stream")
            putString("label", "close")
        })
    }

    fun logViewMarkets() {
        analytics.logEvent("view_markets", Bundle().apply {
            putString("feature", "native stream")
        })
    }

    fun logShowClick() {
        analytics.logEvent("cta_click", Bundle().apply {
            putString("feature", "native stream")
            putString("label", "show")
        })
    }

    /**
     * Returns the logged Bundle so the caller can reuse the exact parameters that were sent.
     */
    fun logAddJalvedorSuccess(categoryId: String, typeId: String, eventId: String, selectionId: String) : Bundle {
        val b = Bundle()
        b.putString("feature", "native stream")
        b.putString("category_id", categoryId)
        b.putString("type_id", typeId)
        b.putString("event_id", eventId)
        b.putString("selection_id", selectionId)
        analytics.logEvent("add_jalvedor_success", b)
        return b
    }

    fun logViewNotification(sportType: String, eventId: String, categoryId: String, customerId: String) {
        val b = Bundle()
        addSportDetails(b, sportType, eventId, categoryId, customerId)
        analytics.logEvent("view_notification", b)
    }

    fun logWinAlertsToggle() {
        val b = Bundle()
        b.putString("toggle", "ON")
        analytics.logEvent("win_alerts", b)
    }

    /**
     * Every value goes through toString, so a Double 51.5 becomes "51.5" and a Boolean true
     * becomes "true"; an empty map logs the event with no parameters.
     */
    fun logEventWithParams(name: String, params: Map<String, Any> = emptyMap()) {
        val bundle = Bundle()
        params.forEach { (key, value) ->
            bundle.putString(key, value.toString())
        }

        analytics.logEvent(name, bundle)
    }

    fun logEventWithBundle(type: String, params: Bundle) {
        analytics.logEvent(type, params)
    }

    fun setUserId(id: String) {
        analytics.setUserId(id)
    }

    fun logAllDeposits(currency: String, revenue: String, userId: String) {
        val b = Bundle()
        b.putString("customer_id", userId)
        b.putString("revenue", revenue)
        b.putString("currency", currency)
        b.putDouble("value", revenue.toDouble())
        analytics.logEvent("all_deposits", b)
    }

    fun logAppLoadTime(userId: String, time: String) {
        val b = Bundle()
        b.putString("customer_id", userId)
        b.putString("app_info", "sportsw")
        b.putString("app_load_time", time)
        analytics.logEvent("app_load_time", b)
    }

    fun logBiometricLoginFail() {
        val b = Bundle()
        b.putString("feature", "Biometric")
        b.putString("error_message", "Biometric Failed with Empty Credentials")
        analytics.logEvent("login_fail", b)
    }

    fun logConnectionDismissed() = logConnectionNotification(false)

    fun logConnectionShown() = logConnectionNotification(true)

    fun logDisableNotification(sportType: String, eventId: String, categoryId: String, customerId: String, notificationName: String) {
        val b = Bundle()
        addSportDetails(b, sportType, eventId, categoryId, customerId)
        b.putString("notification_name", notificationName)
        analytics.logEvent("disable_notification", b)
    }

    fun logEnableNotification(sportType: String, eventId: String, categoryId: String, customerId: String, notificationName: String) {
        val b = Bundle()
        addSportDetails(b, sportType, eventId, categoryId, customerId)
        b.putString("notification_name", notificationName)
        analytics.logEvent("enable_notification", b)
    }

    fun logFirstTimeDeposit(currency: String, revenue: String, userId: String) {
        val b = Bundle()
        b.putString("customer_id", userId)
        b.putString("revenue", revenue)
        b.putString("currency", currency)
        b.putDouble("value", revenue.toDouble())
        analytics.logEvent("first_time_deposit", b)
    }

    /**
     * keystore_enabled is added only for fingerprint logins. With fingerprint false and
     * deviceSupported true, the Bundle holds login_method form and no keystore key at all.
     */
    fun logLogin(userId: String, rememberMe: String, fingerprint: Boolean, deviceSupported: Boolean) {
        val loginMethod = if (fingerprint) "fingerprint" else "form"
        val keyStoreSupported = if (deviceSupported) "true" else "false"

        val b = Bundle()
        b.putString("customer_id", userId)
        b.putString("login_method", loginMethod)
        b.putString("remember_me", rememberMe)
        if (fingerprint) {
            b.putString("keystore_enabled", keyStoreSupported)
        }
        analytics.logEvent("login", b)
    }

    /**
     * eventName defaults to sports_alerts_ followed by the action, so actionEvent open gives
     * sports_alerts_open. location may be null, and a null is put into the Bundle as a null value
     * under location_event.
     */
    fun logSportsAlert(actionEvent: String, positionEvent: String, eventDetails: String, betSportId: String, location: String? = "set match alerts", eventName: String = "sports_alerts_$actionEvent") {
        val b = Bundle()
        b.putString("category_event", "sports alerts")
        b.putString("label_event", "match alerts")
        b.putString("action_event", actionEvent)
        b.putString("position_event", positionEvent)
        b.putString("location_event", location)
        b.putString("event_details", eventDetails)
        b.putString("url_clicked", "not applicable")
        b.putString("bet_sportid", betSportId)
        analytics.logEvent(eventName, b)
    }

    /**
     * Unlike logSportsAlert, every argument is required, including the event name, and fixed
     * content_position, product_type and screen_name values are added.
     */
    fun logHorseRacingAlert(actionEvent: String, positionEvent: String, eventDetails: String, locationEvent: String, eventName: String) {
        val b = Bundle()
        b.putString("category_event", "horse racing")
        b.putString("label_event", "my stable")
        b.putString("action_event", actionEvent)
        b.putString("position_event", positionEvent)
        b.putString("location_event", locationEvent)
        b.putString("event_details", eventDetails)
        b.putString("url_clicked", "not applicable")
        b.putString("content_position", "not applicable")
        b.putString("product_type", "sports")
        b.putString("screen_name", "race alert popup")
        analytics.logEvent(eventName, b)
    }

    fun logGoToNotificationSettings() {
        analytics.logEvent("cta_click", Bundle().apply {
            putString("feature", "notification_settings")
            putString("label", "go_to_settings")
        })
    }

    fun logNotificationNoThanks() {
        analytics.logEvent("cta_click", Bundle().apply {
            putString("feature", "notification_settings")
            putString("label", "no_thanks")
        })
    }

    /**
     * Writes the same four keys as addSportDetails by hand but takes categoryId second and eventId
     * last, so argument order differs from the other notification methods.
     */
    fun logOpenNotifications(sportType: String, categoryId: String, customerId: String, eventId: String) {
        val b = Bundle()
        b.putString("sport", sportType)
        b.putString("category_id", categoryId)
        b.putString("customer_id", customerId)
        b.putString("event_id", eventId)
        analytics.logEvent("open_notifications", b)
    }

    fun logRateUsNoThanks() {
        analytics.logEvent("cta_click", Bundle().apply {
            putString("feature", "rate_us_dialog")
            putString("label", "no_thanks")
        })
    }

    fun logRateUsShow() {
        analytics.logEvent("cta_click", Bundle().apply {
            putString("feature", "rate_us_dialog")
            putString("label", "show")
        })
    }

    /**
     * The rating text becomes the label as given, so it shares the cta_click label space with show
     * and no_thanks from the same dialog.
     */
    fun logRateUsRating(rating: String) {
        analytics.logEvent("cta_click", Bundle().apply {
            putString("feature", "rate_us_dialog")
            putString("label", rating)
        })
    }

    /**
     * Uses its own event name, trigger_type, while keeping the rate_us_dialog feature so it can be
     * grouped with the dialog's clicks.
     */
    fun logTriggerType(triggerType: String) {
        analytics.logEvent("trigger_type", Bundle().apply {
            putString("feature", "rate_us_dialog")
            putString("label", triggerType)
        })
    }

    fun logSaveNotification(sportType: String, eventId: String, categoryId: String, customerId: String, notificationName: String) {
        val b = Bundle()
        addSportDetails(b, sportType, eventId, categoryId, customerId)
        b.putString("notification_name", notificationName)
        analytics.logEvent("save_notification", b)
    }

    /**
     * Sets the Firebase user id before logging, so the sign_up event and later events carry that
     * id along with customer_id.
     */
    fun logSignUp(userId: String) {
        val b = Bundle()
        b.putString("customer_id", userId)
        setUserId(userId)
        analytics.logEvent("sign_up", b)
    }

    fun logBettingCardDelete() {
        analytics.logEvent("betting_card_delete", Bundle().apply {
            putString("feature", "native stream")
        })
    }

    /**
     * Message, code and category are lowercased, bonusBet is sent as given, and bet_type and
     * bet_in_play are always single and yes whatever the bet was.
     */
    fun logPlaceBetFailure(errorMessage: String, errorCode: String, betCategory: String, bonusBet: String) : Bundle {
        val b = Bundle()
        b.putString("feature", "native stream")
        b.putString("error_message", errorMessage.lowercase())
        b.putString("error_code", errorCode.lowercase())
        b.putString("bet_type", "single")
        b.putString("bet_category", betCategory.lowercase())
        b.putString("bet_in_play", "yes")
        b.putString("bonus_bet", bonusBet)
        analytics.logEvent("place_bet_failure", b)
        return b
    }

    /**
     * feature, bet_in_play and bonus_bet are added only when bonusBet is non-empty; with an empty
     * bonusBet the event carries just bet_id, bet_type and a lowercased bet_category.
     */
    fun logSuccessfulBet(betId: String, betCategory: String, bonusBet: String, betType: String) : Bundle {
        val b = Bundle()
        if (bonusBet.isNotEmpty()) {
            b.putString("feature", "native stream")
            b.putString("bet_in_play", "yes")
            b.putString("bonus_bet", bonusBet)
        }

        b.putString("bet_id", betId)
        b.putString("bet_type", betType)
        b.putString("bet_category", betCategory.lowercase())
        analytics.logEvent("successful_bet", b)
        return b
    }

    /**
     * Holds the inputs of a location check in private fields that are exposed only through
     * params().
     */
    class LocationCheckParams(
            private val latitude: Double,
            private val longitude: Double,
            private val address: String,
            private val countryCode: String,
            private val countryCodeResult: Boolean,
            private val validCountries: String?,
            private val networkCountryCode: String,
            private val simCountryCode: String
    ) {

        // First non-loopback IPv4 address of any network interface, or "" if none
        private fun ipAddress(): String {
            // Any exception while listing interfaces or addresses is caught and logged, and the
            // search then ends with an empty result.
            try {
                for (enInterface in Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    for (enumIpAddr in Collections.list(enInterface.inetAddresses)) {
                        // Loopback addresses are skipped and only IPv4 text passes
                        // InetAddressUtils, so IPv6 addresses are never returned; the search stops
                        // at the first match in enumeration order.
                        if (!enumIpAddr.isLoopbackAddress && InetAddressUtils.isIPv4Address(enumIpAddr.hostAddress)) {
                            return enumIpAddr.hostAddress
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.e("Can't obtain IP address")
            }

            return ""
        }

        /**
         * Builds a new map on every call, so the IP lookup runs again each time. A null
         * validCountries is sent as an empty string so every value in the map is non-null.
         */
        fun params(): Map<String, Any> {
            return mapOf(
                    "latitude" to latitude,
                    "longitude" to longitude,
                    "address" to address,
                    "countryCode" to countryCode,
                    "isCountryCodeValid" to countryCodeResult,
                    "validCountries" to (validCountries ?: ""),
                    "networkCountryIso" to networkCountryCode,
                    "simCountryIso" to simCountryCode,
                    "ip" to ipAddress()
            )
        }
    }
}
