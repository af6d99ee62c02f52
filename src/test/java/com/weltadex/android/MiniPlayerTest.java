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

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.weltadex.android.screen.stream.StreamActivity;
import com.weltadex.android.screen.stream.StreamFragment;
import com.weltadex.android.screen.stream.StreamPlayerService;
import com.weltadex.android.screen.stream.bet.sport.SportBetActivity;
import com.weltadex.android.screen.stream.view.draggable.DraggableView;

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
    private StreamPlayerService.StreamPlayerBinder binder;

    @Before
    public void start() throws Exception {
        SoftwareKeyStore.install();
        standIn = Start.serve();
        activity = (MainActivity) Start.launch(null);
        Start.settle(1500);
        web = shadowOf(Start.webView(activity));

        Application app = RuntimeEnvironment.getApplication();
        ShadowStatFs.registerStats(app.getCacheDir(), 1000, 1000, 1000);
        StreamPlayerService service = Robolectric.buildService(StreamPlayerService.class).create().get();
        binder = (StreamPlayerService.StreamPlayerBinder) service.onBind(StreamPlayerService.Companion.createIntent(app));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StreamPlayerService.class), binder);

        // The page of the event whose video the page shows.
        activity.webView.loadUrl(activity.urlHandler.getAbsoluteUrlPath("/en/sports/event/9001"));
        ((NativeWebBridge) web.getJavascriptInterface("NativeBridge"))
                .showVideoStreamV2(standIn.streamUrl("9001"), 9001L, "FOOTBALL", "IGM");
        Start.settle(1500);
    }

    @After
    public void stop() {
        standIn.stop();
    }

    private StreamFragment fragment() {
        return (StreamFragment) activity.getSupportFragmentManager().findFragmentByTag(StreamFragment.Companion.getTAG());
    }

    private void rotate(String qualifier) {
        RuntimeEnvironment.setQualifiers(qualifier);
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        activity.onConfigurationChanged(config);
        activity.getWindow().getDecorView().dispatchConfigurationChanged(config);
    }

    @Test
    public void videoCallShowsTheMiniPlayerOnTheStandInsStreamThatPausesOnLeavingMinimisesExpandsToTheEventAndCloses() throws Exception {
        StreamFragment fragment = fragment();
        assertSame(binder.getPlayer(), ((PlayerView) fragment.requireView().findViewById(R.id.player_view)).getPlayer());
        assertTrue(standIn.streamRequests().contains("/streams/arsenal-chelsea.m3u8"));

        assertTrue(binder.getPlayer().getPlayWhenReady());
        ReflectionHelpers.callInstanceMethod(activity, "onUserLeaveHint");
        assertFalse(binder.getPlayer().getPlayWhenReady());

        // The page leaves the event: the player goes to its miniature.
        ((NativeWebBridge) web.getJavascriptInterface("NativeBridge")).onUrlChanged(activity.urlHandler.getAbsoluteUrlPath("/"));
        Start.settle(1200);
        assertTrue(((DraggableView) fragment.requireView()).isExpanded());

        activity.webView.loadUrl(activity.urlHandler.getAbsoluteUrlPath("/"));
        // The page goes to the event in place.
        fragment.requireView().findViewById(R.id.expand_button).performClick();
        assertTrue(web.getLastEvaluatedJavascript().contains("/en/sports/event/9001"));

        fragment.requireView().findViewById(R.id.close_button).performClick();
        Start.settle(300);
        assertNull(fragment());
    }

    @Test
    public void pageLandscapeOpensTheFullScreenStreamWhoseBackReturnsOkAndTheMiniPlayerComesBack() throws Exception {
        ((NativeWebBridge) web.getJavascriptInterface("NativeBridge")).displayInLandscapeMode();
        Start.settle(100);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        rotate("+land");
        Start.settle(300);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(StreamActivity.class.getName(), started.intent.getComponent().getClassName());

        Activity fullScreen = Robolectric.buildActivity(StreamActivity.class, started.intent).setup().get();
        assertSame(binder.getPlayer(), ((PlayerView) fullScreen.findViewById(R.id.player_view)).getPlayer());
        fullScreen.onBackPressed();
        assertTrue(fullScreen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(fullScreen).getResultCode());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        Start.settle(600);

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
        assertFalse(((DraggableView) fragment().requireView()).isMinimized());
    }

    @Test
    public void bettingStreamPlaysTheOnboardingClipThenTheStreamAndGoesFullScreenOnTheBettingScreen() throws Exception {
        List<String> played = new ArrayList<>();
        binder.getPlayer().addListener(new Player.Listener() {
            @Override
            public void onMediaItemTransition(MediaItem item, int reason) {
                played.add(item.localConfiguration.uri.toString());
            }
        });
        ((NativeWebBridge) web.getJavascriptInterface("NativeBridge"))
                .onEventDetailsStreamAvailable("{\"categoryId\":16,\"classId\":100,\"typeId\":442,\"eventId\":9001}");
        for (int i = 0; i < 300 && played.size() < 2; i++) {
            Start.settle(50);
        }
        assertTrue(fragment().streamBundle.isBettingAvailable());
        // The clip ended: the stream follows it.
        assertEquals(List.of("asset:///stream_bet_onboarding.mp4", standIn.streamUrl("9001")), played);
        assertEquals(2, standIn.streamRequests().size());

        rotate("+land");
        Start.settle(300);
        assertEquals(SportBetActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
