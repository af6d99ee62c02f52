/*
 * Assigns dependencies onto a BaseMainActivity's fields, one static setter per field, and
 * MainComponentImpl calls these setters when an activity is injected. Most setters store a Lazy,
 * so the dependency is not resolved until the activity first calls get() on that field. The
 * setters for rxTransformerProvider and urlHandler take an already-resolved instance instead. The
 * setters write the fields directly, so those fields must be visible from this package, and
 * nothing here checks the arguments for null.
 */
package com.weltadex.android.screen.main;

import com.weltadex.android.analytics.appsflyyer.AppsFlyerAnalyticsManager;
import com.weltadex.android.analytics.firebase.FirebaseAnalyticsManager;
import com.weltadex.android.storage.EndpointStorage;
import com.weltadex.android.storage.PreferencesStorage;
import com.weltadex.android.utils.PageLoadTimer;

import app.account.crypto.AccountStore;
import app.analytics.AnalyticsTracker;
import app.config.AppConfig;
import app.config.SystemConfig;
import dagger.Lazy;
import app.navigation.ReceiverManager;

import app.retry.RxTransformerProvider;

import url.BuildInfoClient;

/**
 * The class is abstract and has only static members, so it is never instantiated; callers use the
 * setters directly.
 */
public abstract class MainActivityFieldSetters {

    public static void injectAccountController(BaseMainActivity instance, Lazy<AccountStore> accountController) {
        instance.accountController = accountController;
    }

    public static void injectAppsFlyerAnalytics(BaseMainActivity instance, Lazy<AppsFlyerAnalyticsManager> appsFlyerAnalytics) {
        instance.appsFlyerAnalytics = appsFlyerAnalytics;
    }

    /**
     * Takes a raw Lazy, so whatever the component's provider yields is stored with no compile-time
     * type check. MainComponent builds this Lazy on a memoized provider, so every activity
     * injected through one component ends up with the same facade object.
     */
    public static void injectBiometricAuthenticationFacade(BaseMainActivity instance, Lazy biometricAuthenticationFacade) {
        instance.biometricAuthenticationFacade = biometricAuthenticationFacade;
    }

    public static void injectEndpointStorage(BaseMainActivity instance, Lazy<EndpointStorage> endpointStorage) {
        instance.endpointStorage = endpointStorage;
    }

    public static void injectEnvConfigHolder(BaseMainActivity instance, Lazy<AppConfig> envConfigHolder) {
        instance.envConfigHolder = envConfigHolder;
    }

    public static void injectFireBaseAnalytics(BaseMainActivity instance, Lazy<FirebaseAnalyticsManager> fireBaseAnalytics) {
        instance.fireBaseAnalytics = fireBaseAnalytics;
    }

    public static void injectMIndigoAnalyticsManager(BaseMainActivity instance, Lazy<AnalyticsTracker> indigoAnalyticsManager) {
        instance.mIndigoAnalyticsManager = indigoAnalyticsManager;
    }

    public static void injectMeasurementManager(BaseMainActivity instance, Lazy<PageLoadTimer> measurementManager) {
        instance.measurementManager = measurementManager;
    }

    public static void injectPreferencesStorage(BaseMainActivity instance, Lazy<PreferencesStorage> preferencesStorage) {
        instance.preferencesStorage = preferencesStorage;
    }

    public static void injectPresenter(BaseMainActivity instance, Lazy<MainPresenter> presenter) {
        instance.presenter = presenter;
    }

    public static void injectReceiverManager(BaseMainActivity instance, Lazy<ReceiverManager> receiverManager) {
        instance.receiverManager = receiverManager;
    }

    /**
     * Unlike most setters here, this one stores a concrete instance, so any failure to obtain it
     * surfaces when inject runs rather than on first use.
     */
    public static void injectRxTransformerProvider(BaseMainActivity instance, RxTransformerProvider rxTransformerProvider) {
        instance.rxTransformerProvider = rxTransformerProvider;
    }

    public static void injectSystemConfigHolder(BaseMainActivity instance, Lazy<SystemConfig> systemConfigHolder) {
        instance.systemConfigHolder = systemConfigHolder;
    }

    public static void injectUrlHandler(BaseMainActivity instance, BuildInfoClient urlHandler) {
        instance.urlHandler = urlHandler;
    }
}
