/*
 * Wraps one private preferences file that holds the encrypted account string and a flag for which
 * encryption path wrote it.
 */
package app.account.crypto;

import android.content.Context;
import android.content.SharedPreferences;

final class AccountPrefs {
    final SharedPreferences prefs;

    AccountPrefs(Context context) {
        this.prefs = context.getSharedPreferences("PREF_ENCRYPTION", Context.MODE_PRIVATE);
    }

    public String getEncryptedAccount() {
        // Returns an empty string when nothing was saved, which CryptoHelper treats as no account
        // on the non-keystore path.
        return prefs.getString("KEY_ENCRYPTION", "");
    }

    public boolean isKeyStoreEnabled(){
        return prefs.getBoolean("KEY_STORE_ENABLE", false);
    }

    public void saveEncryptedAccount(String account) {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putString("KEY_ENCRYPTION", account);
        // apply() updates memory at once and writes to disk asynchronously, so a read that follows
        // already sees the new value.
        editor.apply();
    }

    public void enableKeyStore(){
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("KEY_STORE_ENABLE", true);
        editor.apply();
    }

    public void disableKeyStore(){
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("KEY_STORE_ENABLE", false);
        editor.apply();
    }

}
