/*
 * Keeps one process-wide instance, created lazily under a lock, which stores the keyguard system
 * service once it is initialised with a context.
 */
package app.keystore;

import android.app.KeyguardManager;
import android.content.Context;

public class KeyguardHelper {
    private static final Object LOCK = new Object();
    private static KeyguardHelper instance;
    private KeyguardManager keyguardManager;

    private KeyguardHelper() {
    }

    public static KeyguardHelper getInstance() {
        KeyguardHelper keyguardHelper;
        synchronized (LOCK) {
            if (instance == null) {
                instance = new KeyguardHelper();
            }
            keyguardHelper = instance;
        }
        return keyguardHelper;
    }

    public synchronized void init(Context context) {
        if (context != null) {
            // A null context leaves any earlier manager in place, and a later call with a context
            // replaces it.
            this.keyguardManager = (KeyguardManager) context.getSystemService("keyguard");
        }
    }
}
