package app.di.providers2;

import android.content.Context;

import com.weltadex.android.analytics.firebase.FirebaseAnalyticsManager;

import dagger.internal.b_2;
import dagger.internal.c_2;

/**
 * This class provides getter method for
 * {@link AnalyticsProvidersModule#provideFirebaseAnalyticsManager} method
 */
public final class FirebaseAnalyticsManagerFactory implements c_2 {
  /**
   * Supplies the Context for the manager. It is read again on every get(), so no manager is
   * reused.
   */
  private final c_2 delegate;

  public FirebaseAnalyticsManagerFactory(c_2 delegate) {
    this.delegate = delegate;
  }

  public static FirebaseAnalyticsManagerFactory create(c_2 delegate) {
    return new FirebaseAnalyticsManagerFactory(delegate);
  }

  public static FirebaseAnalyticsManager provideFirebaseAnalyticsManager(Context context) {
    return (FirebaseAnalyticsManager) b_2.e(AnalyticsProvidersModule.provideFirebaseAnalyticsManager(context));
  }

  @Override
  public FirebaseAnalyticsManager get() {
    // A delegate yielding anything other than a Context fails at this cast with a
    // ClassCastException.
    return provideFirebaseAnalyticsManager((Context) delegate.get());
  }
}
