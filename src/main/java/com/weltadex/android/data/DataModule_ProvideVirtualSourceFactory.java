/*
 * Builds a VirtualSource for Dagger from an OkHttpClient and an AppConfig drawn from two upstream
 * providers, and hands construction to DataModule.provideVirtualSource. Its ScopeMetadata names no
 * scope, so the binding is unscoped. Every get() calls the module method again, and any sharing
 * depends on what that method returns.
 */
package com.weltadex.android.data;

import com.weltadex.android.data.microservice.source.streamBet.virtual.VirtualSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import app.config.AppConfig;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DataModule_ProvideVirtualSourceFactory implements Provider {
  private final DataModule module;

  private final Provider okHttpClientProvider;

  private final Provider envConfigProvider;

  public DataModule_ProvideVirtualSourceFactory(DataModule module,
      Provider okHttpClientProvider, Provider envConfigProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.envConfigProvider = envConfigProvider;
  }

  @Override
  public VirtualSource get() {
    // Providers are read in argument order on each call. The static helper then rejects a null
    // module result with NullPointerException.
    return provideVirtualSource(module, (OkHttpClient) okHttpClientProvider.get(), (AppConfig) envConfigProvider.get());
  }

  public static DataModule_ProvideVirtualSourceFactory create(DataModule module,
      Provider okHttpClientProvider, Provider envConfigProvider) {
    return new DataModule_ProvideVirtualSourceFactory(module, okHttpClientProvider, envConfigProvider);
  }

  public static VirtualSource provideVirtualSource(DataModule instance, OkHttpClient okHttpClient,
      AppConfig envConfig) {
    // The null check here is the only validation applied to the module's result.
    return (VirtualSource) Preconditions.checkNotNullFromProvides(instance.provideVirtualSource(okHttpClient, envConfig));
  }
}
