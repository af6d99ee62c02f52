/*
 * Hands ConfigStore instances to the dependency graph. Each get() takes a Context from the wrapped
 * provider and passes it to AnalyticsProvidersModule.provideAnalyticsTracker, which builds a new
 * ConfigStoreImpl every time.
 */
package app.di.providers2;

import android.content.Context;

import config.ConfigStore;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * This class provides getter method for
 * {@link AnalyticsProvidersModule#provideAnalyticsTracker} method
 */
public final class AnalyticsTrackerFactory implements Provider {
  private final Provider delegate;

  public AnalyticsTrackerFactory(Provider delegate) {
    this.delegate = delegate;
  }

  public static AnalyticsTrackerFactory create(Provider delegate) {
    return new AnalyticsTrackerFactory(delegate);
  }

  public static ConfigStore provideAnalyticsTracker(Context context) {
    return (ConfigStore) Preconditions.checkNotNullFromProvides(AnalyticsProvidersModule.provideAnalyticsTracker(context));
  }

  @Override
  public ConfigStore get() {
    // The cast throws ClassCastException if the delegate yields anything but a Context.
    return provideAnalyticsTracker((Context) delegate.get());
  }
}
