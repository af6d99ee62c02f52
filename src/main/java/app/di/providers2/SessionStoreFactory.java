package app.di.providers2;

import android.content.Context;

import app.tracking.KibanaDeviceReporter;
import com.weltadex.android.storage.PreferencesStorage;

import dagger.internal.b_2;
import dagger.internal.c_2;

/**
 * This class provides getter method for
 * {@link AnalyticsProvidersModule#provideSessionStore} method
 */
public final class SessionStoreFactory implements c_2 {
  /**
   * Both providers are read on every get(), and the built reporter is never cached.
   */
  private final c_2 contextProvider;

  private final c_2 storageProvider;

  public SessionStoreFactory(c_2 contextProvider,
      c_2 storageProvider) {
    this.contextProvider = contextProvider;
    this.storageProvider = storageProvider;
  }

  public static SessionStoreFactory create(c_2 contextProvider,
      c_2 storageProvider) {
    return new SessionStoreFactory(contextProvider, storageProvider);
  }

  public static KibanaDeviceReporter provideSessionStore(Context context,
      PreferencesStorage storage) {
    return (KibanaDeviceReporter) b_2.e(AnalyticsProvidersModule.provideSessionStore(context, storage));
  }

  @Override
  public KibanaDeviceReporter get() {
    // The context provider is read before the storage provider. Each must yield the type it is
    // cast to, or a ClassCastException is thrown.
    return provideSessionStore((Context) contextProvider.get(), (PreferencesStorage) storageProvider.get());
  }
}
