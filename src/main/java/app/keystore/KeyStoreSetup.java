package app.keystore;

import java.security.KeyStore;

/**
 * Loads the Android key store before SecretStore uses it; throws where the store is missing.
 */
final class KeyStoreSetup {

    private KeyStoreSetup() {
    }

    static void prepare() throws Exception {
        KeyStore.getInstance("AndroidKeyStore").load(null);
    }
}
