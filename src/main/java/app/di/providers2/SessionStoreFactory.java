/*
 * Builds a KibanaDeviceReporter from a Context and a PreferencesStorage through
 * AnalyticsProvidersModule.provideSessionStore. Both wrapped providers are queried on every get(),
 * and a new reporter is made each time.
 */
package app.di.providers2;

import android.content.Context;

import app.tracking.KibanaDeviceReporter;
import com.weltadex.android.storage.PreferencesStorage;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * This class provides getter method for
 * {@link AnalyticsProvidersModule#provideSessionStore} method
 */
public final class SessionStoreFactory implements Provider {
  private final Provider contextProvider;

  private final Provider storageProvider;

  /**
   * Argument order matters: the first provider must yield the Context and the second the storage,
   * or the casts in get() throw ClassCastException.
   */
  public SessionStoreFactory(Provider contextProvider,
      Provider storageProvider) {
    this.contextProvider = contextProvider;
    this.storageProvider = storageProvider;
  }

  public static SessionStoreFactory create(Provider contextProvider,
      Provider storageProvider) {
    return new SessionStoreFactory(contextProvider, storageProvider);
  }

  public static KibanaDeviceReporter provideSessionStore(Context context,
      PreferencesStorage storage) {
    return (KibanaDeviceReporter) Preconditions.checkNotNullFromProvides(AnalyticsProvidersModule.provideSessionStore(context, storage));
  }

  @Override
  public KibanaDeviceReporter get() {
    return provideSessionStore((Context) contextProvider.get(), (PreferencesStorage) storageProvider.get());
  }
}
