/*
 * Adapts AccountModule to a Dagger provider of AccountStore. get() reads a Context from the
 * injected provider and passes it to the module, so each call builds a new store instead of
 * reusing one.
 */
package app.account.crypto;

import android.content.Context;

public final class AccountStoreFactory implements dagger.internal.Provider<AccountStore> {
  private final AccountModule module;

  private final dagger.internal.Provider<Context> contextProvider;

  public AccountStoreFactory(AccountModule module, dagger.internal.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountStore get() {
    return provideAccountStore(module, contextProvider.get());
  }

  public static AccountStoreFactory create(AccountModule module,
      dagger.internal.Provider<Context> contextProvider) {
    return new AccountStoreFactory(module, contextProvider);
  }

  public static AccountStore provideAccountStore(AccountModule instance, Context context) {
    // Throws NullPointerException if the module ever returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAccountStore(context));
  }
}
