/*
 * Builds a SportSource for Dagger from an OkHttpClient and an AppConfig taken from two upstream
 * providers, and hands construction to DataModule.provideSportSource. Most bindings in this
 * package are marked singleton, but this one's ScopeMetadata carries no scope. Nothing marks a
 * SportSource for reuse, and each get() calls the module method again.
 */
package com.weltadex.android.data;

import com.weltadex.android.data.microservice.source.streamBet.sport.SportSource;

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
public final class DataModule_ProvideSportSourceFactory implements Provider {
  private final DataModule module;

  private final Provider okHttpClientProvider;

  private final Provider envConfigProvider;

  public DataModule_ProvideSportSourceFactory(DataModule module,
      Provider okHttpClientProvider, Provider envConfigProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.envConfigProvider = envConfigProvider;
  }

  @Override
  public SportSource get() {
    // Both providers are read on each call, in argument order. A wrongly typed provider fails at
    // the casts with ClassCastException.
    return provideSportSource(module, (OkHttpClient) okHttpClientProvider.get(), (AppConfig) envConfigProvider.get());
  }

  public static DataModule_ProvideSportSourceFactory create(DataModule module,
      Provider okHttpClientProvider, Provider envConfigProvider) {
    return new DataModule_ProvideSportSourceFactory(module, okHttpClientProvider, envConfigProvider);
  }

  public static SportSource provideSportSource(DataModule instance, OkHttpClient okHttpClient,
      AppConfig envConfig) {
    // A null SportSource from the module throws NullPointerException here.
    return (SportSource) Preconditions.checkNotNullFromProvides(instance.provideSportSource(okHttpClient, envConfig));
  }
}
