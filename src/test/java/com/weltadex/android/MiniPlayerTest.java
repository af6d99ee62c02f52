package com.weltadex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.weltadex.android.data.web.localStorage.model.User;
import com.weltadex.android.screen.main.BaseMainActivity;
import com.weltadex.android.screen.stream.StreamActivity;
import com.weltadex.android.screen.stream.StreamFragment;
import com.weltadex.android.screen.stream.StreamPlayerService;
import com.weltadex.android.screen.stream.bet.sport.SportBetActivity;
import com.weltadex.android.screen.stream.view.draggable.DraggableView;

import androidx.fragment.app.DialogFragment;

import app.tutorial.StreamBetTutorialDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import standin.rest.RestStandIn;
import web.bridge.NativeWebBridge;

/**
 * The page's video call shows the mini player over the main screen; the system hands the fragment
 * the player service's binder.
 */
@RunWith(RobolectricTestRunner.class)
public class MiniPlayerTest {

    private RestStandIn standIn;
    private MainActivity activity;
    private ShadowWebView web;
    /**
     * The service's binder; its player is the one the fragment and the full-screen activity must
     * both show.
     */
    private StreamPlayerService.StreamPlayerBinder binder;

    @Before
    public void start() throws Exception {
        SoftwareKeyStore.install();
        standIn = Start.serve();
        activity = (MainActivity) Start.launch(null);
        Start.settle(1500);
        web = shadowOf(Start.webView(activity));

        Application app = RuntimeEnvironment.getApplication();
        // Registers file-system stats for the cache directory before the service is created, so
        // StatFs queries on that directory return these counts.
        ShadowStatFs.registerStats(app.getCacheDir(), 1000, 1000, 1000);
        StreamPlayerService service = Robolectric.buildService(StreamPlayerService.class).create().get();
        // The binder comes from the service itself, bound with the service's own intent.
        binder = (StreamPlayerService.StreamPlayerBinder) service.onBind(StreamPlayerService.Companion.createIntent(app));
        // Any bind to this component now connects to this binder, so the fragment gets the same
        // player the test holds.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StreamPlayerService.class), binder);

        // The page of the event whose video the page shows.
        activity.webView.loadUrl(activity.urlHandler.getAbsoluteUrlPath("/en/sports/event/9001"));
        ((NativeWebBridge) web.getJavascriptInterface("NativeBridge"))
                .showVideoStreamV2(standIn.streamUrl("9001"), 9001L, "FOOTBALL", "IGM");
        // Waits for the fragment to show and its service connection to arrive.
        Start.settle(1500);
    }

    @After
    public void stop() {
        // The current user lives in the companion, shared between tests; clearing it keeps one
        // test's user out of the next.
        BaseMainActivity.Companion.setCurrentUser(null);
        standIn.stop();
    }

    private StreamFragment fragment() {
        // Null when no stream fragment is shown.
        return (StreamFragment) activity.getSupportFragmentManager().findFragmentByTag(StreamFragment.Companion.getTAG());
    }

    /**
     * Sends the new configuration both to the activity and down its view tree, as a real rotation
     * reaches both.
     */
    private void rotate(String qualifier) {
        RuntimeEnvironment.setQualifiers(qualifier);
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        activity.onConfigurationChanged(config);
        activity.getWindow().getDecorView().dispatchConfigurationChanged(config);
    }

    @Test
    public void videoCallShowsTheMiniPlayerOnTheStandInsStreamThatPausesOnLeavingMinimisesExpandsToTheEventAndCloses() throws Exception {
        StreamFragment fragment = fragment();
        // The fragment's player view shows the very player the service holds.
        assertSame(binder.getPlayer(), ((PlayerView) fragment.requireView().findViewById(R.id.player_view)).getPlayer());
        assertTrue(standIn.streamRequests().contains("/streams/arsenal-chelsea.m3u8"));

        assertTrue(binder.getPlayer().getPlayWhenReady());
        // onUserLeaveHint is protected, so it is called by reflection; leaving the app pauses
        // playback.
        ReflectionHelpers.callInstanceMethod(activity, "onUserLeaveHint");
        assertFalse(binder.getPlayer().getPlayWhenReady());

        // The page leaves the event: the player goes to its miniature.
        ((NativeWebBridge) web.getJavascriptInterface("NativeBridge")).onUrlChanged(activity.urlHandler.getAbsoluteUrlPath("/"));
        // Waits for the move to the miniature to finish.
        Start.settle(1200);
        assertTrue(((DraggableView) fragment.requireView()).isExpanded());

        activity.webView.loadUrl(activity.urlHandler.getAbsoluteUrlPath("/"));
        // The page goes to the event in place.
        fragment.requireView().findViewById(R.id.expand_button).performClick();
        // Expanding while the page is elsewhere sends the page back to the event's path.
        assertTrue(web.getLastEvaluatedJavascript().contains("/en/sports/event/9001"));

        fragment.requireView().findViewById(R.id.close_button).performClick();
        Start.settle(300);
        // Closing removes the fragment.
        assertNull(fragment());
    }

