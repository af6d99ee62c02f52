/*
 * Builds a SubscriptionSource for Dagger by resolving a SubscriptionApi from one upstream provider
 * and passing it to DataModule.provideSubscriptionSource. The API is fetched only when get() runs.
 * A failure to build it therefore surfaces at that call, not when the factory is created.
 */
package com.weltadex.android.data;

import com.weltadex.android.data.subscription.SubscriptionApi;
import com.weltadex.android.data.subscription.SubscriptionSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DataModule_ProvideSubscriptionSourceFactory implements Provider {
  private final DataModule module;

  private final Provider subscriptionApiProvider;

  public DataModule_ProvideSubscriptionSourceFactory(DataModule module,
      Provider subscriptionApiProvider) {
    this.module = module;
    this.subscriptionApiProvider = subscriptionApiProvider;
  }

  @Override
  public SubscriptionSource get() {
    // The raw Provider yields Object, so the cast throws ClassCastException if the provider was
    // wired to another type. The result then goes through the shared static helper for the null
    // check.
    return provideSubscriptionSource(module, (SubscriptionApi) subscriptionApiProvider.get());
  }

  public static DataModule_ProvideSubscriptionSourceFactory create(DataModule module,
      Provider subscriptionApiProvider) {
    return new DataModule_ProvideSubscriptionSourceFactory(module, subscriptionApiProvider);
  }

  public static SubscriptionSource provideSubscriptionSource(DataModule instance,
      SubscriptionApi subscriptionApi) {
    // A null SubscriptionSource from the module method throws NullPointerException here.
    return (SubscriptionSource) Preconditions.checkNotNullFromProvides(instance.provideSubscriptionSource(subscriptionApi));
  }
}
