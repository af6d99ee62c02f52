package app.di.providers2;

import com.weltadex.android.analytics.appsflyyer.AppsFlyerAnalyticsManager;
import com.weltadex.android.analytics.appsflyyer.DeeplinkCampaignStore;

import dagger.internal.b_2;
import dagger.internal.c_2;

/**
 * This class provides getter method for
 * {@link AnalyticsProvidersModule#provideAppsFlyerManager} method
 */
public final class AppsFlyerManagerFactory implements c_2 {
  /**
   * Supplies the campaign store. It is read again on every get(), so nothing is cached in this
   * factory.
   */
  private final c_2 delegate;

  public AppsFlyerManagerFactory(c_2 delegate) {
    this.delegate = delegate;
  }

  public static AppsFlyerManagerFactory create(c_2 delegate) {
    return new AppsFlyerManagerFactory(delegate);
  }

  public static AppsFlyerAnalyticsManager provideAppsFlyerManager(DeeplinkCampaignStore store) {
    return (AppsFlyerAnalyticsManager) b_2.e(AnalyticsProvidersModule.provideAppsFlyerManager(store));
  }

  @Override
  public AppsFlyerAnalyticsManager get() {
    // If the delegate returns something other than a DeeplinkCampaignStore, this cast throws
    // ClassCastException.
    return provideAppsFlyerManager((DeeplinkCampaignStore) delegate.get());
  }
}
