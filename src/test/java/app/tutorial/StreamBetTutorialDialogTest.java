/*
 * Shows StreamBetTutorialDialog for a StreamBetTutorialBlock and checks its texts, that it cannot
 * be cancelled, and its clips. The player starts on the portrait clip; once that clip ends it must
 * switch to the landscape clip and repeat it. The try button then dismisses the dialog.
 */
package app.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.exoplayer2.Player;
import com.weltadex.android.R;
import com.weltadex.android.data.keystone.model.StreamBetTutorialBlock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StreamBetTutorialDialogTest {

    @Test
    public void showsTheBlockThenSwitchesToTheLandscapeClipWhenThePortraitOneEnds() throws Exception {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        StreamBetTutorialDialog dialog = StreamBetTutorialDialog.newInstance(
                new StreamBetTutorialBlock("Stream & Bet", "Watch", "Bet while you watch", "Try it"));
        dialog.show(activity.getSupportFragmentManager(), "tutorial");
        ShadowLooper.idleMainLooper();

        // Not cancelable, so back or an outside tap cannot close the tutorial; only the try button
        // does.
        assertFalse(dialog.isCancelable());
        assertEquals("Stream & Bet", ((TextView) dialog.requireView().findViewById(R.id.stb_tutorial_title)).getText().toString());
        assertEquals("Try it", ((TextView) dialog.requireView().findViewById(R.id.stb_try_btn)).getText().toString());
        // The portrait clip plays first, loaded from the app's assets.
        assertEquals("asset:///stream_bet_tutorial_portrait.mov",
                dialog.player.getCurrentMediaItem().localConfiguration.uri.toString());

        // Up to 200 rounds of 50 ms looper time plus a 10 ms real sleep, which gives the player's
        // own threads time to reach the end of the portrait clip.
        for (int i = 0; i < 200 && dialog.player.getRepeatMode() != Player.REPEAT_MODE_ALL; i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertEquals(Player.REPEAT_MODE_ALL, dialog.player.getRepeatMode());
        // Repeat-all and the landscape clip together show the switch happened when the portrait
        // clip ended.
        assertEquals("asset:///stream_bet_tutorial_landscape.mov",
                dialog.player.getCurrentMediaItem().localConfiguration.uri.toString());

        dialog.requireView().findViewById(R.id.stb_try_btn).performClick();
        ShadowLooper.idleMainLooper();
        // The try button removes the dialog from the fragment manager.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("tutorial") == null);
    }
}
