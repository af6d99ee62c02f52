/*
 * Supplies a new PageLoadTimer on every get(); having no dependencies, the factory itself is one
 * shared instance.
 */
package app.di.providers2;

import com.weltadex.android.utils.PageLoadTimer;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * This class provides getter method for
 * {@link AnalyticsProvidersModule#provideUtils} method
 */
public final class UtilsFactory implements Provider {
  @Override
  public PageLoadTimer get() {
    return provideUtils();
  }

  public static UtilsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PageLoadTimer provideUtils() {
    return (PageLoadTimer) Preconditions.checkNotNullFromProvides(AnalyticsProvidersModule.provideUtils());
  }

  /**
   * INSTANCE is created when create() first touches this holder, and class initialization makes it
   * a single instance across threads.
   */
  private static abstract class InstanceHolder {
    static final UtilsFactory INSTANCE = new UtilsFactory();
  }
}
