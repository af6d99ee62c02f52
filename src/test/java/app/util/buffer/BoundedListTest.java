/*
 * Checks that the list keeps only its newest items within its maximum size, and that lowering the
 * maximum later trims the oldest ones.
 */
package app.util.buffer;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class BoundedListTest {

    @Test
    public void dropsTheOldestItems() {
        BoundedList list = new BoundedList(3);
        assertEquals(0, list.addAll(Arrays.asList(1, 2)));
        // Returns 3, the number dropped: two items held plus four added make six, which is three
        // over the maximum of 3.
        assertEquals(3, list.addAll(Arrays.asList(3, 4, 5, 6)));
        assertEquals(Arrays.asList(4, 5, 6), list.getItems());

        list.setMaxSize(2);
        assertEquals(Arrays.asList(5, 6), list.getItems());
    }
}
