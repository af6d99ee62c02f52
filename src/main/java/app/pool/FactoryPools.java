package app.pool;

import android.util.Log;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

/**
 * Factory methods for pools that create missing objects with a {@link FactoryPools.Factory}.
 */
public abstract class FactoryPools {

    /**
     * An interface implemented by pooled objects that track whether they have been released.
     */
    public interface Poolable {
        /** Returns a {@link ReleaseTracker} for the object. */
        ReleaseTracker getReleaseTracker();
    }

    /**
     * Factory for producing T.
     *
     * @param <T> The type of object that will be produced
     */
    public interface Factory<T> {
        /** Produce a new instance. */
        T create();
    }


    /**
     * One shared instance serves every element type, because reset ignores its argument.
     */
    private static final Resetter<Object> noOpResetter = new Resetter<Object>(){
        public void reset(Object obj) {

        }
    };

    private static <T> Pools.Pool attachNoOpResetter(
            Pools.Pool pool, Factory<T> factory) {
        Resetter<T> resetter = getNoOpResetter();
        return newFactoryPool(pool, factory, resetter);
    }

    private static <T> Pools.Pool newFactoryPool(Pools.Pool pool,
                                                 Factory<T> factory, Resetter<T> resetter) {
        return new FactoryPool<T>(pool, factory, resetter);
    }

    private static <T> Resetter<T> getNoOpResetter() {
        // Unchecked cast; it holds for any T only because the no-op reset never touches the
        // object.
        return (Resetter<T>) noOpResetter;
    }

    /**
     * Interface for resetting a poolable object before it is released back into the pool.
     *
     * @param <T> The type of object that can be reset.
     */
    public interface Resetter<T> {

        /** Reset the given object before accepting it back into the pool. */
        void reset(T object);
    }

    /**
     * Returns a new thread-safe pool that creates missing objects with the given factory and does
     * not reset released ones.
     *
     * @param <T> The type of object held by the pool.
     * @param poolSize   The maximum size of the pool
     * @param factory    A Factory that produces new objects when the pool is empty
     */
    public static <T> Pools.Pool createPool(int poolSize,
                                                                  Factory<T> factory) {
        // SynchronizedPool guards acquire and release with a lock; poolSize caps how many idle
        // objects it keeps.
        Pools.Pool pool = new Pools.SynchronizedPool<T>(poolSize);
        return attachNoOpResetter(pool, factory);
    }

    /**
     * Returns a new thread-safe pool of lists that creates empty lists on demand and clears
     * lists when they are released.
     *
     * @param <T> The type of object the list will hold
     * @param <F> The type of List that will be returned by the factory and held in the pool
     * @param poolSize The maximum number of List objects to hold in the pool.
     */
    public static <T, F extends List<T>> Pools.Pool createListPool(int poolSize) {
        return newFactoryPool(
                new Pools.SynchronizedPool<F>(poolSize),
                new Factory<F>() {
                    public F create() {
                        // The factory always builds an ArrayList, so F must be a type an ArrayList
                        // can be used as.
                        return (F) new ArrayList<T>();
                    }
                },
                new Resetter<F>() {
                    public void reset(F object) {
                        // Clearing on release means every acquire returns an empty list.
                        object.clear();
                    }
                });
    }

    /** Returns a new thread-safe List pool holding at most 20 lists. */
    public static <T, F extends List<T>> Pools.Pool createDefaultListPool() {
        return createListPool(/*poolSize=*/ 20);
    }

    /**
     * Wraps a pool so acquire never returns null while the factory returns non-null, and keeps
     * Poolable release flags in step with ownership.
     */
    private static final class FactoryPool<T> implements Pools.Pool<T> {

        private final Resetter<T> resetter;
        private final Factory<T> factory;
        private final Pools.Pool pool;

        FactoryPool(Pools.Pool pool, Factory<T> factory, Resetter<T> resetter) {

            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // Null when the underlying pool holds no idle object.
            T result = (T) pool.acquire();

            if (result == null) {
                result = factory.create();
                // Checked first so the message string is only built when verbose logging is on.
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }

            // Reused and newly created objects alike are marked live on every acquire.
            if (result instanceof Poolable) {
                ((Poolable)result).getReleaseTracker().setReleased(false /*isReleased*/);
            }

            return result;
        }

        @Override
        public boolean release(T instance) {
            // Marked released before reset and before the pool sees it, so any holder that kept a
            // reference fails in throwIfReleased.
            if (instance instanceof Poolable){
                ((Poolable) instance).getReleaseTracker().setReleased(true /*isReleased*/);
            }

            resetter.reset(instance);

            // Returns false when the pool is already full; the instance is then dropped but stays
            // reset and marked released.
            return pool.release(instance);
        }
    }
}
