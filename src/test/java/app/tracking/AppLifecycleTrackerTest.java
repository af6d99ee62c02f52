/*
 * Checks that going to the foreground, going to the background and coming back are each logged as
 * appAnalytics events and update the stored app state. Events are read from
 * KinesisRecorder.SUBMITTED from the count taken before the screen is built. awaitAppAnalytics
 * polls those records and the main looper until a record with a matching key and value shows up.
 */
package app.tracking;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder;
import com.weltadex.kibana.KibanaEventLogTest;
import com.weltadex.android.storage.PreferencesStorage;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppLifecycleTrackerTest {

    /**
     * Gives up after 150 rounds, each an idle of the main looper plus a 20 ms sleep, so at least
     * about 3 s of waiting. Element [1] of a record holds the event JSON; a match needs
     * eventDetails.appAnalytics[key] to equal value. Records before from are skipped.
     */
    private static void awaitAppAnalytics(int from, String key, String value) throws Exception {
        for (int i = 0; i < 150; i++) {
            for (int r = from; r < KinesisRecorder.SUBMITTED.size(); r++) {
                JSONObject details = new JSONObject(KinesisRecorder.SUBMITTED.get(r)[1]).optJSONObject("eventDetails");
                JSONObject analytics = details == null ? null : details.optJSONObject("appAnalytics");
                if (analytics != null && value.equals(analytics.optString(key))) {
                    return;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        throw new AssertionError("no appAnalytics " + key + "=" + value + " logged");
    }

    @Test
    public void foregroundBackgroundAndReturnAreLogged() throws Exception {
        // The initializer a device runs from the manifest at process start; Robolectric creates no providers.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.weltadex.android.lifecycle-process");
        PreferencesStorage preferences = new PreferencesStorage(RuntimeEnvironment.getApplication());
        KibanaEventLogTest.awaitRecorder();
        // Only records after this point count, so events from earlier setup cannot satisfy the
        // checks.
        int from = KinesisRecorder.SUBMITTED.size();

        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        awaitAppAnalytics(from, "appStatus", "Foreground");

        screen.pause().stop();
        // Moves the main looper a second ahead so any delayed lifecycle work posted by pause and
        // stop runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        awaitAppAnalytics(from, "appStatus", "Background");
        assertFalse(preferences.getAppBackgroundTime().isEmpty());
        // While the app is in the background, the storage records a background time and reports
        // the app as killed.
        assertTrue(preferences.isAppKilled());

        // This sleep passes real time, not looper time, before the return.
        Thread.sleep(1100);
        screen.start().resume();
        awaitAppAnalytics(from, "appLaunchState", "BackgroundAndRelaunch");
        // Coming back must be logged as a relaunch from the background and must clear the killed
        // flag.
        assertFalse(preferences.isAppKilled());
    }
}
