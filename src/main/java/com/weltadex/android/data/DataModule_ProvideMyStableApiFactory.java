/*
 * Builds a MyStableApi for Dagger from an OkHttpClient and an AppConfig, each taken from its own
 * upstream provider, and hands construction to DataModule.provideMyStableApi. The constructor and
 * create only store the module and the providers. All the work happens on get(), which routes
 * through the static helper so that both entry points share the same null check.
 */
package com.weltadex.android.data;

import com.weltadex.android.data.mystable.MyStableApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import app.config.AppConfig;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DataModule_ProvideMyStableApiFactory implements Provider {
  private final DataModule module;

  private final Provider okHttpClientProvider;

  private final Provider envConfigHolderProvider;

  public DataModule_ProvideMyStableApiFactory(DataModule module,
      Provider okHttpClientProvider,
      Provider envConfigHolderProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.envConfigHolderProvider = envConfigHolderProvider;
  }

  @Override
  public MyStableApi get() {
    // Both providers are read on every call, client first and then config, and the casts fail with
    // ClassCastException on a wrongly typed provider.
    return provideMyStableApi(module, (OkHttpClient) okHttpClientProvider.get(),
        (AppConfig) envConfigHolderProvider.get());
  }

  public static DataModule_ProvideMyStableApiFactory create(DataModule module,
      Provider okHttpClientProvider,
      Provider envConfigHolderProvider) {
    return new DataModule_ProvideMyStableApiFactory(module, okHttpClientProvider, envConfigHolderProvider);
  }

  public static MyStableApi provideMyStableApi(DataModule instance, OkHttpClient okHttpClient,
      AppConfig appConfig) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // a null fails here instead of reaching a consumer.
    return (MyStableApi) Preconditions.checkNotNullFromProvides(instance.provideMyStableApi(okHttpClient, appConfig));
  }
}
