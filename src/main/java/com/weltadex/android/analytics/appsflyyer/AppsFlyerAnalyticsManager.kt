/*
 * Turns AppsFlyer install conversion data into a Campaign saved in DeeplinkCampaignStore, and
 * reports login, registration, bet and deposit events to AppsFlyer and the Kibana tracker. init
 * must run first: it sets the lateinit context and appsFlyer fields, then starts the SDK with the
 * conversion listener once the Firebase installation id arrives. The listener converts conversion
 * values to strings and tries, in order, a UAC campaign, a Google campaign and then the af_status
 * branch; the first match is written to the store. The campaign property reads straight from the
 * store, so it reflects the last write.
 */
package com.weltadex.android.analytics.appsflyyer

import android.content.Context
import android.content.Intent
import androidx.collection.ArrayMap
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.weltadex.android.App
import com.weltadex.kibana.KibanaEventTracker
import com.google.firebase.installations.FirebaseInstallations
import java.util.Locale
import javax.inject.Singleton
import timber.log.Timber

/*
This class is used for tracking users actions  using AppsFlyerLib.
 */
@Singleton
class AppsFlyerAnalyticsManager(val storage: DeeplinkCampaignStore) {
    /**
     * Assigned only in init; calling any track method or receiving a conversion callback before
     * init throws UninitializedPropertyAccessException.
     */
    private lateinit var appsFlyer: AppsFlyerLib
    private lateinit var context: Context
    //campaign formats: WMID@@@BTAG or WMID@@@BTAG@@@TDPEH@@@SCHEME@@@URL
    val campaign: Campaign
        get() = storage.campaign
    /**
     * A "@@@" segment that still equals one of these tokens (exact, case-sensitive match) counts
     * as unfilled.
     */
    private val placeholders = arrayListOf("WMID", "BTAG", "TDPEH", "SCHEME", "URL")

    fun eraseDeeplink() {
        storage.eraseDeeplink()
    }

    /**
     * Blanks an unfilled segment: "BTAG" gives "", "abc" stays "abc".
     */
    private fun getParam(element: String): String {
        return if (placeholders.contains(element)) "" else element
    }

    private fun makeDeeplink(scheme: String, url: String): String {
        return if (placeholders.contains(scheme) ||
            placeholders.contains(url)
        ) "" else "$scheme://$url"
    }