    @Test
    public void closingANewMiniPlayerBeforeTheServiceConnectsUnbindsIt() throws Exception {
        // Kept so the loop below can tell when the new fragment has replaced it.
        StreamFragment shown = fragment();
        ((NativeWebBridge) web.getJavascriptInterface("NativeBridge"))
                .showVideoStreamV2(standIn.streamUrl("9001"), 9001L, "FOOTBALL", "IGM");
        // Only until the new mini player shows: its service connection has not come yet.
        while (fragment() == shown) shadowOf(Looper.getMainLooper()).runOneTask();
        // Closes the new fragment before its service connection arrives.
        fragment().onClose();
        // Runs the removal now instead of waiting for the looper.
        activity.getSupportFragmentManager().executePendingTransactions();

        assertNull(fragment());
        // Closing early leaves no service connection bound.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
    }

    /** How often the page was told the player collapsed since the last count. */
    private int collapsedToldCount;

    /**
     * Counts the last script only if it says the player collapsed, then evaluates an empty script
     * so the same message is not counted again on the next call.
     */
    private void countCollapsedTold() {
        String js = web.getLastEvaluatedJavascript();
        if (js != null && js.contains("'videoPlayerCollapsed', { detail: { state: true")) collapsedToldCount++;
        activity.webView.evaluateJavascript("", null);
    }

