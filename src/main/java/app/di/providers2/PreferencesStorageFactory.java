package app.di.providers2;

import app.tracking.AppLifecycleTracker;
import com.weltadex.android.storage.PreferencesStorage;

import dagger.internal.b_2;
import dagger.internal.c_2;

/**
 * This class provides getter method for
 * {@link AnalyticsProvidersModule#providePreferencesStorage} method
 */
public final class PreferencesStorageFactory implements c_2 {
  /**
   * Supplies the PreferencesStorage passed to the module on each get().
   */
  private final c_2 delegate;

  public PreferencesStorageFactory(c_2 delegate) {
    this.delegate = delegate;
  }

  public static PreferencesStorageFactory create(c_2 delegate) {
    return new PreferencesStorageFactory(delegate);
  }

  public static AppLifecycleTracker providePreferencesStorage(PreferencesStorage preferencesStorage) {
    return (AppLifecycleTracker) b_2.e(AnalyticsProvidersModule.providePreferencesStorage(preferencesStorage));
  }

  @Override
  public AppLifecycleTracker get() {
    // The cast assumes the delegate yields a PreferencesStorage. Any other type fails here with a
    // ClassCastException.
    return providePreferencesStorage((PreferencesStorage) delegate.get());
  }
}
