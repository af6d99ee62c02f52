/*
 * Converts between bytes and URL-safe Base64 text without line breaks, for cipher blocks and
 * joined string fields.
 */
package app.keystore;

import android.util.Base64;

public abstract class Base64Codec {
    // 10 = Base64.NO_WRAP | Base64.URL_SAFE
    public static byte[] decode(String str) {
        return Base64.decode(str, 10);
    }

    public static String encode(byte[] bArr) {
        return Base64.encodeToString(bArr, 10);
    }
}
