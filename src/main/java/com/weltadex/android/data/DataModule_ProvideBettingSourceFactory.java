/*
 * Dagger factory that produces a BettingSource by calling DataModule.provideBettingSource with the
 * client and config its providers return. Because the binding is unscoped, every get() makes a new
 * repository.
 */
package com.weltadex.android.data;

import com.weltadex.android.data.microservice.source.betting.BettingSource;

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
public final class DataModule_ProvideBettingSourceFactory implements Factory<BettingSource> {
  private final DataModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<AppConfig> envConfigProvider;

  public DataModule_ProvideBettingSourceFactory(DataModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<AppConfig> envConfigProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.envConfigProvider = envConfigProvider;
  }

  @Override
  public BettingSource get() {
    // Resolves both providers on every call, in the module method's parameter order, then
    // delegates to the static method.
    return provideBettingSource(module, okHttpClientProvider.get(), envConfigProvider.get());
  }

  // Static alternative to the constructor, taking the same three arguments.
  public static DataModule_ProvideBettingSourceFactory create(DataModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<AppConfig> envConfigProvider) {
    return new DataModule_ProvideBettingSourceFactory(module, okHttpClientProvider, envConfigProvider);
  }

  public static BettingSource provideBettingSource(DataModule instance,
      OkHttpClient okHttpClient, AppConfig envConfigHolder) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, because
    // the @Provides method is not marked @Nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideBettingSource(okHttpClient, envConfigHolder));
  }
}
