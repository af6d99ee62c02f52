/*
 * Declares alias-based keystore operations: creating a key, checking that it exists, and
 * encrypting and decrypting strings.
 */
package app.keystore;

import android.content.Context;

public interface KeyStoreCipher {
    boolean generateKey(Context context, String alias);

    boolean hasKey(String alias);

    String decrypt(String alias, String src);

    String encrypt(String alias, String src);
}
