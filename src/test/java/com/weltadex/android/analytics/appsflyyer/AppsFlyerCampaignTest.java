/*
 * Feeds AppsFlyer conversion data straight to the listener held by the app's
 * AppsFlyerAnalyticsManager, and checks the Campaign it derives. The manager comes from the Dagger
 * component, so the tests act on the same instance the running app uses. A non-organic result must
 * fill the campaign fields and send a com.appsflyer.data broadcast. A later organic result must
 * empty the profile id and btag while the deep link stays.
 */
package com.weltadex.android.analytics.appsflyyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.appsflyer.AppsFlyerConversionListener;
import com.weltadex.android.App;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppsFlyerCampaignTest {

    /** The listener the started app handed to AppsFlyerLib.init, called here as the SDK would call it. */
    public static AppsFlyerConversionListener sdkListener(AppsFlyerAnalyticsManager manager) throws Exception {
        // The field is private, so reflection is used. A renamed field makes getDeclaredField
        // throw NoSuchFieldException, failing both tests.
        Field field = AppsFlyerAnalyticsManager.class.getDeclaredField("conversionListener");
        field.setAccessible(true);
        return (AppsFlyerConversionListener) field.get(manager);
    }

    private static Map<String, Object> conversion(String status) {
        Map<String, Object> data = new HashMap<>();
        data.put("af_status", status);
        data.put("media_source", "facebook");
        data.put("campaign", "P123@@@B456");
        data.put("af_dp", "https://go.example/x?scheme=weltadex&url=navigation");
        data.put("is_first_launch", true);
        return data;
    }

    @Test
    public void nonOrganicConversionIsStoredAsTheCampaignAndAnnounced() throws Exception {
        AppsFlyerAnalyticsManager manager = App.getDaggerComponent().appsFlyerAnalyticsManager();

        sdkListener(manager).onConversionDataSuccess(conversion("Non-organic"));

        AppsFlyerAnalyticsManager.Campaign campaign = manager.getCampaign();
        assertEquals("P123", campaign.getProfileId());
        assertEquals("BTAG:B456", campaign.getBtag());
        assertEquals("weltadex://navigation", campaign.getAfDeeplink());
        boolean announced = false;
        // Every broadcast sent through the application is recorded, and any one with this action
        // counts.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            announced |= "com.appsflyer.data".equals(intent.getAction());
        }
        assertTrue(announced);
    }

    @Test
    public void organicConversionClearsTheCampaignButKeepsTheDeepLink() throws Exception {
        AppsFlyerAnalyticsManager manager = App.getDaggerComponent().appsFlyerAnalyticsManager();
        // Non-organic first, so the fields hold values that the organic result must then clear.
        sdkListener(manager).onConversionDataSuccess(conversion("Non-organic"));

        sdkListener(manager).onConversionDataSuccess(conversion("Organic"));

        AppsFlyerAnalyticsManager.Campaign campaign = manager.getCampaign();
        assertEquals("", campaign.getProfileId());
        assertEquals("", campaign.getBtag());
        assertEquals("weltadex://navigation", campaign.getAfDeeplink());
    }
}