    /**
     * Sends one touch through the activity, recycles the event and counts any collapse message the
     * touch caused.
     */
    private void touch(long down, long at, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, at, action, x, y, 0);
        activity.dispatchTouchEvent(event);
        event.recycle();
        countCollapsedTold();
    }

    @Test
    public void draggingTheMiniPlayerDownMakesItSmallInItsCornerAndTellsThePageOnce() throws Exception {
        DraggableView view = (DraggableView) fragment().requireView();
        View player = view.findViewById(R.id.stream_player_view);
        int[] at = new int[2];
        player.getLocationInWindow(at);
        // Touches the middle of the player, in window coordinates.
        float x = at[0] + player.getWidth() / 2f;
        float y = at[1] + player.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(down, down, MotionEvent.ACTION_DOWN, x, y);
        // Twenty moves of 15 px, 50 ms apart, drag the player 300 px down in one second.
        for (int i = 1; i <= 20; i++) {
            touch(down, down + 50 * i, MotionEvent.ACTION_MOVE, x, y + 15 * i);
        }
        // The finger lifts at the same 300 px offset, 1050 ms after going down.
        touch(down, down + 1050, MotionEvent.ACTION_UP, x, y + 300);
        // Forty waits of 50 ms give the settle animation two seconds, counting messages after
        // each.
        for (int i = 0; i < 40; i++) {
            Start.settle(50);
            countCollapsedTold();
        }
        // Small, at the bottom of the content area, and the page told once.
        assertTrue(view.isExpanded());
        // The player is scaled below 60% and its bottom edge lies in the lowest tenth of the view.
        assertTrue(player.getScaleX() < 0.6f);
        assertTrue(player.getY() + player.getHeight() > view.getHeight() * 0.9f);
        // The collapse was sent to the page exactly once for the whole drag and settle.
        assertEquals(1, collapsedToldCount);
    }

    @Test
    public void pageLandscapeOpensTheFullScreenStreamLockedToLandscapeWhoseBackReturnsOkAndTheMiniPlayerComesBack() throws Exception {
        ((NativeWebBridge) web.getJavascriptInterface("NativeBridge")).displayInLandscapeMode();
        Start.settle(100);
        // The page's landscape call locks the activity to landscape first.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // Only once the activity has actually turned is the full-screen stream started, for a
        // result.
        rotate("+land");
        Start.settle(300);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(StreamActivity.class.getName(), started.intent.getComponent().getClassName());

        // Builds the full-screen activity from the started intent and checks it shows the
        // service's same player.
        Activity fullScreen = Robolectric.buildActivity(StreamActivity.class, started.intent).setup().get();
        assertSame(binder.getPlayer(), ((PlayerView) fullScreen.findViewById(R.id.player_view)).getPlayer());
        // Locked: a turn back to portrait leaves it open.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, fullScreen.getRequestedOrientation());
        Configuration portrait = new Configuration(fullScreen.getResources().getConfiguration());
        portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
        // A portrait configuration change does not close the locked activity.
        fullScreen.onConfigurationChanged(portrait);
        assertFalse(fullScreen.isFinishing());
        // Back closes it with RESULT_OK.
        fullScreen.onBackPressed();
        assertTrue(fullScreen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(fullScreen).getResultCode());
        // Hands that result back to the main screen.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        Start.settle(600);

        // The main screen releases its orientation lock and shows the mini player again, not
        // minimised.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
        assertFalse(((DraggableView) fragment().requireView()).isMinimized());
    }

    @Test
    public void pagePauseStopsTheStream() throws Exception {
        assertTrue(binder.getPlayer().getPlayWhenReady());
        ((NativeWebBridge) web.getJavascriptInterface("NativeBridge")).pauseVideo();
        Start.settle(100);
        // The page's pause call stops playback on the service's player.
        assertFalse(binder.getPlayer().getPlayWhenReady());
    }

    /** The page shows the event's video with betting; true when the tutorial showed (it is closed again). */
    private boolean bettingStreamShowsTheTutorial() throws Exception {
        // Makes the video call again, followed by event details that make betting available.
        NativeWebBridge bridge = (NativeWebBridge) web.getJavascriptInterface("NativeBridge");
        bridge.showVideoStreamV2(standIn.streamUrl("9001"), 9001L, "FOOTBALL", "IGM");
        bridge.onEventDetailsStreamAvailable("{\"categoryId\":16,\"classId\":100,\"typeId\":442,\"eventId\":9001}");
        Start.settle(1500);
        DialogFragment tutorial = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(StreamBetTutorialDialog.TAG);
        // Dismissed so the next call starts without the dialog, and its result then reflects a new
        // showing.
        if (tutorial != null) tutorial.dismiss();
        return tutorial != null;
    }

    @Test
    public void bettingTutorialShowsOnceForTheUserUntilTheConfigurationHasANewerVersion() throws Exception {
        // the logged-in user, as the main screen reads it from the page's storage at login
        BaseMainActivity.Companion.setCurrentUser(new User.Builder().setPlayerCode("P1001").create());
        // First showing for this user, then not again for the same user.
        assertTrue(bettingStreamShowsTheTutorial());
        assertFalse(bettingStreamShowsTheTutorial());
        // Setting the configured tutorial version to "4" makes the tutorial show once more.
        activity.systemConfigHolder.get().getStreamBetTutorial().version = "4";
        assertTrue(bettingStreamShowsTheTutorial());
    }

    @Test
    public void bettingStreamPlaysTheOnboardingClipThenTheStreamAndGoesFullScreenOnTheBettingScreen() throws Exception {
        List<String> played = new ArrayList<>();
        // Records the address of each media item the player moves to, in order.
        binder.getPlayer().addListener(new Player.Listener() {
            @Override
            public void onMediaItemTransition(MediaItem item, int reason) {
                played.add(item.localConfiguration.uri.toString());
            }
        });
        // The page's video call and its event details, back to back: the details decide.
        NativeWebBridge bridge = (NativeWebBridge) web.getJavascriptInterface("NativeBridge");
        bridge.showVideoStreamV2(standIn.streamUrl("9001"), 9001L, "FOOTBALL", "IGM");
        bridge.onEventDetailsStreamAvailable("{\"categoryId\":16,\"classId\":100,\"typeId\":442,\"eventId\":9001}");
        // The clip ends: the stream follows it.
        List<String> clipThenStream = List.of("asset:///stream_bet_onboarding.mp4", standIn.streamUrl("9001"));
        // Waits at most 300 steps of 50 ms, fifteen seconds, until the last two items played are
        // the clip followed by the stream.
        for (int i = 0; i < 300 && (played.size() < 2 || !played.subList(played.size() - 2, played.size()).equals(clipThenStream)); i++) {
            Start.settle(50);
        }
        // The event details made betting available for this stream.
        assertTrue(fragment().streamBundle.isBettingAvailable());
        assertEquals(clipThenStream, played.subList(played.size() - 2, played.size()));

        // With betting available, turning to landscape opens the betting screen instead of the
        // plain full-screen stream.
        rotate("+land");
        Start.settle(300);
        assertEquals(SportBetActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
