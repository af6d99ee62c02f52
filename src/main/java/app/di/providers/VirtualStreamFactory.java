/*
 * Dagger provider for VirtualBetView, taken from the same UserViewPair module as the user through
 * getView on each get(), with no caching.
 */
package app.di.providers;

import com.weltadex.android.screen.stream.bet.virtual.VirtualBetView;

public final class VirtualStreamFactory implements dagger.internal.Provider<VirtualBetView> {
  private final UserViewPair module;

  public VirtualStreamFactory(UserViewPair module) {
    this.module = module;
  }

  @Override
  public VirtualBetView get() {
    return provideVirtualStream(module);
  }

  public static VirtualStreamFactory create(UserViewPair module) {
    return new VirtualStreamFactory(module);
  }

  public static VirtualBetView provideVirtualStream(UserViewPair instance) {
    // A null view from the module throws NullPointerException here instead of reaching the
    // injection site.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getView());
  }
}
