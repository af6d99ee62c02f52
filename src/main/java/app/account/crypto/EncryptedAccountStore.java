/*
 * Persists one Account by encrypting it with CryptoHelper and saving the result, along with the
 * path flag, in AccountPrefs. getAccount reads both back and decrypts along the stored path rather
 * than the current global setting.
 */
package app.account.crypto;

import android.content.Context;

import com.weltadex.android.screen.main.BaseMainActivity;

public final class EncryptedAccountStore implements AccountStore {
    final CryptoHelper cryptor;
    final AccountPrefs prefs;

    public EncryptedAccountStore(Context context) {
        cryptor = new CryptoHelper(context);
        prefs = new AccountPrefs(context);
    }

    @Override
    public void saveAccount(Account account) {
        // A failed encryption yields an empty string, which is still saved and so replaces any
        // previous account.
        final String encrypted = cryptor.encryptAccount(account);
        // The flag is set or cleared with each save, so reads take the path of the last save.
        if (BaseMainActivity.Companion.isKeystoreEncryptionEnabled()){
            prefs.enableKeyStore();
        } else {
            prefs.disableKeyStore();
        }

        prefs.saveEncryptedAccount(encrypted);
    }

    @Override
    public boolean isKeyStoreEnabled() {
        return prefs.isKeyStoreEnabled();
    }

    @Override
    public Account getAccount() {
        final String encryptedAccount = prefs.getEncryptedAccount();
        final boolean keyStoreEnabled = prefs.isKeyStoreEnabled();
        return cryptor.decryptAccount(encryptedAccount, keyStoreEnabled);
    }
}
