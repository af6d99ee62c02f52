/*
 * Dagger factory that builds MyStableRepository from a provider of MyStableApi. get() asks the
 * provider for an API instance and hands it to newInstance, which constructs a new repository with
 * new on every call. create wraps a provider into a factory, and newInstance lets code build a
 * repository directly without any provider.
 */
package com.weltadex.android.data.mystable;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MyStableRepository_Factory implements Provider<MyStableRepository> {
  private final Provider<MyStableApi> myStableApiProvider;

  public MyStableRepository_Factory(Provider<MyStableApi> myStableApiProvider) {
    this.myStableApiProvider = myStableApiProvider;
  }

  @Override
  public MyStableRepository get() {
    return newInstance(myStableApiProvider.get());
  }

  public static MyStableRepository_Factory create(Provider<MyStableApi> myStableApiProvider) {
    return new MyStableRepository_Factory(myStableApiProvider);
  }

  public static MyStableRepository newInstance(MyStableApi myStableApi) {
    return new MyStableRepository(myStableApi);
  }
}
