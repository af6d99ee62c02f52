package app.keystore;

/**
 * Untyped tuples: fields are Object, so callers must cast. A Triple is also a Pair and a Single.
 */
public abstract class Tuples {

    public static class Triple extends Pair {
        public final Object third;

        public Triple(Object obj, Object obj2, Object obj3) {
            super(obj, obj2);
            this.third = obj3;
        }
    }

    public static abstract class Pair extends Single {
        public final Object second;

        public Pair(Object obj, Object obj2) {
            super(obj);
            this.second = obj2;
        }
    }

    public static abstract class Single {
        public final Object first;

        public Single(Object obj) {
            this.first = obj;
        }
    }

    /**
     * Values are stored as given, and nulls are allowed.
     */
    public static Triple of(Object obj, Object obj2, Object obj3) {
        return new Triple(obj, obj2, obj3);
    }

}
