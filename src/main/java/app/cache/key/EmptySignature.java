package app.cache.key;

import V.f_2;

import java.security.MessageDigest;

/**
 * A singleton for adding no additional data to a data key for caching purposes.
 */
public final class EmptySignature implements f_2 {
    /**
     * The private constructor keeps this the only instance.
     */
    private static final EmptySignature INSTANCE = new EmptySignature();

    private EmptySignature() {
    }

    /**
     * Returns singleton {@link EmptySignature} instance.
     */
    public static EmptySignature getInstance() {
        return INSTANCE;
    }

    /**
     * Adds no bytes, so it contributes nothing to the key's digest.
     */
    @Override
    public void a(MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
