/*
 * Dagger factory that produces a BuildInfoApi by passing the client and BuildInfoClient from its
 * providers to DataModule.provideBuildInfoApi. It then null-checks the result.
 */
package com.weltadex.android.data;

import com.weltadex.android.data.buildInfo.BuildInfoApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import url.BuildInfoClient;

import okhttp3.OkHttpClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataModule_ProvideBuildInfoApiFactory implements Factory<BuildInfoApi> {
  private final DataModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  // Supplies the BuildInfoClient whose base URL gets a trailing '/' in the module method.
  private final Provider<BuildInfoClient> urlHandlerProvider;

  public DataModule_ProvideBuildInfoApiFactory(DataModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<BuildInfoClient> urlHandlerProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.urlHandlerProvider = urlHandlerProvider;
  }

  @Override
  public BuildInfoApi get() {
    // Both providers are resolved on each call, and the binding is unscoped, so each get() builds
    // a new Retrofit instance.
    return provideBuildInfoApi(module, okHttpClientProvider.get(), urlHandlerProvider.get());
  }

  // Static alternative to the constructor, taking the same three arguments.
  public static DataModule_ProvideBuildInfoApiFactory create(DataModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<BuildInfoClient> urlHandlerProvider) {
    return new DataModule_ProvideBuildInfoApiFactory(module, okHttpClientProvider, urlHandlerProvider);
  }

  public static BuildInfoApi provideBuildInfoApi(DataModule instance, OkHttpClient okHttpClient,
      BuildInfoClient urlHandler) {
    // Throws a NullPointerException if the module method returns null, since that @Provides method
    // is not @Nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideBuildInfoApi(okHttpClient, urlHandler));
  }
}
