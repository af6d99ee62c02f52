package app.keystore;

import android.content.Context;

public interface KeyStoreCipher {
    /**
     * Returns false rather than throwing when key creation fails.
     */
    boolean generateKey(Context context, String str);

    boolean hasKey(String str);

    /**
     * The first argument is the key alias in every method.
     */
    String decrypt(String str, String src);

    String encrypt(String str, String src);
}
