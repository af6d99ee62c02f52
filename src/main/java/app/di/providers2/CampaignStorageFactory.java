/*
 * Hands DeeplinkCampaignStore instances to the dependency graph, each a new CampaignStorageImpl
 * built from the Context the wrapped provider returns. The static method checks the module result
 * for null, throwing NullPointerException if it is missing.
 */
package app.di.providers2;

import android.content.Context;

import com.weltadex.android.analytics.appsflyyer.DeeplinkCampaignStore;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * This class provides getter method for
 * {@link AnalyticsProvidersModule#provideCampaignStorage} method
 */
public final class CampaignStorageFactory implements Provider {
  private final Provider delegate;

  public CampaignStorageFactory(Provider delegate) {
    this.delegate = delegate;
  }

  public static CampaignStorageFactory create(Provider delegate) {
    return new CampaignStorageFactory(delegate);
  }

  public static DeeplinkCampaignStore provideCampaignStorage(Context context) {
    return (DeeplinkCampaignStore) Preconditions.checkNotNullFromProvides(AnalyticsProvidersModule.provideCampaignStorage(context));
  }

  @Override
  public DeeplinkCampaignStore get() {
    // The Context is fetched again on every call.
    return provideCampaignStorage((Context) delegate.get());
  }
}
