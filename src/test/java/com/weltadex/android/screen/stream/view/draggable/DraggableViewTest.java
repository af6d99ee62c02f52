/*
 * Inflates the stream player layout into a plain activity and moves its DraggableView from the
 * side dock to expanded, back again, and then off to the right. settle steps the main looper 16 ms
 * at a time and calls computeScroll after each step, so the view's scroll animation moves on as it
 * would frame by frame. The listener logs each callback in order, so the exact lists show that
 * collapsing reports settled, sliding out adds dismissed, and touched and killed never fire.
 */
package com.weltadex.android.screen.stream.view.draggable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;

import app.databinding.StreamPlayerBinding;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DraggableViewTest {
    private final List<String> events = new ArrayList<>();

    private void settle(DraggableView view, long millis) {
        // For 1000 ms this runs 63 steps, at t = 0, 16, up to 992, which is about 1008 ms of
        // looper time.
        for (long t = 0; t < millis; t += 16) {
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            view.computeScroll();
        }
    }

    @Test
    public void minimizesRestoresAndSlidesAway() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        StreamPlayerBinding binding = StreamPlayerBinding.inflate(activity.getLayoutInflater(), null, false);
        activity.setContentView(binding.getRoot());
        DraggableView view = binding.draggableView;
        view.setDraggableListener(new DraggableListener() {
            @Override public void onDismissed() { events.add("dismissed"); }
            @Override public void onSettled() { events.add("settled"); }
            @Override public void onKilled() { events.add("killed"); }
            @Override public void onTouched() { events.add("touched"); }
        });
        ShadowLooper.idleMainLooper();
        assertTrue(view.isSideDocked());

        view.toggleState();
        settle(view, 1000);
        assertTrue(view.isExpanded());
        // Expanded, the player is drawn at half scale, and collapsing takes it back to 1.
        assertEquals(0.5f, binding.streamPlayer.getScaleX(), 0.01f);

        view.toggleState();
        settle(view, 500);
        assertEquals(List.of("settled"), events);
        assertFalse(view.isExpanded());
        assertEquals(1f, binding.streamPlayer.getScaleX(), 0.01f);

        view.slideOutRight();
        settle(view, 1000);
        assertTrue(view.isOffscreen());
        assertEquals(List.of("settled", "dismissed"), events);
    }
}
