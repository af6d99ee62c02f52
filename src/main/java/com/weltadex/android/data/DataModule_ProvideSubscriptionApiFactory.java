/*
 * Builds a SubscriptionApi for Dagger from an OkHttpClient and an AppConfig supplied by two
 * upstream providers, with DataModule.provideSubscriptionApi doing the construction. The
 * constructor and create only store the module and the providers. get() routes through the static
 * provideSubscriptionApi, so both entry points share the null check. The singleton scope is
 * recorded as metadata and is not enforced in this class.
 */
package com.weltadex.android.data;

import com.weltadex.android.data.subscription.SubscriptionApi;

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
public final class DataModule_ProvideSubscriptionApiFactory implements Provider {
  private final DataModule module;

  private final Provider okHttpClientProvider;

  private final Provider envConfigHolderProvider;

  public DataModule_ProvideSubscriptionApiFactory(DataModule module,
      Provider okHttpClientProvider,
      Provider envConfigHolderProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.envConfigHolderProvider = envConfigHolderProvider;
  }

  @Override
  public SubscriptionApi get() {
    // Both providers are read again on every call, and the casts throw ClassCastException on a
    // miswired provider.
    return provideSubscriptionApi(module, (OkHttpClient) okHttpClientProvider.get(),
        (AppConfig) envConfigHolderProvider.get());
  }

  public static DataModule_ProvideSubscriptionApiFactory create(DataModule module,
      Provider okHttpClientProvider,
      Provider envConfigHolderProvider) {
    return new DataModule_ProvideSubscriptionApiFactory(module, okHttpClientProvider, envConfigHolderProvider);
  }

  public static SubscriptionApi provideSubscriptionApi(DataModule instance,
      OkHttpClient okHttpClient, AppConfig appConfig) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException instead of
    // passing null on to consumers.
    return (SubscriptionApi) Preconditions.checkNotNullFromProvides(instance.provideSubscriptionApi(okHttpClient, appConfig));
  }
}
