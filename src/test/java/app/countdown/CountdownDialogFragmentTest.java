/*
 * Drives the main screen through a network loss. network() sets the connectivity shadow's active
 * network and broadcasts the change. The test then reads the countdown fragment's title and
 * subtitle while it moves the main looper's clock forward. It checks that the count drops one step
 * per second and starts again at 5 after a pause and resume. It also checks that the
 * still-no-connection text appears once the count runs out.
 */
package app.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.weltadex.android.Start;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import standin.rest.RestStandIn;

/** Losing the network on the main screen shows the countdown; its return closes it. */
@RunWith(RobolectricTestRunner.class)
public class CountdownDialogFragmentTest {

    private static void network(FragmentActivity activity, boolean connected) {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Lets the receivers handle the broadcast before the caller looks for the fragment.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void countsDownWhileTheNetworkIsLost() throws Exception {
        RestStandIn standIn = Start.serve();
        try {
            FragmentActivity activity = (FragmentActivity) Start.launch(null);
            Start.settle(1500);
            network(activity, false);
            CountdownDialogFragment fragment = (CountdownDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(CountdownDialogFragment.TAG);
            TextView title = fragment.requireView().findViewById(app.R.id.progressTitle);
            TextView subtitle = fragment.requireView().findViewById(app.R.id.progressSubtitle);
            assertEquals("No network connection", title.getText().toString());
            assertEquals("Retrying in 5", subtitle.getText().toString());

            // Two seconds on the clock take the subtitle from 5 to 3, one step per second.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertEquals("Retrying in 3", subtitle.getText().toString());

            // Leaving the screen and coming back starts the countdown again.
            ActivityController<?> screen = ReflectionHelpers.getField(shadowOf(activity), "controller");
            screen.pause().resume().postResume();
            ShadowLooper.idleMainLooper();
            assertEquals("Retrying in 5", subtitle.getText().toString());
            // Six seconds from 5 run past zero, so the countdown has ended and shows the retry
            // text.
            ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
            assertEquals("Still no connection. Retrying…", subtitle.getText().toString());

            network(activity, true);
            assertNull(activity.getSupportFragmentManager().findFragmentByTag(CountdownDialogFragment.TAG));
        } finally {
            // Stops what Start.serve started, even when an assertion fails.
            standIn.stop();
        }
    }
}
