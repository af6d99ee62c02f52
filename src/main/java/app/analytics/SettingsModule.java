package app.analytics;

import dagger.internal.Factory;

/**
 * Provider of the app-wide {@link AnalyticsTracker} for DaggerAppComponent.
 */
public final class SettingsModule {

    private SettingsModule() {
    }

    public static Factory<AnalyticsTracker> provideSettings(AuthModule module) {
        return () -> new AnalyticsTracker();
    }
}
