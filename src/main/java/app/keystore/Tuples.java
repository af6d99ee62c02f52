/*
 * Holders built by inheritance, where each level adds one public final field. The factory of
 * always produces a Triple.
 */
package app.keystore;

/**
 * Typed tuples. A Triple is also a Pair and a Single.
 */
public abstract class Tuples {

    /**
     * first and second are inherited, so a Triple can be passed wherever a Pair or Single is
     * expected.
     */
    public static class Triple<A, B, C> extends Pair<A, B> {
        public final C third;

        public Triple(A obj, B obj2, C obj3) {
            super(obj, obj2);
            this.third = obj3;
        }
    }

    public static abstract class Pair<A, B> extends Single<A> {
        public final B second;

        public Pair(A obj, B obj2) {
            super(obj);
            this.second = obj2;
        }
    }

    public static abstract class Single<A> {
        public final A first;

        public Single(A obj) {
            this.first = obj;
        }
    }

    public static <A, B, C> Triple<A, B, C> of(A obj, B obj2, C obj3) {
        return new Triple<>(obj, obj2, obj3);
    }

}
