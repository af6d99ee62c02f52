/*
 * Dagger factory that passes an EvdeNixApi from its provider to DataModule.provideFreeBetSource
 * and returns the null-checked repository.
 */
package com.weltadex.android.data;

import com.weltadex.android.data.evdenix.FreeBetSource;
import com.weltadex.android.data.evdenix.EvdeNixApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for provideFreeBetSource. The binding is unscoped, so each get() also pulls a new
 * EvdeNixApi.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataModule_ProvideFreeBetSourceFactory implements Factory<FreeBetSource> {
  private final DataModule module;

  // When wired to the unscoped EvdeNixApi factory, each get() on this provider builds a new
  // Retrofit instance.
  private final Provider<EvdeNixApi> evdeNixApiProvider;

  public DataModule_ProvideFreeBetSourceFactory(DataModule module,
      Provider<EvdeNixApi> evdeNixApiProvider) {
    this.module = module;
    this.evdeNixApiProvider = evdeNixApiProvider;
  }

  @Override
  public FreeBetSource get() {
    // Resolves the provider on every call, so no repository or API instance is cached here.
    return provideFreeBetSource(module, evdeNixApiProvider.get());
  }

  public static DataModule_ProvideFreeBetSourceFactory create(DataModule module,
      Provider<EvdeNixApi> evdeNixApiProvider) {
    // Static alternative to the constructor, taking the same two arguments.
    return new DataModule_ProvideFreeBetSourceFactory(module, evdeNixApiProvider);
  }

  public static FreeBetSource provideFreeBetSource(DataModule instance, EvdeNixApi evdeNixApi) {
    // checkNotNullFromProvides throws a NullPointerException on a null result from the
    // non-@Nullable @Provides method.
    return Preconditions.checkNotNullFromProvides(instance.provideFreeBetSource(evdeNixApi));
  }
}
