/*
 * Hands FirebaseAnalyticsManager instances to the dependency graph, each built from the Context
 * the wrapped provider returns at call time. The static method builds one without a factory and
 * throws NullPointerException if the module returns null.
 */
package app.di.providers2;

import android.content.Context;

import com.weltadex.android.analytics.firebase.FirebaseAnalyticsManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * This class provides getter method for
 * {@link AnalyticsProvidersModule#provideFirebaseAnalyticsManager} method
 */
public final class FirebaseAnalyticsManagerFactory implements Provider {
  private final Provider delegate;

  public FirebaseAnalyticsManagerFactory(Provider delegate) {
    this.delegate = delegate;
  }

  public static FirebaseAnalyticsManagerFactory create(Provider delegate) {
    return new FirebaseAnalyticsManagerFactory(delegate);
  }

  public static FirebaseAnalyticsManager provideFirebaseAnalyticsManager(Context context) {
    return (FirebaseAnalyticsManager) Preconditions.checkNotNullFromProvides(AnalyticsProvidersModule.provideFirebaseAnalyticsManager(context));
  }

  @Override
  public FirebaseAnalyticsManager get() {
    // A new manager is made on each call, and the delegate must yield a Context or the cast
    // throws.
    return provideFirebaseAnalyticsManager((Context) delegate.get());
  }
}
