/*
 * Dagger factory that calls DataModule.provideEvdeNixApi with the OkHttpClient and AppConfig its
 * providers return, then null-checks the result. The AppConfig supplies the base URL through
 * getPirozhokApiUrl.
 */
package com.weltadex.android.data;

import com.weltadex.android.data.evdenix.EvdeNixApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.config.AppConfig;

import okhttp3.OkHttpClient;

/**
 * Factory for provideEvdeNixApi. The binding is unscoped, so each get() builds a new Retrofit
 * instance on the client the provider returns.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataModule_ProvideEvdeNixApiFactory implements Factory<EvdeNixApi> {
  private final DataModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<AppConfig> envConfigHolderProvider;

  public DataModule_ProvideEvdeNixApiFactory(DataModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<AppConfig> envConfigHolderProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.envConfigHolderProvider = envConfigHolderProvider;
  }

  @Override
  public EvdeNixApi get() {
    // Both providers are resolved on every call. The OkHttpClient binding is @Singleton, so the
    // separate Retrofit instances all share one client, with its connection pool and header
    // interceptor.
    return provideEvdeNixApi(module, okHttpClientProvider.get(), envConfigHolderProvider.get());
  }

  // Static alternative to the constructor, taking the same three arguments.
  public static DataModule_ProvideEvdeNixApiFactory create(DataModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<AppConfig> envConfigHolderProvider) {
    return new DataModule_ProvideEvdeNixApiFactory(module, okHttpClientProvider, envConfigHolderProvider);
  }

  public static EvdeNixApi provideEvdeNixApi(DataModule instance, OkHttpClient okHttpClient,
      AppConfig envConfigHolder) {
    // Throws a NullPointerException if the module method returns null, since that @Provides method
    // is not @Nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideEvdeNixApi(okHttpClient, envConfigHolder));
  }
}
