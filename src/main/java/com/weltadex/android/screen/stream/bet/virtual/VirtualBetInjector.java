package com.weltadex.android.screen.stream.bet.virtual;

import com.weltadex.android.analytics.firebase.FirebaseAnalyticsManager;

import app.config.AppConfig;
import app.config.SystemConfig;

/**
 * This Injector class updates injectable
 * fields in the {@link com.weltadex.android.screen.stream.bet.virtual.VirtualBetActivity}
 */
public abstract class VirtualBetInjector {

    /**
     * injects the AppConfig
     *
     * @param instance        Instance of the target instance.
     * @param envConfigHolder Reference to inject.
     */
    public static void injectEnvConfigHolder(VirtualBetActivity instance, AppConfig envConfigHolder) {
        // Writes the field directly, so the activity fields must stay visible to this package.
        // They stay null until the component's inject runs.
        instance.envConfigHolder = envConfigHolder;
    }


    /**
     * injects the FirebaseAnalyticsManager
     *
     * @param instance          Instance of the target instance.
     * @param fireBaseAnalytics Reference to inject.
     */
    public static void injectFireBaseAnalytics(VirtualBetActivity instance, FirebaseAnalyticsManager fireBaseAnalytics) {
        instance.fireBaseAnalytics = fireBaseAnalytics;
    }

    /**
     * injects the VirtualBetPresenter
     *
     * @param instance  Instance of the target instance.
     * @param presenter Reference to inject.
     */
    public static void injectPresenter(VirtualBetActivity instance, VirtualBetPresenter presenter) {
        // Each activity receives its own presenter instance from the component.
        instance.presenter = presenter;
    }

    /**
     * injects the SystemConfig
     *
     * @param instance           Instance of the target instance.
     * @param systemConfigHolder Reference to inject.
     */
    public static void injectSystemConfigHolder(VirtualBetActivity instance, SystemConfig systemConfigHolder) {
        instance.systemConfigHolder = systemConfigHolder;
    }
}
