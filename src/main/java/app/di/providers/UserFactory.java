/*
 * Dagger provider for User that asks the UserViewPair module on each get() and throws
 * NullPointerException if getUser returns null. Nothing is cached here.
 */
package app.di.providers;

import com.weltadex.android.data.web.localStorage.model.User;

public final class UserFactory implements dagger.internal.Provider<User> {
  private final UserViewPair module;

  public UserFactory(UserViewPair module) {
    this.module = module;
  }

  @Override
  public User get() {
    return provideUser(module);
  }

  public static UserFactory create(UserViewPair module) {
    return new UserFactory(module);
  }

  public static User provideUser(UserViewPair instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getUser());
  }
}
