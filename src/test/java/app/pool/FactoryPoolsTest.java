/*
 * Checks the two kinds of pool FactoryPools builds. The default list pool hands back the same list
 * object, emptied, after a release. A pool of Poolable items marks each released item's
 * ReleaseTracker, so throwIfReleased fails until the item is acquired again.
 */
package app.pool;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import androidx.core.util.Pools;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FactoryPoolsTest {

    /**
     * Test item that owns its tracker, which the pool reads through getReleaseTracker to mark
     * releases.
     */
    static final class Item implements FactoryPools.Poolable {
        final ReleaseTracker tracker = ReleaseTracker.create();

        @Override
        public ReleaseTracker getReleaseTracker() {
            return tracker;
        }
    }

    @Test
    public void listsComeBackEmptyAndReleasedItemsAreMarked() {
        Pools.Pool<List<String>> lists = FactoryPools.createDefaultListPool();
        List<String> list = lists.acquire();
        list.add("a");
        lists.release(list);
        List<String> again = lists.acquire();
        assertSame(list, again);
        // The list went back holding "a", so the pool must have emptied it on release or on
        // acquire.
        assertTrue(again.isEmpty());

        Pools.Pool<Item> items = FactoryPools.createPool(1, Item::new);
        Item item = items.acquire();
        item.tracker.throwIfReleased();
        items.release(item);
        try {
            // Once the item is back in the pool, its tracker must throw IllegalStateException.
            item.tracker.throwIfReleased();
            fail();
        } catch (IllegalStateException expected) {
        }
        // Whatever item the next acquire returns, its tracker must no longer be marked as
        // released.
        items.acquire().tracker.throwIfReleased();
    }
}
