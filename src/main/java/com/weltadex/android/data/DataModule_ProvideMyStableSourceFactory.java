/*
 * Builds a MyStableSource for Dagger by resolving a MyStableApi from one upstream provider and
 * handing it to DataModule.provideMyStableSource. The API provider is read on every get(). Whether
 * the same MyStableApi is reused therefore depends on how that provider is scoped, not on this
 * class.
 */
package com.weltadex.android.data;

import com.weltadex.android.data.mystable.MyStableApi;
import com.weltadex.android.data.mystable.MyStableSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DataModule_ProvideMyStableSourceFactory implements Provider {
  private final DataModule module;

  private final Provider myStableApiProvider;

  public DataModule_ProvideMyStableSourceFactory(DataModule module,
      Provider myStableApiProvider) {
    this.module = module;
    this.myStableApiProvider = myStableApiProvider;
  }

  @Override
  public MyStableSource get() {
    // The raw Provider returns Object, so this cast is where a miswired dependency surfaces as
    // ClassCastException.
    return provideMyStableSource(module, (MyStableApi) myStableApiProvider.get());
  }

  public static DataModule_ProvideMyStableSourceFactory create(DataModule module,
      Provider myStableApiProvider) {
    return new DataModule_ProvideMyStableSourceFactory(module, myStableApiProvider);
  }

  public static MyStableSource provideMyStableSource(DataModule instance,
      MyStableApi myStableApi) {
    // A null from the module method throws NullPointerException here.
    return (MyStableSource) Preconditions.checkNotNullFromProvides(instance.provideMyStableSource(myStableApi));
  }
}
