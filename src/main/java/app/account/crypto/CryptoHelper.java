/*
 * Encrypts and decrypts an Account as one string by one of two paths: the SecretStore keystore
 * helper, or the Conceal library with a 256-bit key kept in shared preferences. encryptAccount
 * picks its path from the global keystore flag at call time. decryptAccount takes the path as an
 * argument, so the caller must pass the flag that was in force when the string was written. On
 * failure each direction returns an empty string or an empty Account instead of throwing the
 * crypto exceptions it catches.
 */
package app.account.crypto;

import android.content.Context;
import android.util.Base64;

import com.facebook.crypto.Crypto;
import com.facebook.crypto.CryptoConfig;
import com.facebook.crypto.Entity;
import com.facebook.crypto.exception.CryptoInitializationException;
import com.facebook.crypto.exception.KeyChainException;
import com.weltadex.android.screen.main.BaseMainActivity;

import app.keystore.SecretStore;
import app.keystore.Tuples;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import timber.log.Timber;

public class CryptoHelper {
    private final Crypto crypto;
    private final Entity entity;
    private final String tag = "Biometric";

    public CryptoHelper(Context context) {
        super();
        // Conceal binds ciphertext to this entity, so decryption succeeds only with the same fixed
        // entity that was used to encrypt.
        entity = Entity.create("entityID");

        final com.facebook.android.crypto.keychain.SharedPrefsBackedKeyChain keyChain = new com.facebook.android.crypto.keychain.SharedPrefsBackedKeyChain(
                context,
                CryptoConfig.KEY_256
        );

        crypto = com.facebook.android.crypto.keychain.AndroidConceal.get()
                .createDefaultCrypto(keyChain);
    }

    private byte[] serializeAccount(Account account) {
        // Fields are joined with commas in the order userId, secret, password, which is the order
        // parseAccount reads them back.
        return (account.userId + "," + account.secret + "," + account.password).getBytes();
    }

    private Account parseAccount(byte[] bytes) {
        // The -1 limit keeps trailing empty fields, so "u,s," parses to a password of "" instead
        // of failing on a missing third element.
        final String[] strings = new String(bytes, StandardCharsets.UTF_8).split(",", -1);
        return new Account(strings[0], strings[1], strings[2]);
    }

    private byte[] decode(String raw) {
        return Base64.decode(raw, Base64.DEFAULT);
    }

    private String encode(byte [] bytes){
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    public Account decryptAccount(String rawEncrypted, boolean withKeyStore) {

        if (withKeyStore){
            String decrypted;
            if (BaseMainActivity.Companion.isBgEncryptionEnabled()){
                Timber.tag(tag).e("Decrypted with KeyStore in background");
                decrypted =  SecretStore.decryptBlocking(rawEncrypted);
            } else {
                Timber.tag(tag).e("Decrypt with KeyStore");
                decrypted =  SecretStore.decrypt(rawEncrypted);

            }
            // A null triple from SecretStore.split becomes an account of three empty strings,
            // which is equal to Account.empty().
            Tuples.Triple<String, String, String> account = SecretStore.split(decrypted);

            return account !=null ?  new Account(
                    account.first,
                    account.second,
                    account.third): new Account("","","");
        } else {
            // An empty stored string means nothing was saved, and an unavailable Conceal crypto
            // cannot decrypt. Both cases return the empty account without touching the keychain.
            if (rawEncrypted.isEmpty() || !isAvailable()) {
                return Account.empty();
            }

        try {

            final byte[] decoded = decode(rawEncrypted);
                Timber.tag(tag).e("Decrypted with conceal");

                return parseAccount(crypto.decrypt(decoded, entity));
            } catch (KeyChainException | IOException | CryptoInitializationException e) {
                Timber.e(e);
                Timber.tag(tag).e("Decrypted with conceal error : %s", e.toString());

                return Account.empty();
            }

        }


    }

    public String encryptAccount(Account account) {
        if (BaseMainActivity.Companion.isKeystoreEncryptionEnabled()) {
            // If the key is still missing after ensureKey, the result is an empty string, the same
            // failure value the Conceal path uses.
            SecretStore.ensureKey();
            if (!SecretStore.hasKey()) {
                return "";
            }
            String encrypted;
            String join = SecretStore.join(
                    account.userId,
                    account.secret,
                    account.password);
            // The background flag only chooses between the blocking and non-blocking SecretStore
            // calls, and both get the same joined text.
            if (BaseMainActivity.Companion.isBgEncryptionEnabled()) {
                Timber.tag(tag).e("Encrypted with Keystore in Background");
                encrypted = SecretStore.encryptBlocking(join);
            } else {
                Timber.tag(tag).e("Encrypted with Keystore");
                encrypted = SecretStore.encrypt(join);
            }

            return encrypted;

        } else {
            if (!isAvailable()) {
                return "";
            }

            try {
                Timber.tag(tag).e("Encrypted with Conceal");

                final byte[] bytes = crypto.encrypt(serializeAccount(account), entity);
                // Base64.DEFAULT output wraps lines with newlines, and decode accepts that form
                // when reading it back.
                final String encoded = encode(bytes);
                return encoded;
            } catch (KeyChainException | IOException | CryptoInitializationException e) {
                Timber.tag(tag).e("error while conceal encryption : %s", e.toString());
                Timber.e(e);
                return "";
            }

        }

    }

    public boolean isAvailable() {
        return crypto.isAvailable();
    }
}
