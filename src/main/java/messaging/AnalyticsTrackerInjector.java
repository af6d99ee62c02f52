/*
 * Writes the lazy preferences handle straight into the tracker's field. The tracker must already
 * exist, and the storage is built only when it first calls get.
 */
package messaging;

import app.analytics.AnalyticsTracker;

import com.weltadex.android.storage.PreferencesStorage;

import dagger.Lazy;

/**
 * Sets AnalyticsTracker's injected fields for DaggerAppComponent.
 */
public final class AnalyticsTrackerInjector {

    private AnalyticsTrackerInjector() {
    }

    public static void injectPreferences(AnalyticsTracker instance, Lazy<PreferencesStorage> preferences) {
        instance.injector = preferences;
    }
}
