package com.weltadex.android.data.mystable;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.c_2;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MyStableRepository_Factory implements c_2<MyStableRepository> {
  private final c_2<MyStableApi> myStableApiProvider;

  public MyStableRepository_Factory(c_2<MyStableApi> myStableApiProvider) {
    this.myStableApiProvider = myStableApiProvider;
  }

  @Override
  public MyStableRepository get() {
    // Each call builds a new MyStableRepository from a fresh provider lookup; this factory keeps
    // no instance itself.
    return newInstance(myStableApiProvider.get());
  }

  public static MyStableRepository_Factory create(c_2<MyStableApi> myStableApiProvider) {
    return new MyStableRepository_Factory(myStableApiProvider);
  }

  /**
   * Builds the repository directly, without going through a provider.
   */
  public static MyStableRepository newInstance(MyStableApi myStableApi) {
    return new MyStableRepository(myStableApi);
  }
}
