package app.di.providers2;

import android.content.Context;

import app.bet.tracking.JalveDorProvider;

import dagger.internal.b_2;
import dagger.internal.c_2;

/**
 * This class provides getter method for
 * {@link AnalyticsProvidersModule#provideNavigator} method
 */
public final class NavigatorFactory implements c_2 {
  /**
   * Needed because provideNavigator is an instance method of the module, unlike the static
   * providers used by the other factories.
   */
  private final AnalyticsProvidersModule module;

  private final c_2 contextProvider;

  public NavigatorFactory(AnalyticsProvidersModule module, c_2 contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static NavigatorFactory create(AnalyticsProvidersModule module,
      c_2 contextProvider) {
    return new NavigatorFactory(module, contextProvider);
  }

  public static JalveDorProvider provideNavigator(AnalyticsProvidersModule instance,
      Context context) {
    return (JalveDorProvider) b_2.e(instance.provideNavigator(context));
  }

  @Override
  public JalveDorProvider get() {
    return provideNavigator(module, (Context) contextProvider.get());
  }
}
