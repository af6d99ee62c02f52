/*
 * Callback interface through which results reach the main screen. MainComponent obtains the single
 * implementation from MainViewHolder.getView(), and MainPresenterFactory passes it to each
 * MainPresenter's constructor. Its methods cover system configuration, stream events, subscription
 * results and errors, geolocation and location-check outcomes, the advertising id and MyStable
 * data.
 */
package com.weltadex.android.screen.main;

import app.geolocation.GeolocationInfo;

import com.weltadex.android.data.keystone.model.LocationCheckBlock;
import com.weltadex.android.data.keystone.model.NotificationsBlock;
import com.weltadex.android.data.keystone.model.StreamBetTutorialBlock;
import com.weltadex.android.data.keystone.model.SystemConfiguration;
import com.weltadex.android.data.mystable.model.MyStableAlertData;
import com.weltadex.android.data.mystable.model.MyStableData;
import com.weltadex.android.data.subscription.model.SportSubscription;
import com.weltadex.android.data.web.stream.model.SportStreamEvent;
import com.weltadex.android.data.web.stream.model.VirtualStreamEvent;

import java.util.List;

public interface MainView {
    void showSystemConfigInView(SystemConfiguration configuration);

    void showVirtualStreamEventInView(VirtualStreamEvent event);

    /**
     * eventIds is a raw List, so the compiler does not enforce its element type.
     */
    void showWinAlertSubscriptionInView(List eventIds);

    void showSportSubscriptionInView(SportSubscription sportSubscription);

    /**
     * Reports only whether a deletion succeeded, with no detail about a failure.
     */
    void deleteWinAlertSubscriptionInView(boolean success);

    void showNotificationSubscriptionError();

    void showMultiSportSubscriptionInView(List eventIds);

    void showMyStableSubscriptionInView(MyStableAlertData myStableAlertData);

    /**
     * Carries the clicked event's id, start time and coupon as separate strings alongside the
     * subscription.
     */
    void showSportSubscriptionClickedInView(SportSubscription sportSubscription, String eventId, String startTime, String coupon);

    void showStreamBetConfigBundleInView(SportStreamEvent sportStreamEvent);

    void showStreamBetTutorialBlockInView(StreamBetTutorialBlock streamBetTutorialBlock);

    void showNotificationsBlockInView(NotificationsBlock notificationsBlock);

    void showGeolocationInfo(GeolocationInfo geolocationInfo);

    void showGeoRestrictionPage();

    void showNetworkConnectionError();

    void showProhibitedLocationCheckBlockInView(LocationCheckBlock locationCheckBlock);

    void showGoogleAdInfo(String advertisingId);

    void showDisabledLocationCheckBlockInView(LocationCheckBlock locationCheckBlock);

    void viewMyStableRaceAlerts(MyStableData myStableData);
}
