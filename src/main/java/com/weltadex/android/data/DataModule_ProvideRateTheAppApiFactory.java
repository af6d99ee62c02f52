package com.weltadex.android.data;

import android.content.Context;

import com.weltadex.android.data.rateus.RateTheAppApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.c_2;

import app.config.SystemConfig;

/**
 * Takes the same inputs as the PosApi factory, a Context and the SystemConfig, and turns them into
 * a RateTheAppApi.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DataModule_ProvideRateTheAppApiFactory implements c_2 {
  private final DataModule module;

  private final c_2 contextProvider;

  private final c_2 systemConfigHolderProvider;

  public DataModule_ProvideRateTheAppApiFactory(DataModule module, c_2 contextProvider,
      c_2 systemConfigHolderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.systemConfigHolderProvider = systemConfigHolderProvider;
  }

  /**
   * Nothing is cached, so every call reaches the module again with fresh provider values.
   */
  @Override
  public RateTheAppApi get() {
    return provideRateTheAppApi(module, (Context) contextProvider.get(), (SystemConfig) systemConfigHolderProvider.get());
  }

  public static DataModule_ProvideRateTheAppApiFactory create(DataModule module,
      c_2 contextProvider, c_2 systemConfigHolderProvider) {
    return new DataModule_ProvideRateTheAppApiFactory(module, contextProvider, systemConfigHolderProvider);
  }

  /**
   * Static form used without a factory instance. The module result goes through Preconditions.e
   * before the cast.
   */
  public static RateTheAppApi provideRateTheAppApi(DataModule instance, Context context,
      SystemConfig systemConfig) {
    return (RateTheAppApi) Preconditions.e(instance.provideRateTheAppApi(context, systemConfig));
  }
}
