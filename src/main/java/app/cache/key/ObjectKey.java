package app.cache.key;

import com.bumptech.glide.load.Key;

import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

/**
 * A cache key that uses an object's {@link Object#toString()} for the digest and its
 * {@link Object#equals(Object)} and {@link Object#hashCode()} implementations
 * to verify key equality.
 */
public final class ObjectKey implements Key {
    private final Object object;

    public ObjectKey(Object object) {
        // The digest uses toString while equality uses equals. Objects that are equal by equals
        // should therefore also print the same text.
        this.object = Preconditions.checkNotNull(object);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(object.toString().getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Agrees with equals, so equal keys hash alike.
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{"
                + "object=" + object
                + '}';
    }
}
