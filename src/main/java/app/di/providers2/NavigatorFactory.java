/*
 * Hands JalveDorProvider instances, concretely BetEventTracker objects, to the dependency graph.
 * Unlike its siblings it keeps the module instance, because provideNavigator is not static; get()
 * calls it with a Context freshly taken from contextProvider.
 */
package app.di.providers2;

import android.content.Context;

import app.bet.tracking.JalveDorProvider;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * This class provides getter method for
 * {@link AnalyticsProvidersModule#provideNavigator} method
 */
public final class NavigatorFactory implements Provider {
  /**
   * Must be non-null, since get() calls provideNavigator through it and would otherwise throw
   * NullPointerException.
   */
  private final AnalyticsProvidersModule module;

  private final Provider contextProvider;

  public NavigatorFactory(AnalyticsProvidersModule module, Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static NavigatorFactory create(AnalyticsProvidersModule module,
      Provider contextProvider) {
    return new NavigatorFactory(module, contextProvider);
  }

  public static JalveDorProvider provideNavigator(AnalyticsProvidersModule instance,
      Context context) {
    return (JalveDorProvider) Preconditions.checkNotNullFromProvides(instance.provideNavigator(context));
  }

  @Override
  public JalveDorProvider get() {
    return provideNavigator(module, (Context) contextProvider.get());
  }
}
