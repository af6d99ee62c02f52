/*
 * Declares a store that saves and returns a campaign, and sets or erases a deep link string.
 */
package com.weltadex.android.analytics.appsflyyer;

public interface DeeplinkCampaignStore {
    void putCampaign(AppsFlyerAnalyticsManager.Campaign campaign);
    AppsFlyerAnalyticsManager.Campaign getCampaign();
    void setAfDeeplink(String afDeeplink);
    void eraseDeeplink();
}
