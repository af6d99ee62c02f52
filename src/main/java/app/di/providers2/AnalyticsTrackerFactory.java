package app.di.providers2;

import android.content.Context;

import config.ConfigStore;

import dagger.internal.b_2;
import dagger.internal.c_2;

/**
 * This class provides getter method for
 * {@link AnalyticsProvidersModule#provideAnalyticsTracker} method
 */
public final class AnalyticsTrackerFactory implements c_2 {
  /**
   * Supplies the Context used to build the ConfigStore.
   */
  private final c_2 delegate;

  public AnalyticsTrackerFactory(c_2 delegate) {
    this.delegate = delegate;
  }

  public static AnalyticsTrackerFactory create(c_2 delegate) {
    return new AnalyticsTrackerFactory(delegate);
  }

  /**
   * Returns a ConfigStore built from the given Context, as does the module method of the same
   * name.
   */
  public static ConfigStore provideAnalyticsTracker(Context context) {
    return (ConfigStore) b_2.e(AnalyticsProvidersModule.provideAnalyticsTracker(context));
  }

  @Override
  public ConfigStore get() {
    return provideAnalyticsTracker((Context) delegate.get());
  }
}
