/*
 * Supplies the listener held by SportBetParams. The component wraps this factory in DoubleCheck,
 * so every presenter it creates gets the same listener.
 */
package com.weltadex.android.screen.stream.bet.sport;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SportBetListenerFactory implements Provider<SportBetListener> {
  private final SportBetParams params;

  /**
   * Creates a new SportBetListenerFactory.
   */
  public SportBetListenerFactory(final SportBetParams params) {
    this.params = params;
  }

  public static SportBetListenerFactory create(final SportBetParams params) {
    return new SportBetListenerFactory(params);
  }

  /**
   * Throws NullPointerException when the params were built with a null listener.
   */
  public static SportBetListener provideListener(final SportBetParams params) {
    return Preconditions.checkNotNullFromProvides(params.getListener());
  }

  @Override
  public SportBetListener get() {
    return provideListener(params);
  }
}
