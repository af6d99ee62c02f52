/*
 * Contract to save and load one account and to report whether keystore encryption stored it.
 */
package app.account.crypto;

public interface AccountStore {
    void saveAccount(Account account);

    boolean isKeyStoreEnabled();

    Account getAccount();
}
