/*
 * Records whether a pooled object is released. The pool sets the flag on acquire and on release,
 * and throwIfReleased lets code using the object fail with IllegalStateException once it is
 * released.
 */
package app.pool;

public abstract class ReleaseTracker {
    /**
     * The private constructor allows only nested subclasses.
     */
    private ReleaseTracker() {}

    public static ReleaseTracker create() {
        return new ReleaseTrackerImpl();
    }

    abstract void setReleased(boolean isReleased);

    public abstract void throwIfReleased();

    private static class ReleaseTrackerImpl extends ReleaseTracker {

        /**
         * volatile makes a flag written on one thread visible to others.
         */
        private volatile boolean isReleased;

        ReleaseTrackerImpl() {
            super();
        }

        @Override
        public void setReleased(boolean isReleased) {
            this.isReleased = isReleased;
        }

        @Override
        public void throwIfReleased() {
            if (isReleased) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
