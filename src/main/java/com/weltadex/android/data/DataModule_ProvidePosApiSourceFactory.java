/*
 * Builds a PosApiSource for Dagger by combining a PosApi with an ActivityNavigator through
 * DataModule.providePosApiSource. Both inputs are resolved from upstream providers. The PosApi
 * input is itself a provided binding, so this source can only be built once the PosApi provider
 * can deliver. Nothing is resolved until get() is called.
 */
package com.weltadex.android.data;

import app.navigation.ActivityNavigator;

import com.weltadex.android.data.posapi.PosApi;
import com.weltadex.android.data.posapi.PosApiSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DataModule_ProvidePosApiSourceFactory implements Provider {
  private final DataModule module;

  private final Provider posApiProvider;

  private final Provider connectionHelperProvider;

  public DataModule_ProvidePosApiSourceFactory(DataModule module,
      Provider posApiProvider, Provider connectionHelperProvider) {
    this.module = module;
    this.posApiProvider = posApiProvider;
    this.connectionHelperProvider = connectionHelperProvider;
  }

  @Override
  public PosApiSource get() {
    // Each call reads both providers again and hands the values to the static helper, which shares
    // its null check with direct callers.
    return providePosApiSource(module, (PosApi) posApiProvider.get(), (ActivityNavigator) connectionHelperProvider.get());
  }

  public static DataModule_ProvidePosApiSourceFactory create(DataModule module,
      Provider posApiProvider, Provider connectionHelperProvider) {
    return new DataModule_ProvidePosApiSourceFactory(module, posApiProvider, connectionHelperProvider);
  }

  public static PosApiSource providePosApiSource(DataModule instance, PosApi posApi,
      ActivityNavigator connectionHelper) {
    // The module result is checked for null, and a null throws NullPointerException here.
    return (PosApiSource) Preconditions.checkNotNullFromProvides(instance.providePosApiSource(posApi, connectionHelper));
  }
}
