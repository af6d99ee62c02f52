/*
 * Hands AppsFlyerAnalyticsManager instances to the dependency graph, each built around a
 * DeeplinkCampaignStore drawn from the wrapped provider at call time. The static method builds one
 * without a factory and throws NullPointerException if the module returns null.
 */
package app.di.providers2;

import com.weltadex.android.analytics.appsflyyer.AppsFlyerAnalyticsManager;
import com.weltadex.android.analytics.appsflyyer.DeeplinkCampaignStore;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * This class provides getter method for
 * {@link AnalyticsProvidersModule#provideAppsFlyerManager} method
 */
public final class AppsFlyerManagerFactory implements Provider {
  private final Provider delegate;

  public AppsFlyerManagerFactory(Provider delegate) {
    this.delegate = delegate;
  }

  public static AppsFlyerManagerFactory create(Provider delegate) {
    return new AppsFlyerManagerFactory(delegate);
  }

  public static AppsFlyerAnalyticsManager provideAppsFlyerManager(DeeplinkCampaignStore store) {
    return (AppsFlyerAnalyticsManager) Preconditions.checkNotNullFromProvides(AnalyticsProvidersModule.provideAppsFlyerManager(store));
  }

  @Override
  public AppsFlyerAnalyticsManager get() {
    // Each call makes a new manager, and the delegate must yield a DeeplinkCampaignStore or the
    // cast throws.
    return provideAppsFlyerManager((DeeplinkCampaignStore) delegate.get());
  }
}