    fun init(application: App) {
        context = application.applicationContext
        appsFlyer = AppsFlyerLib.getInstance()

        // The id arrives asynchronously; if the task fails, the SDK is not configured or started,
        // but appsFlyer is already assigned, so track calls still reach it.
        FirebaseInstallations.getInstance().id
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    Timber.d("Device Id :  " + task.result)
                    val user = task.result
                    appsFlyer.setImeiData(user)
                    appsFlyer.init("YOUR_APPSFLYER_DEV_KEY", conversionListener, context)
                    appsFlyer.start(application)
                } else {
                    Timber.e("Unable to get Installation ID")
                }
            }
    }

    private val conversionListener: AppsFlyerConversionListener =
        object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(conversionDataMap: Map<String, Any>?) {
                conversionDataMap?.let {
                    // Null values are dropped and the rest stringified, so a Boolean true becomes
                    // "true" for the string checks below.
                    val strMap = it.filterValues { value -> value != null }
                        .mapValues { value -> value.value.toString() }
                    handleInstallConversionData(strMap)
                    // Sent after the store is updated, so receivers that read campaign see the new
                    // values.
                    context.sendBroadcast(Intent("com.appsflyer.data"))
                    Timber.d("af deeplink %s", campaign.afDeeplink)
                    Timber.d("From Appsflyer: %s", conversionDataMap.toString())
                    Timber.d("Handled by manager: %s", strMap.toString())
                }
            }

            override fun onConversionDataFail(failure: String?) {
                Timber.w("onInstallConversionFailure: %s", failure)

            }

            override fun onAppOpenAttribution(attributionData: Map<String, String>?) {
                val isOrganic = attributionData?.get("af_status")
                    ?.equals(STATUS_NON_ORGANIC, true)
                Timber.d(attributionData.toString())
            }

            override fun onAttributionFailure(failure: String) {
                Timber.w("onAttributionFailure: %s", failure)
            }
        }

    /**
     * Exact, case-sensitive match on media_source; a missing key gives false.
     */
    fun isMediaSourceCampaign(map: Map<String, String>): Boolean {
        return when (map["media_source"]) {
            "googleadwords",
            "instagram",
            "facebook",
            "twitter",
            "snapchat" -> true
            else -> false
        }
    }

    /**
     * Returns null when af_channel is missing or lacks the "UAC_" prefix, letting the next stage
     * run; a UAC channel always yields a Campaign, possibly an empty one, which ends processing.
     */
    fun processUacCampaign(map: Map<String, String>): Campaign? {
        return map["af_channel"]?.let {
            if (it.startsWith("UAC_")) parseCampaign(map) else null
        }
    }

    /**
     * Requires campaigntype to be exactly "a" and a campaignid; the result carries only
     * googleCampaignId.
     */
    fun processGoogleCampaign(map: Map<String, String>): Campaign? {
        if (map["campaigntype"] != "a") return null
        return Campaign.createGoogleCampaign(map["campaignid"] ?: return null)
    }

    fun isFacebookCampaign(map: Map<String, String>): Boolean {
        Timber.d("isFacebookCampaign %s", map)
        return map["is_fb"]?.equals("true", true) ?: false
    }

    /**
     * Priority is Facebook, then a listed media source, then the af_sub fields, so a Facebook
     * install from a listed source is parsed from adset, not campaign.
     */
    fun processNonOrganic(map: Map<String, String>): Campaign {
        KibanaEventTracker.getInstance().logAppsFlyerNonOrganicData(map.toString())
        Timber.d("processNonOrganic %s", map)
        return when {
            isFacebookCampaign(map) -> processFBCampaign(map)
            isMediaSourceCampaign(map) -> parseCampaign(map)
            else -> parseInstallCampaign(map)
        }
    }

    fun processFBCampaign(map: Map<String, String>): Campaign {
        Timber.d("processFBCampaign %s", map)
        val adSet = map["adset"]
        // adset "123@@@abc" splits into profileId "123" and btag "abc"; segments past the second
        // are ignored, and fewer than two give an empty Campaign.
        if (adSet.isNullOrEmpty() || adSet.length < 2) return Campaign.createEmpty()
        val params = adSet.split("@@@".toRegex())
        return if (params.size < 2) Campaign.createEmpty()
        else Campaign.createInstall(params[0], params[1])
    }

    fun parseCampaign(map: Map<String, String>): Campaign {
        Timber.d("parseCampaign %s", map)
        // A missing campaign key gives an empty Campaign.
        val params = map["campaign"]?.split("@@@".toRegex()) ?: return Campaign.createEmpty()
        return if (params.size == 2) Campaign.createInstall(params[0], params[1])
        else if (params.size >= 5) Campaign.createMediaSource(
            getParam(params[0]), getParam(params[1]),
            makeDeeplink(params[3], params[4]), getParam(params[2])
        ) else Campaign.createEmpty()
    }

    /**
     * Reads profileId from af_sub1, btag from af_sub2 and tdpeh from af_sub4; missing keys become
     * "".
     */
    fun parseInstallCampaign(map: Map<String, String>): Campaign {
        Timber.d("parseInstallCampaign %s", map)
        val profileId = map["af_sub1"] ?: ""
        val btag = map["af_sub2"] ?: ""
        val tdpeh = map["af_sub4"] ?: ""
        return Campaign.createInstall(profileId, btag, tdpeh)
    }

    fun handleInstallConversionData(map: Map<String, String>) {
        Timber.d("handleInstallConversionData %s", map)
        // af_dp is stored before any branch, so it is kept even when no campaign is matched.
        map["af_dp"]?.let { storage.setAfDeeplink(it) }
        val uacData = processUacCampaign(map)
        uacData?.let {
            Timber.d("handleInstallConversionData uac")
            Timber.d("af deeplink,%s", it.deeplink)
            storage.putCampaign(it)
            // This return exits handleInstallConversionData, not just the let block, so later
            // stages are skipped.
            return
        }
        val gooegleData = processGoogleCampaign(map)
        gooegleData?.let {
            Timber.d("handleInstallConversionData google")
            Timber.d("af deeplink,%s", it.deeplink)
            storage.putCampaign(it)
            return
        }
        processStatus(map["af_status"], map)
    }

    /**
     * A null or empty status stores nothing; Organic stores an empty Campaign; any value other
     * than the two exact constants is ignored.
     */
    fun processStatus(@Status status: String?, map: Map<String, String>) {
        Timber.d("processStatus")
        if (status.isNullOrEmpty()) return
        if (status == STATUS_ORGANIC) {
            KibanaEventTracker.getInstance().logAppsflyerOrganicData(map.toString())
            storage.putCampaign(Campaign.createEmpty())
        } else if (status == STATUS_NON_ORGANIC) {
            val mappedCampaign = processNonOrganic(map)
            storage.putCampaign(mappedCampaign)
            Timber.d("af deeplink," + campaign.deeplink)
        }
    }


    fun trackLogin(userId: String) {
        val af_params: MutableMap<String?, String> = ArrayMap(1)
        af_params["af_customer_user_id"] = userId
        // The customer user id is set before logEvent so the event is tied to that user.
        appsFlyer.setCustomerUserId(userId)
        appsFlyer.logEvent(context, "af_login", af_params as Map<String, Any>)
        KibanaEventTracker.getInstance().logAppsFlyerUserLogin()
    }

    fun trackStreamBetPlaceSuccess(
        betId: String,
        betCategory: String,
        bonusBet: String,
        betType: String
    ) {
        val eventValues: MutableMap<String, Any> = ArrayMap(5)
        eventValues["bet_id"] = betId
        eventValues["bet_type"] = betType
        // Locale.ROOT keeps the lowercased category the same on every device locale.
        eventValues["bet_category"] = betCategory.lowercase(Locale.ROOT)
        // Both extra keys are sent only for a non-empty bonusBet; otherwise neither appears.
        if (bonusBet.isNotEmpty()) {
            eventValues["bet_in_play"] = "yes"
            eventValues["bonus_bet"] = bonusBet
        }
        appsFlyer.logEvent(context, EVENT_TYPE_SUCCESSFUL_BET, eventValues)
        KibanaEventTracker.getInstance().logAppsFlyerSuccessfulBet()
    }

    fun trackRegistrationComplete(userId: String) {
        val af_params: MutableMap<String?, String> = ArrayMap(1)
        af_params["af_customer_user_id"] = userId
        appsFlyer.setCustomerUserId(userId)
        appsFlyer.logEvent(context, "af_complete_registration", af_params as Map<String, Any>)
        KibanaEventTracker.getInstance().logAppsFlyerSuccessfulReg()
    }

    /**
     * Same payload as trackFirstDeposit; only the event name differs, and both send the same
     * Kibana deposit log.
     */
    fun trackAllDeposits(currency: String, revenue: String, userId: String) {
        val eventValues: MutableMap<String, Any> = ArrayMap(3)
        eventValues["af_revenue"] = revenue
        eventValues["af_currency"] = currency
        eventValues["af_customer_user_id"] = userId
        appsFlyer.setCustomerUserId(userId)
        appsFlyer.logEvent(context, Event_TYPE_ALL_DEPOSITS, eventValues)
        KibanaEventTracker.getInstance().logAppsFlyerDeposit()
    }

    fun trackFirstDeposit(currency: String, revenue: String, userId: String) {
        val eventValues: MutableMap<String, Any> = ArrayMap(3)
        eventValues["af_revenue"] = revenue
        eventValues["af_currency"] = currency
        eventValues["af_customer_user_id"] = userId
        appsFlyer.setCustomerUserId(userId)
        appsFlyer.logEvent(context, EVENT_TYPE_FIRST_TIME_DEPOSIT, eventValues)
        KibanaEventTracker.getInstance().logAppsFlyerDeposit()
    }


    /**
     * Every field defaults to "", so an empty Campaign has all fields blank; none of the factories
     * set afDeeplink.
     */
    data class Campaign(
        val googleCampaignId: String = "",
        val profileId: String = "",
        val btag: String = "",
        val deeplink: String = "",
        val tdpeh: String = "",
        val afDeeplink: String = ""
    ) {
        /**
         * An empty btag stays "", while "abc" gives "BTAG:abc".
         */
        val formattedBtag: String
            get() = if (btag.isEmpty()) btag else "BTAG:$btag"

        /**
         * The factories fill only the fields their campaign kind uses and leave the rest blank.
         */
        companion object {
            fun createEmpty(): Campaign {
                return Campaign()
            }

            fun createInstall(profileId: String, BTAG: String, TDPEH: String = ""): Campaign {
                return Campaign("", profileId, BTAG, "", TDPEH)
            }

            fun createGoogleCampaign(
                googleCampaignId: String,
                profileId: String = "",
                BTAG: String = ""
            ): Campaign {
                return Campaign(googleCampaignId, profileId, BTAG, "")
            }

            fun createMediaSource(
                profileId: String,
                BTAG: String,
                deeplink: String,
                TDPEH: String
            ): Campaign {
                return Campaign("", profileId, BTAG, deeplink, TDPEH)
            }
        }
    }

    /**
     * Marks the status parameter of processStatus; the shown code performs no check based on it.
     */
    @Retention(AnnotationRetention.RUNTIME)
    private annotation class Status

    /**
     * The status values are compared exactly with af_status, and the event names are passed to
     * logEvent unchanged.
     */
    companion object {
        const val Event_TYPE_ALL_DEPOSITS = "af_all_deposits"
        const val EVENT_TYPE_FIRST_TIME_DEPOSIT = "first_time_deposit"
        const val EVENT_TYPE_SUCCESSFUL_BET = "af_successful_bet"
        const val STATUS_ORGANIC = "Organic"
        const val STATUS_NON_ORGANIC = "Non-organic"
    }
}
