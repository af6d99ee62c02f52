/*
 * Supplies the OkHttpClient binding by passing an Android Context from the upstream provider to
 * DataModule.provideOkHttpClient and rejecting a null result. The singleton scope is recorded only
 * as metadata. This class itself calls the module method again on every get().
 */
package com.weltadex.android.data;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DataModule_ProvideOkHttpClientFactory implements Provider {
  private final DataModule module;

  private final Provider contextProvider;

  public DataModule_ProvideOkHttpClientFactory(DataModule module,
      Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    // The Context is fetched from its provider on each call, and a provider of another type fails
    // at the cast.
    return provideOkHttpClient(module, (Context) contextProvider.get());
  }

  public static DataModule_ProvideOkHttpClientFactory create(DataModule module,
      Provider contextProvider) {
    return new DataModule_ProvideOkHttpClientFactory(module, contextProvider);
  }

  public static OkHttpClient provideOkHttpClient(DataModule instance, Context context) {
    // A null client from the module raises NullPointerException here rather than later, at first
    // use.
    return (OkHttpClient) Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(context));
  }
}
