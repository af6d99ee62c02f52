/*
 * Dagger factory that produces a BuildInfoSource by passing a BuildInfoApi and an
 * ActivityNavigator from its providers to DataModule.provideBuildInfoSource. It returns the
 * null-checked result.
 */
package com.weltadex.android.data;

import app.navigation.ActivityNavigator;

import com.weltadex.android.data.buildInfo.BuildInfoApi;
import com.weltadex.android.data.buildInfo.BuildInfoSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataModule_ProvideBuildInfoSourceFactory implements Factory<BuildInfoSource> {
  private final DataModule module;

  private final Provider<BuildInfoApi> buildInfoApiProvider;

  // Supplies the ActivityNavigator passed as the module method's second argument.
  private final Provider<ActivityNavigator> connectionHelperProvider;

  public DataModule_ProvideBuildInfoSourceFactory(DataModule module,
      Provider<BuildInfoApi> buildInfoApiProvider,
      Provider<ActivityNavigator> connectionHelperProvider) {
    this.module = module;
    this.buildInfoApiProvider = buildInfoApiProvider;
    this.connectionHelperProvider = connectionHelperProvider;
  }

  @Override
  public BuildInfoSource get() {
    // Both providers are resolved on every call. When wired to the unscoped BuildInfoApi factory,
    // each get() therefore builds a new Retrofit instance as well as a new repository.
    return provideBuildInfoSource(module, buildInfoApiProvider.get(), connectionHelperProvider.get());
  }

  // Static alternative to the constructor, taking the same three arguments.
  public static DataModule_ProvideBuildInfoSourceFactory create(DataModule module,
      Provider<BuildInfoApi> buildInfoApiProvider,
      Provider<ActivityNavigator> connectionHelperProvider) {
    return new DataModule_ProvideBuildInfoSourceFactory(module, buildInfoApiProvider, connectionHelperProvider);
  }

  public static BuildInfoSource provideBuildInfoSource(DataModule instance, BuildInfoApi buildInfoApi,
      ActivityNavigator activityNavigator) {
    // checkNotNullFromProvides throws a NullPointerException on a null result, because the
    // @Provides method is not @Nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideBuildInfoSource(buildInfoApi, activityNavigator));
  }
}
