/*
 * Static setters that write the sport bet activity's injected fields directly. The component's
 * injectActivity calls each of them once per injection, and none of them checks for null.
 */
package com.weltadex.android.screen.stream.bet.sport;

import app.bet.tracking.JalveDorProvider;
import app.config.AppConfig;
import com.weltadex.android.analytics.appsflyyer.AppsFlyerAnalyticsManager;
import com.weltadex.android.analytics.firebase.FirebaseAnalyticsManager;
import com.weltadex.android.storage.PreferencesStorage;

public abstract class SportBetActivityInjector {


    public static void setJalveDorProvider(SportBetBaseActivity instance, JalveDorProvider betTracker) {
        instance.betTracker = betTracker;
    }

    public static void setFirebaseManager(SportBetBaseActivity instance, FirebaseAnalyticsManager firebaseAnalytics) {
        instance.firebaseAnalytics = firebaseAnalytics;
    }

    /**
     * Receives the AppConfig and stores it in the settingsStore field.
     */
    public static void setBetDataSource(SportBetBaseActivity instance, AppConfig settingsStore) {
        instance.settingsStore = settingsStore;
    }

    public static void setPreferencesStorage(SportBetBaseActivity instance, PreferencesStorage preferences) {
        instance.preferencesStorage = preferences;
    }

    public static void setAppsFlyerManager(SportBetBaseActivity instance, AppsFlyerAnalyticsManager appsFlyerManager) {
        instance.appsFlyerManager = appsFlyerManager;
    }


    /**
     * Receives a presenter that the component has just built for this activity.
     */
    public static void setPresenter(SportBetBaseActivity instance, SportBetPresenter presenter) {
        instance.presenter = presenter;
    }
}
