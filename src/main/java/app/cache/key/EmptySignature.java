package app.cache.key;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * A singleton for adding no additional data to a data key for caching purposes.
 */
public final class EmptySignature implements Key {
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
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
