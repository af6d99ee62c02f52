/*
 * Implements the cipher contract with an RSA key pair in the Android keystore, using OAEP padding
 * with a SHA-256 digest and SHA-1 mask generation. encrypt splits UTF-8 text into 127-byte chunks,
 * encrypts each one with the public key from the alias's certificate, and joins their Base64 forms
 * with '/'. decrypt reverses this with the private key. Failures are logged, not thrown, and come
 * back as false, as null from encrypt or as an empty string from decrypt, so callers must check
 * the results.
 */
package app.keystore;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.spec.MGF1ParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

import timber.log.Timber;

public class RsaKeyStoreCipher implements KeyStoreCipher {
    private static final String TAG = "n0.b";

    @Override
    public boolean generateKey(Context context, String str) {
        try {
            KeyPairGenerator instance = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            // Purpose 2 is PURPOSE_DECRYPT. The listed digests and OAEP padding are the ones
            // decrypt asks for when it initialises the private key.
            instance.initialize(new KeyGenParameterSpec.Builder(str, 2).setDigests("SHA-256", "SHA-512").setEncryptionPaddings("OAEPPadding").build());
            return instance.generateKeyPair() != null;
        } catch (Exception e2) {
            Log.e(TAG, "exception while generateKey", e2);
            return false;
        }
    }

    @Override
    public boolean hasKey(String str) {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The Android keystore must be loaded before a lookup, and it takes no stream or
            // password.
            keyStore.load(null);
            // An entry of any type under the alias counts, so true does not prove that the entry
            // is an RSA pair.
            return keyStore.getEntry(str, null) != null;
        } catch (Exception e2) {
            Log.e(TAG, "exception while encrypt", e2);
            return false;
        }
    }

    @Override
    public String decrypt(String alias, String encrypted) {
        try {
            // The main digest is SHA-256 and the mask function uses SHA-1. encrypt builds the same
            // spec, and the two sides must match or doFinal fails.
            OAEPParameterSpec oAEPParameterSpec = new OAEPParameterSpec("SHA-256", "MGF1", new MGF1ParameterSpec("SHA-1"), PSource.PSpecified.DEFAULT);
            Cipher instance = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            // Decrypts with the private key. A missing alias makes the cast key null, and the
            // failure is caught below.
            instance.init(Cipher.DECRYPT_MODE, (PrivateKey) keyStore.getKey(alias, null), oAEPParameterSpec);
            // Blocks are joined before decoding so characters split across blocks stay intact
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // URL-safe Base64 never emits '/', so the separator cannot occur inside a block. split
            // drops a trailing empty element, and the isEmpty check skips empty pieces such as a
            // leading one.
            for (String block : encrypted.split("/")) {
                if (block != null && !block.isEmpty()) {
                    // Each block decrypts on its own, and one bad block aborts the whole result
                    // through the catch.
                    out.write(instance.doFinal(Base64Codec.decode(block)));
                }
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            String exc = e.toString();
            Timber.tag(TAG).e(e, "Decrypt with Keystore error:  %s", exc);
            // An empty string is also the correct result for an empty input, because encrypting ""
            // produces no blocks.
            return "";
        }
    }

    @Override
    public String encrypt(String alias, String text) {
        try {
            OAEPParameterSpec oAEPParameterSpec = new OAEPParameterSpec("SHA-256", "MGF1", new MGF1ParameterSpec("SHA-1"), PSource.PSpecified.DEFAULT);
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            Cipher instance = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            // If the alias is missing, getCertificate returns null. The resulting
            // NullPointerException is caught and null is returned.
            instance.init(Cipher.ENCRYPT_MODE, keyStore.getCertificate(alias).getPublicKey(), oAEPParameterSpec);
            // Input is encrypted in 127-byte blocks; the Base64 blocks are separated by '/'
            int length = bytes.length / 127;
            // Example: a 300-byte input gives length 2 and length2 46, so the blocks cover bytes
            // 0–126, 127–253 and 254–299 and the output is "A/B/C".
            int length2 = bytes.length % 127;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < length; i++) {
                // doFinal resets the cipher to its initialised state, so one instance serves every
                // block.
                sb.append(Base64Codec.encode(instance.doFinal(bytes, i * 127, 127)));
                sb.append('/');
            }
            // When the size is an exact multiple of 127, no tail block is written and the text
            // ends in '/', which decrypt's split tolerates.
            if (length2 > 0) {
                sb.append(Base64Codec.encode(instance.doFinal(bytes, length * 127, length2)));
            }
            return sb.toString();
        } catch (Exception e) {
            String exc = e.toString();
            Timber.tag(TAG).e(e, "Encrypt with KeyStore error:  %s", exc);
            // This failure value is null, unlike decrypt, which returns an empty string.
            return null;
        }
    }
}
