/*
 * Supplies the user held by SportBetParams. The component caches it with DoubleCheck, so each new
 * presenter reuses the same User.
 */
package com.weltadex.android.screen.stream.bet.sport;

import com.weltadex.android.data.web.localStorage.model.User;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SportBetUserFactory implements Provider<User> {
  private final SportBetParams params;

  /**
   * Creates a new SportBetUserFactory.
   */
  public SportBetUserFactory(final SportBetParams params) {
    this.params = params;
  }

  public static SportBetUserFactory create(final SportBetParams params) {
    return new SportBetUserFactory(params);
  }

  /**
   * Throws NullPointerException when the params carry a null user.
   */
  public static User provideUser(final SportBetParams params) {
    return Preconditions.checkNotNullFromProvides(params.getUser());
  }

  @Override
  public User get() {
    return provideUser(params);
  }
}
