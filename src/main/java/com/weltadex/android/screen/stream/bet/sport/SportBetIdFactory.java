/*
 * Supplies the sport bet id from SportBetParams. The component wraps this factory in DoubleCheck,
 * so the id is read once and then reused.
 */
package com.weltadex.android.screen.stream.bet.sport;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SportBetIdFactory implements Provider<Long> {
  private final SportBetParams params;

  /**
   * Creates a new SportBetIdFactory.
   */
  public SportBetIdFactory(final SportBetParams params) {
    this.params = params;
  }

  public static SportBetIdFactory create(final SportBetParams params) {
    return new SportBetIdFactory(params);
  }

  /**
   * Throws NullPointerException when the params hold a null id.
   */
  public static Long provideId(final SportBetParams params) {
    return Preconditions.checkNotNullFromProvides(params.getId());
  }

  @Override
  public Long get() {
    return provideId(params);
  }
}
