/*
 * Builds a RateTheAppApi for Dagger from an Android Context and a SystemConfig supplied by two
 * upstream providers, with DataModule.provideRateTheAppApi doing the construction. Callers that
 * already hold the inputs can use the static provideRateTheAppApi to skip the providers and still
 * get the same null check as get().
 */
package com.weltadex.android.data;

import android.content.Context;

import com.weltadex.android.data.rateus.RateTheAppApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Provider;

import app.config.SystemConfig;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DataModule_ProvideRateTheAppApiFactory implements Provider {
  private final DataModule module;

  private final Provider contextProvider;

  private final Provider systemConfigHolderProvider;

  public DataModule_ProvideRateTheAppApiFactory(DataModule module, Provider contextProvider,
      Provider systemConfigHolderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.systemConfigHolderProvider = systemConfigHolderProvider;
  }

  @Override
  public RateTheAppApi get() {
    // The providers are read lazily, context then config, only when this method runs. A provider
    // wired to the wrong type fails at these casts.
    return provideRateTheAppApi(module, (Context) contextProvider.get(), (SystemConfig) systemConfigHolderProvider.get());
  }

  public static DataModule_ProvideRateTheAppApiFactory create(DataModule module,
      Provider contextProvider, Provider systemConfigHolderProvider) {
    return new DataModule_ProvideRateTheAppApiFactory(module, contextProvider, systemConfigHolderProvider);
  }

  public static RateTheAppApi provideRateTheAppApi(DataModule instance, Context context,
      SystemConfig systemConfig) {
    // NullPointerException is thrown here when the module method returns null.
    return (RateTheAppApi) Preconditions.checkNotNullFromProvides(instance.provideRateTheAppApi(context, systemConfig));
  }
}
