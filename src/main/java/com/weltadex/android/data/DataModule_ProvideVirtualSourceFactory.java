package com.weltadex.android.data;

import com.weltadex.android.data.microservice.source.streamBet.virtual.VirtualSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.c_2;

import okhttp3.OkHttpClient;

import app.config.AppConfig;

/**
 * The scope metadata is empty here, as it is for SportSource, so VirtualSource carries no
 * Singleton scope.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DataModule_ProvideVirtualSourceFactory implements c_2 {
  private final DataModule module;

  private final c_2 okHttpClientProvider;

  private final c_2 envConfigProvider;

  public DataModule_ProvideVirtualSourceFactory(DataModule module,
      c_2 okHttpClientProvider, c_2 envConfigProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.envConfigProvider = envConfigProvider;
  }

  /**
   * Every call takes a client and config from the providers and asks the module again.
   */
  @Override
  public VirtualSource get() {
    return provideVirtualSource(module, (OkHttpClient) okHttpClientProvider.get(), (AppConfig) envConfigProvider.get());
  }

  public static DataModule_ProvideVirtualSourceFactory create(DataModule module,
      c_2 okHttpClientProvider, c_2 envConfigProvider) {
    return new DataModule_ProvideVirtualSourceFactory(module, okHttpClientProvider, envConfigProvider);
  }

  /**
   * Argument order is client, then config, matching the module method.
   */
  public static VirtualSource provideVirtualSource(DataModule instance, OkHttpClient okHttpClient,
      AppConfig envConfig) {
    return (VirtualSource) Preconditions.e(instance.provideVirtualSource(okHttpClient, envConfig));
  }
}
