/*
 * Builds a PosApi for Dagger from an Android Context and a SystemConfig, each drawn from its own
 * upstream provider, and hands construction to DataModule.providePosApi. The constructor and
 * create only store references. Both providers are read only when get() runs, in argument order:
 * context first, then config.
 */
package com.weltadex.android.data;

import android.content.Context;

import com.weltadex.android.data.posapi.PosApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Provider;

import app.config.SystemConfig;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DataModule_ProvidePosApiFactory implements Provider {
  private final DataModule module;

  private final Provider contextProvider;

  private final Provider systemConfigHolderProvider;

  public DataModule_ProvidePosApiFactory(DataModule module, Provider contextProvider,
      Provider systemConfigHolderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.systemConfigHolderProvider = systemConfigHolderProvider;
  }

  @Override
  public PosApi get() {
    // Both casts depend on the providers being wired to Context and SystemConfig. A mismatch
    // throws ClassCastException at this call, not when the factory is created.
    return providePosApi(module, (Context) contextProvider.get(), (SystemConfig) systemConfigHolderProvider.get());
  }

  public static DataModule_ProvidePosApiFactory create(DataModule module,
      Provider contextProvider, Provider systemConfigHolderProvider) {
    return new DataModule_ProvidePosApiFactory(module, contextProvider, systemConfigHolderProvider);
  }

  public static PosApi providePosApi(DataModule instance, Context context,
      SystemConfig systemConfig) {
    // A null PosApi from the module method throws NullPointerException instead of being returned.
    return (PosApi) Preconditions.checkNotNullFromProvides(instance.providePosApi(context, systemConfig));
  }
}
