/*
 * Checks the full-screen stream against a player service that the test creates itself and hands to
 * the activity through Robolectric's bind-service shadow. The first test starts a stream on the
 * binder before the activity exists and opens the activity. It then lets the main looper deliver
 * the connection, drives the volume bar and the play and collapse buttons, and reads their effects
 * on the binder's player and on the activity's result. The second test stops the activity before
 * any connection callback and checks that nothing is left bound.
 */
package com.weltadex.android.screen.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.widget.SeekBar;

import com.google.android.exoplayer2.ui.PlayerView;
import com.weltadex.android.R;
import com.weltadex.android.data.web.localStorage.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The full-screen stream: the system hands the activity the binder of the player service the mini
 * player already plays through.
 */
@RunWith(RobolectricTestRunner.class)
public class StreamActivityTest {

    @Test
    public void fullScreenShowsTheServicePlayerItsControlsSetVolumePlayAndPauseAndCollapseReturnsOk() {
        Application app = RuntimeEnvironment.getApplication();
        // Gives the app's cache directory a file system of 1000 blocks, which the service reads
        // when it sizes its media cache.
        ShadowStatFs.registerStats(app.getCacheDir(), 1000, 1000, 1000);
        StreamPlayerService service = Robolectric.buildService(StreamPlayerService.class).create().get();
        Intent serviceIntent = StreamPlayerService.Companion.createIntent(app);
        // The binder comes straight from onBind on a service the test built, so the test and the
        // activity drive one and the same player.
        StreamPlayerService.StreamPlayerBinder binder = (StreamPlayerService.StreamPlayerBinder) service.onBind(serviceIntent);
        // The stream is started before the activity exists, so the screen has to pick up a player
        // that is already set up.
        binder.playHlsStream(Uri.parse("http://127.0.0.1:9/live/stream.m3u8"));
        // From here any bindService call for the player service component gets this binder, and
        // the connection callback is posted to the main looper.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StreamPlayerService.class), binder);

        StreamBundle bundle = new StreamBundle("http://127.0.0.1:9/live/stream.m3u8", "FOOTBALL", "/event/1", "", 1L,
                User.empty(), false, "", "Event", "IGM");
        // setup takes the activity through create, start and resume and makes it visible. The idle
        // that follows delivers onServiceConnected, and only after that can the views be checked
        // against the binder's player.
        Activity activity = Robolectric.buildActivity(StreamActivity.class, StreamActivity.Companion.createIntent(app, bundle)).setup().get();
        ShadowLooper.idleMainLooper();

        // assertSame, not equality: the view must hold the service's own player instance.
        assertSame(binder.getPlayer(), ((PlayerView) activity.findViewById(R.id.player_view)).getPlayer());
        ((SeekBar) activity.findViewById(R.id.stream_bet_player_control_sound_seek_bar)).setProgress(40);
        // Progress 40 becomes volume 0.4 as a fraction of 100, and it is applied synchronously,
        // with no looper idle before the check.
        assertEquals(0.4f, binder.getPlayer().getVolume(), 0.001f);
        // The same button toggles play: the first click sets playWhenReady and the second clears
        // it, each taking effect at once.
        activity.findViewById(R.id.stream_bet_player_control_button).performClick();
        assertTrue(binder.getPlayer().getPlayWhenReady());
        activity.findViewById(R.id.stream_bet_player_control_button).performClick();
        assertFalse(binder.getPlayer().getPlayWhenReady());

        activity.findViewById(R.id.stream_bet_player_control_collapse_button).performClick();
        // Collapse must set RESULT_OK as well as finish, because a finish without setResult would
        // leave RESULT_CANCELED.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void stoppingBeforeTheServiceConnectsStillUnbindsIt() {
        Application app = RuntimeEnvironment.getApplication();
        StreamBundle bundle = new StreamBundle("http://127.0.0.1:9/live/stream.m3u8", "FOOTBALL", "/event/1", "", 1L,
                User.empty(), false, "", "Event", "IGM");
        // Left at once: the main looper has not run, so onServiceConnected has not come.
        Robolectric.buildActivity(StreamActivity.class, StreamActivity.Companion.createIntent(app, bundle)).create().start().stop();

        // An empty list means stop unbound the service even though the connection never reported,
        // so unbinding must not depend on having received the binder.
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }
}
