/*
 * Registers a provider named AndroidKeyStore that serves RSA key pairs from one static map, so
 * key-store code asking for that store or for its RSA generator gets in-memory keys on the JVM.
 * Generator takes the alias from the KeyGenParameterSpec given to initialize, makes a pair with
 * the JDK's SunRsaSign provider and files it in KEYS under that alias. Store reads the same map,
 * handing out private keys and wrapping public keys in PublicKeyCertificate. install must run
 * before the key store is first used, and each call starts from an empty map.
 */
package com.weltadex.android;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

/**
 * Robolectric has no "AndroidKeyStore" provider; this test provider keeps RSA key pairs in memory
 * under that name, so the app's key-store encryption runs on the JVM.
 */
public final class SoftwareKeyStore extends Provider {

    /**
     * The whole state of the key store, keyed by alias: Generator writes it, Store reads and
     * deletes from it, install clears it.
     */
    static final Map<String, KeyPair> KEYS = new HashMap<>();

    private SoftwareKeyStore() {
        super("AndroidKeyStore", "1.0", "in-memory key store for tests");
        // The JCA creates these classes by name through reflection, which is why Generator and
        // Store are public static classes with no-argument constructors.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyPairGenerator.RSA", Generator.class.getName());
    }

    public static void install() {
        // Cleared on every call, while the provider itself is added only once;
        // Security.addProvider ignores a second provider with the same name and returns -1.
        KEYS.clear();
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new SoftwareKeyStore());
        }
    }

    /**
     * Only the spec-based initialize records anything. If only initialize(keysize, random) was
     * called, alias stays null and the pair is filed under the null key.
     */
    public static final class Generator extends KeyPairGeneratorSpi {
        private String alias;

        @Override
        public void initialize(int keysize, SecureRandom random) {
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) {
            // The cast throws ClassCastException for any other spec type. Key size and the other
            // spec fields are not read, so every pair is 2048-bit.
            alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
        }

        @Override
        public KeyPair generateKeyPair() {
            try {
                // Naming SunRsaSign keeps the lookup away from this provider, which also registers
                // KeyPairGenerator.RSA.
                KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
                rsa.initialize(2048);
                KeyPair pair = rsa.generateKeyPair();
                // A second pair for the same alias replaces the first.
                KEYS.put(alias, pair);
                return pair;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Entries exist only as KeyPairs in KEYS. The set, store and load methods do nothing, so
     * entries come only from Generator and leave only through engineDeleteEntry or install.
     */
    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            KeyPair pair = KEYS.get(alias);
            // The password is ignored. An unknown alias gives null.
            return pair == null ? null : pair.getPrivate();
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            Certificate certificate = engineGetCertificate(alias);
            return certificate == null ? null : new Certificate[]{certificate};
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            KeyPair pair = KEYS.get(alias);
            // A new wrapper is built on each call from the stored public key.
            return pair == null ? null : new PublicKeyCertificate(pair.getPublic());
        }

        @Override
        public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protParam) {
            Certificate certificate = engineGetCertificate(alias);
            // Returned as a TrustedCertificateEntry, so an entry lookup yields only the public
            // key. The private key is reached only through engineGetKey.
            return certificate == null ? null : new KeyStore.TrustedCertificateEntry(certificate);
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
        }

        @Override
        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            // Every stored alias counts as a key entry and none as a certificate entry.
            return KEYS.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }

    /**
     * Carries only a public key under the X.509 type. getEncoded returns the key's own encoding,
     * and both verify methods return without doing anything.
     */
    static final class PublicKeyCertificate extends Certificate {
        private final PublicKey key;

        PublicKeyCertificate(PublicKey key) {
            super("X.509");
            this.key = key;
        }

        @Override
        public byte[] getEncoded() {
            return key.getEncoded();
        }

        @Override
        public void verify(PublicKey key) {
        }

        @Override
        public void verify(PublicKey key, String sigProvider) {
        }

        @Override
        public String toString() {
            return "test certificate";
        }

        @Override
        public PublicKey getPublicKey() {
            return key;
        }
    }
}
