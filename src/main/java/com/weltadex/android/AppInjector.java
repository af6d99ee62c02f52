/*
 * Static setters that assign App's package-private fields, one setter per field, which works only
 * because both classes share a package. Each stores its argument as given, with no null check, and
 * does nothing else.
 */
package com.weltadex.android;

import app.analytics.AnalyticsTracker;
import app.tracking.AppLifecycleTracker;
import app.tracking.KibanaDeviceReporter;

import com.weltadex.android.analytics.appsflyyer.AppsFlyerAnalyticsManager;
import com.weltadex.android.storage.EndpointStorage;
import com.weltadex.android.storage.PreferencesStorage;
import com.weltadex.android.utils.PageLoadTimer;

/**
 * Abstract with only static members, so it cannot be instantiated directly; each method is called
 * with the App whose field it fills.
 */
public abstract class AppInjector {
    public static void setLifecycleObserver(App app, AppLifecycleTracker observer) {
        app.lifecycleObserver = observer;
    }

    public static void setAnalyticsManager(App app, AppsFlyerAnalyticsManager manager) {
        app.analyticsManager  = manager;
    }

    public static void setStorageManager(App app, EndpointStorage storageManager) {
        app.storageManager = storageManager;
    }

    public static void setDiComponent(App app, AnalyticsTracker component) {
        app.diComponent = component;
    }

    public static void setSessionManager(App app, KibanaDeviceReporter sessionManager) {
        app.sessionManager = sessionManager;
    }
    
    public static void setAppConfig(App app, PageLoadTimer appConfig) {
        app.appConfig = appConfig;
    }

    public static void setPreferencesStorage(App app, PreferencesStorage preferencesStorage){
        app.preferencesStorage = preferencesStorage;
    }
}
