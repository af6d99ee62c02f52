/*
 * Builds a KeystoneSource for Dagger. It pulls a KeystoneApi and an ActivityNavigator from two
 * upstream providers and passes them to DataModule.provideKeystoneSource. get() and the static
 * provideKeystoneSource share one path, so the null check holds whichever entry point a caller
 * uses. The singleton scope recorded above the class is only metadata, because nothing in this
 * class caches a result.
 */
package com.weltadex.android.data;

import app.navigation.ActivityNavigator;

import com.weltadex.android.data.keystone.KeystoneApi;
import com.weltadex.android.data.keystone.KeystoneSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DataModule_ProvideKeystoneSourceFactory implements Provider {
  private final DataModule module;

  private final Provider keystoneApiProvider;

  private final Provider connectionHelperProvider;

  public DataModule_ProvideKeystoneSourceFactory(DataModule module,
      Provider keystoneApiProvider,
      Provider connectionHelperProvider) {
    this.module = module;
    this.keystoneApiProvider = keystoneApiProvider;
    this.connectionHelperProvider = connectionHelperProvider;
  }

  @Override
  public KeystoneSource get() {
    // Each call fetches fresh values from both providers and rebuilds through the module. The raw
    // Provider returns Object, so these casts throw ClassCastException if a provider was wired to
    // a different type.
    return provideKeystoneSource(module, (KeystoneApi) keystoneApiProvider.get(),
        (ActivityNavigator) connectionHelperProvider.get());
  }

  public static DataModule_ProvideKeystoneSourceFactory create(DataModule module,
      Provider keystoneApiProvider,
      Provider connectionHelperProvider) {
    return new DataModule_ProvideKeystoneSourceFactory(module, keystoneApiProvider, connectionHelperProvider);
  }

  public static KeystoneSource provideKeystoneSource(DataModule instance,
      KeystoneApi keystoneApi, ActivityNavigator connectionHelper) {
    return (KeystoneSource) Preconditions.checkNotNullFromProvides(instance.provideKeystoneSource(keystoneApi, connectionHelper));
  }
}
