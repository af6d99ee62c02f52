package app.di.providers2;

import android.content.Context;

import com.weltadex.android.analytics.appsflyyer.DeeplinkCampaignStore;

import dagger.internal.b_2;
import dagger.internal.c_2;

/**
 * This class provides getter method for
 * {@link AnalyticsProvidersModule#provideCampaignStorage} method
 */
public final class CampaignStorageFactory implements c_2 {
  /**
   * Supplies the Context handed to the storage on each get().
   */
  private final c_2 delegate;

  public CampaignStorageFactory(c_2 delegate) {
    this.delegate = delegate;
  }

  public static CampaignStorageFactory create(c_2 delegate) {
    return new CampaignStorageFactory(delegate);
  }

  public static DeeplinkCampaignStore provideCampaignStorage(Context context) {
    return (DeeplinkCampaignStore) b_2.e(AnalyticsProvidersModule.provideCampaignStorage(context));
  }

  @Override
  public DeeplinkCampaignStore get() {
    // Each call builds a new store from whatever Context the delegate returns at that moment.
    return provideCampaignStorage((Context) delegate.get());
  }
}
