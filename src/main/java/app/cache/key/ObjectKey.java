package app.cache.key;

import V.f_2;

import h0.k_2;

import java.security.MessageDigest;

/**
 * A cache key that uses an object's {@link Object#toString()} for the digest and its
 * {@link Object#equals(Object)} and {@link Object#hashCode()} implementations
 * to verify key equality.
 */
public final class ObjectKey implements f_2 {
    private final Object object;

    public ObjectKey(Object object) {
        // The digest uses toString while equality uses equals. Objects that are equal by equals
        // should therefore also print the same text.
        this.object = k_2.d(object);
    }

    @Override
    public void a(MessageDigest messageDigest) {
        messageDigest.update(object.toString().getBytes(f_2.a));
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
