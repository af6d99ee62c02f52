/*
 * Static facade over one keystore cipher and the fixed alias "key_alias". init must run first,
 * because every cipher method dereferences the cipher field that init creates, along with storing
 * the context and initialising the keyguard helper. Encryption and decryption run either on the
 * caller's thread or, in the Blocking variants, on a one-off single-thread executor while the
 * caller waits. join and split pack three strings into one '/'-separated string of URL-safe Base64
 * fields, and unpack it again.
 */
package app.keystore;

import android.content.Context;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public abstract class SecretStore {
    /**
     * Set by init; ensureKey generates nothing while this is null.
     */
    private static Context appContext;
    private static KeyStoreCipher cipher;

    public static String decrypt(String encrypted) {
        String decrypted = null;
        if (encrypted != null) {
            // The cipher's result is returned as is, so a failed decryption shows up as an empty
            // string, not null.
            decrypted = cipher.decrypt("key_alias", encrypted);
        }
        return decrypted;
    }

    public static String decryptBlocking(String encrypted) {
        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
        if (encrypted != null) {
            Future<String> submit = newSingleThreadExecutor.submit(new Callable<String>() {
                @Override
                public String call() {
                    return cipher.decrypt("key_alias", encrypted);
                }
            });
            // shutdown lets the task already submitted finish, after which the worker thread ends.
            newSingleThreadExecutor.shutdown();
            try {
                // get waits for the task. An interruption or an exception from the task is
                // printed, and the method then returns null.
                return submit.get();
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String encrypt(String text) {
        String encrypted = null;
        if (text != null) {
            // A failed encryption also yields null, the same as a null input.
            encrypted = cipher.encrypt("key_alias", text);
        }
        return encrypted;
    }

    public static String encryptBlocking(String text) {
        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
        if (text != null) {
            Future<String> submit = newSingleThreadExecutor.submit(new Callable<String>() {
                @Override
                public String call() {
                    return cipher.encrypt("key_alias", text);
                }
            });
            newSingleThreadExecutor.shutdown();
            try {
                return submit.get();
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static void ensureKey() {
        // A key is generated only when the alias is absent, so an existing key and text encrypted
        // with it stay usable. Without a context from init, the method returns without doing
        // anything.
        if (!cipher.hasKey("key_alias")) {
            Context context = appContext;
            if (context != null) {
                cipher.generateKey(context, "key_alias");
            }
        }
    }

    public static boolean hasKey() {
        return cipher.hasKey("key_alias");
    }

    public static void init(Context context) {
        try {
            // Preparation failures are ignored, and the context, keyguard helper and cipher are
            // set regardless.
            KeyStoreSetup.prepare();
        } catch (Exception unused) {
        }
        appContext = context;
        KeyguardHelper.getInstance().init(appContext);
        cipher = new RsaKeyStoreCipher();
    }

    public static String join(String str, String str2, String str3) {
        try {
            // Example: "a", "b", "c" becomes "YQ==/Yg==/Yw==". The separator cannot appear inside
            // a field, and a null argument fails inside the try and yields null.
            return String.format("%s/%s/%s", new Object[]{Base64Codec.encode(str.getBytes(StandardCharsets.UTF_8)), Base64Codec.encode(str2.getBytes(StandardCharsets.UTF_8)), Base64Codec.encode(str3.getBytes(StandardCharsets.UTF_8))});
        } catch (Exception unused) {
            return null;
        }
    }

    public static Tuples.Triple<String, String, String> split(String str) {
        // The limit of 3 keeps any extra '/' inside the third piece. Fewer than three pieces
        // return null.
        String[] split = str.split("/", 3);
        if (split.length != 3) {
            return null;
        }
        try {
            return Tuples.of(new String(Base64Codec.decode(split[0]), StandardCharsets.UTF_8), new String(Base64Codec.decode(split[1]), StandardCharsets.UTF_8), new String(Base64Codec.decode(split[2]), StandardCharsets.UTF_8));
        } catch (Exception e) {
            // Bad Base64 in any field is logged and gives null, the same as a wrong field count.
            Log.e("Encrypt", e.toString());
            return null;
        }
    }
}
