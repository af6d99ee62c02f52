/*
 * Two static setters that write lazy handles into the view model's fields after it is built, e.g.
 * by RateTheAppViewModelFactory.create. Neither handle is resolved here.
 */
package rating;

import app.config.SystemConfig;

import com.weltadex.android.screen.main.dialog.rateUs.RateTheAppViewModel;
import com.weltadex.android.storage.PreferencesStorage;

import dagger.Lazy;

/**
 * Sets RateTheAppViewModel's injected fields for DaggerAppComponent.
 */
public final class RateTheAppViewModelInjector {

    private RateTheAppViewModelInjector() {
    }

    public static void injectPreferences(RateTheAppViewModel instance, Lazy<PreferencesStorage> preferencesStorage) {
        instance.preferencesStorage = preferencesStorage;
    }

    public static void injectApiHeaders(RateTheAppViewModel instance, Lazy<SystemConfig> systemConfigHolder) {
        instance.systemConfigHolder = systemConfigHolder;
    }
}
