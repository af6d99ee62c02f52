/*
 * Dagger factory that produces a KeystoneApi by passing AppConfig and the OkHttpClient from its
 * providers to DataModule.provideKeystoneApi. It returns the null-checked result.
 */
package com.weltadex.android.data;

import com.weltadex.android.data.keystone.KeystoneApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.config.AppConfig;

import okhttp3.OkHttpClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataModule_ProvideKeystoneApiFactory implements Factory<KeystoneApi> {
  private final DataModule module;

  private final Provider<AppConfig> envConfigHolderProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  // Takes the config provider before the client provider, matching the parameter order of the
  // module method.
  public DataModule_ProvideKeystoneApiFactory(DataModule module,
      Provider<AppConfig> envConfigHolderProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.envConfigHolderProvider = envConfigHolderProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public KeystoneApi get() {
    // Both providers are resolved on each call, and the binding is unscoped, so every get() builds
    // a new Retrofit instance with the Keystone converter.
    return provideKeystoneApi(module, envConfigHolderProvider.get(), okHttpClientProvider.get());
  }

  // Static alternative to the constructor, taking the same arguments in the same order.
  public static DataModule_ProvideKeystoneApiFactory create(DataModule module,
      Provider<AppConfig> envConfigHolderProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new DataModule_ProvideKeystoneApiFactory(module, envConfigHolderProvider, okHttpClientProvider);
  }

  public static KeystoneApi provideKeystoneApi(DataModule instance, AppConfig envConfigHolder,
      OkHttpClient okHttpClient) {
    // Throws a NullPointerException if the module method returns null, because that @Provides
    // method is not @Nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideKeystoneApi(envConfigHolder, okHttpClient));
  }
}
