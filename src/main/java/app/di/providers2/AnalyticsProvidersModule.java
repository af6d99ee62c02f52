/*
 * Builds the analytics, tracking, configuration and page-timing objects that the factory classes
 * in this package return. Each method constructs a new instance on every call from a Context, a
 * PreferencesStorage or a DeeplinkCampaignStore, and none keeps state. provideNavigator is the
 * only instance method, so its factory must hold a module object; the rest are static and are
 * called on the class.
 */
package app.di.providers2;

import android.content.Context;

import app.bet.tracking.BetEventTracker;
import app.bet.tracking.JalveDorProvider;
import config.ConfigStore;
import config.ConfigStoreImpl;
import app.tracking.AppLifecycleTracker;
import app.tracking.KibanaDeviceReporter;
import com.weltadex.android.analytics.appsflyyer.AppsFlyerAnalyticsManager;
import com.weltadex.android.analytics.appsflyyer.CampaignStorageImpl;
import com.weltadex.android.analytics.appsflyyer.DeeplinkCampaignStore;
import com.weltadex.android.analytics.firebase.FirebaseAnalyticsManager;
import com.weltadex.android.storage.PreferencesStorage;
import com.weltadex.android.utils.PageLoadTimer;

public class AnalyticsProvidersModule {

    /**
     * Returns a BetEventTracker, exposed only as JalveDorProvider.
     */
    JalveDorProvider provideNavigator(Context context) {
        return new BetEventTracker(context);
    }

    /**
     * Produces an AppLifecycleTracker wrapping the given storage.
     */
    static AppLifecycleTracker providePreferencesStorage(PreferencesStorage preferencesStorage) {
        return new AppLifecycleTracker(preferencesStorage);
    }

    static AppsFlyerAnalyticsManager provideAppsFlyerManager(DeeplinkCampaignStore store) {
        return new AppsFlyerAnalyticsManager(store);
    }

    static DeeplinkCampaignStore provideCampaignStorage(Context context) {
        return new CampaignStorageImpl(context);
    }

    static FirebaseAnalyticsManager provideFirebaseAnalyticsManager(Context context) {
        return new FirebaseAnalyticsManager(context);
    }

    static ConfigStore provideAnalyticsTracker(Context context) {
        return new ConfigStoreImpl(context);
    }

    static KibanaDeviceReporter provideSessionStore(Context context, PreferencesStorage storage) {
        return new KibanaDeviceReporter(context, storage);
    }

    static PageLoadTimer provideUtils() {
        return new PageLoadTimer();
    }
}
