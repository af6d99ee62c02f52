/*
 * Three static setters, one per injected field of the rate-the-app dialog fragment. Each assigns
 * its argument directly, so the fragment must exist first.
 */
package rating;

import app.config.SystemConfig;

import com.weltadex.android.screen.main.dialog.rateUs.RateTheAppBottomSheetDialogFragment;
import com.weltadex.android.screen.main.dialog.rateUs.RateTheAppViewModel;
import com.weltadex.android.storage.PreferencesStorage;

import dagger.Lazy;

/**
 * Sets RateTheAppBottomSheetDialogFragment's injected fields for DaggerAppComponent.
 */
public final class RateTheAppDialogInjector {

    private RateTheAppDialogInjector() {
    }

    public static void injectPreferences(RateTheAppBottomSheetDialogFragment instance, Lazy<PreferencesStorage> preferencesStorage) {
        instance.preferencesStorage = preferencesStorage;
    }

    /**
     * Stores the lazy system config; like the preferences, it is resolved only when the fragment
     * first calls get.
     */
    public static void injectApiHeaders(RateTheAppBottomSheetDialogFragment instance, Lazy<SystemConfig> systemConfigHolder) {
        instance.systemConfigHolder = systemConfigHolder;
    }

    /**
     * The view model comes as a built instance, not a Lazy, so it already exists when this runs.
     */
    public static void injectViewModel(RateTheAppBottomSheetDialogFragment instance, RateTheAppViewModel viewModel) {
        instance.rateTheAppViewModel = viewModel;
    }
}
