/*
 * Turns a PreferencesStorage from the wrapped provider into a new AppLifecycleTracker on each
 * get(), through AnalyticsProvidersModule.providePreferencesStorage. The result is checked for
 * null, and the delegate's value must be a PreferencesStorage or the cast throws
 * ClassCastException.
 */
package app.di.providers2;

import app.tracking.AppLifecycleTracker;
import com.weltadex.android.storage.PreferencesStorage;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * This class provides getter method for
 * {@link AnalyticsProvidersModule#providePreferencesStorage} method
 */
public final class PreferencesStorageFactory implements Provider {
  private final Provider delegate;

  public PreferencesStorageFactory(Provider delegate) {
    this.delegate = delegate;
  }

  public static PreferencesStorageFactory create(Provider delegate) {
    return new PreferencesStorageFactory(delegate);
  }

  public static AppLifecycleTracker providePreferencesStorage(PreferencesStorage preferencesStorage) {
    return (AppLifecycleTracker) Preconditions.checkNotNullFromProvides(AnalyticsProvidersModule.providePreferencesStorage(preferencesStorage));
  }

  @Override
  public AppLifecycleTracker get() {
    return providePreferencesStorage((PreferencesStorage) delegate.get());
  }
}
