package app.di.providers2;

import com.weltadex.android.utils.PageLoadTimer;

import dagger.internal.b_2;
import dagger.internal.c_2;

/**
 * This class provides getter method for
 * {@link AnalyticsProvidersModule#provideUtils} method
 */
public final class UtilsFactory implements c_2 {
  @Override
  public PageLoadTimer get() {
    return provideUtils();
  }

  /**
   * The factory has no state, so one shared instance serves every caller.
   */
  public static UtilsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PageLoadTimer provideUtils() {
    return (PageLoadTimer) b_2.e(AnalyticsProvidersModule.provideUtils());
  }

  /**
   * The holder defers creating the single instance until create() first touches it.
   */
  private static abstract class InstanceHolder {
    static final UtilsFactory INSTANCE = new UtilsFactory();
  }
}
