/*
 * Keeps attribution campaign data and deep links in a private SharedPreferences file so they last
 * across restarts. putCampaign writes five fields, and setAfDeeplink writes the sixth on its own
 * after rebuilding it from query parameters. getCampaign reads all six back into one Campaign, and
 * eraseDeeplink blanks only the deep link.
 */
package com.weltadex.android.analytics.appsflyyer

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import java.net.URLDecoder
import timber.log.Timber

class CampaignStorageImpl(val context: Context) : DeeplinkCampaignStore {

    companion object {
        const val PREF_APPS_FLYER = "PREF_APPS_FLYER"
        const val KEY_PROFILE_ID = "KEY_PROFILE_ID"
        const val KEY_GOOGLE_CAMPAIGN_ID = "KEY_GOOGLE_CAMPAIGN_ID"
        const val KEY_BTAG = "KEY_BTAG"
        const val KEY_DEEP_LINK = "KEY_DEEP_LINK"
        const val KEY_TDPEH = "KEY_TDPEH"
        const val KEY_AF_DP = "KEY_AF_DP"
    }

    private fun getPreferences(): SharedPreferences {
        return context.getSharedPreferences(PREF_APPS_FLYER, Context.MODE_PRIVATE)
    }

    /**
     * Writes an empty string rather than removing the key, so getCampaign afterwards reads the
     * deep link the same way as a key that was never stored.
     */
    override fun eraseDeeplink() {
        val editor = getPreferences().edit()
        editor.putString(KEY_DEEP_LINK, "")
        editor.apply()
    }

    override fun getCampaign(): AppsFlyerAnalyticsManager.Campaign {
        val preferences = getPreferences()
        // Each key has an empty default, so a campaign that was never saved reads back with every
        // field empty.
        val googleId = preferences.getString(KEY_GOOGLE_CAMPAIGN_ID, "")!!
        val profileId = preferences.getString(KEY_PROFILE_ID, "")!!
        val btag = preferences.getString(KEY_BTAG, "")!!
        val deepLink = preferences.getString(KEY_DEEP_LINK, "")!!
        val tdpeh = preferences.getString(KEY_TDPEH, "")!!
        val afDp = preferences.getString(KEY_AF_DP, "")!!
        val dp = deepLink
        return AppsFlyerAnalyticsManager.Campaign(
                googleId,
                profileId,
                btag,
                dp,
                tdpeh,
                afDp)
    }

    /**
     * The AppsFlyer deep link key is not written here, so a value stored by setAfDeeplink survives
     * later putCampaign calls; apply() updates memory at once and writes to disk in the
     * background.
     */
    override fun putCampaign(campaign: AppsFlyerAnalyticsManager.Campaign) {
        Timber.d("putCampaign %s", campaign)
        val editor = getPreferences().edit()
        editor.putString(KEY_GOOGLE_CAMPAIGN_ID, campaign.googleCampaignId)
        editor.putString(KEY_PROFILE_ID, campaign.profileId)
        editor.putString(KEY_BTAG, campaign.formattedBtag)
        editor.putString(KEY_DEEP_LINK, campaign.deeplink)
        editor.putString(KEY_TDPEH, campaign.tdpeh)
        editor.apply()
    }

    override fun setAfDeeplink(afDeeplink: String) {
        try {
            val uri = Uri.parse(afDeeplink)
            val scheme = uri.getQueryParameter("scheme")
            val url = uri.getQueryParameter("url")
            if (scheme != null && url != null) {
                val decodedAfDp = URLDecoder.decode("$scheme://$url", "UTF-8")
                val editor = getPreferences().edit()
                editor.putString(KEY_AF_DP, decodedAfDp)
                editor.apply()
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to parse af deeplink: $afDeeplink")
        }
    }
}
