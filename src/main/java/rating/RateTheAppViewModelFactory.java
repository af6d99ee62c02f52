/*
 * Static builder that passes the application and two lazy handles to the view model's constructor.
 * Each call makes a new view model, and the source and account store are built only when it first
 * asks.
 */
package rating;

import android.app.Application;

import app.account.crypto.AccountStore;

import com.weltadex.android.data.rateus.RateTheAppSource;
import com.weltadex.android.screen.main.dialog.rateUs.RateTheAppViewModel;

import dagger.Lazy;

/**
 * Builds RateTheAppViewModel for DaggerAppComponent.
 */
public final class RateTheAppViewModelFactory {

    private RateTheAppViewModelFactory() {
    }

    public static RateTheAppViewModel create(Application app, Lazy<RateTheAppSource> rateTheAppSource, Lazy<AccountStore> accountController) {
        return new RateTheAppViewModel(app, rateTheAppSource, accountController);
    }
}
