/*
 * Builds a RateTheAppSource for Dagger by resolving a RateTheAppApi from one upstream provider and
 * passing it to DataModule.provideRateTheAppSource. The factory holds no state beyond the module
 * and that provider, so every get() runs the module method again. Any reuse of the result comes
 * from scoping applied outside this class.
 */
package com.weltadex.android.data;

import com.weltadex.android.data.rateus.RateTheAppApi;
import com.weltadex.android.data.rateus.RateTheAppSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DataModule_ProvideRateTheAppSourceFactory implements Provider {
  private final DataModule module;

  private final Provider rateTheAppApiProvider;

  public DataModule_ProvideRateTheAppSourceFactory(DataModule module,
      Provider rateTheAppApiProvider) {
    this.module = module;
    this.rateTheAppApiProvider = rateTheAppApiProvider;
  }

  @Override
  public RateTheAppSource get() {
    // The raw Provider yields Object, so a miswired provider throws ClassCastException at this
    // cast.
    return provideRateTheAppSource(module, (RateTheAppApi) rateTheAppApiProvider.get());
  }

  public static DataModule_ProvideRateTheAppSourceFactory create(DataModule module,
      Provider rateTheAppApiProvider) {
    return new DataModule_ProvideRateTheAppSourceFactory(module, rateTheAppApiProvider);
  }

  public static RateTheAppSource provideRateTheAppSource(DataModule instance,
      RateTheAppApi rateTheAppApi) {
    // A null from the module throws NullPointerException here.
    return (RateTheAppSource) Preconditions.checkNotNullFromProvides(instance.provideRateTheAppSource(rateTheAppApi));
  }
}
