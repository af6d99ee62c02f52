/*
 * Opens AppLinkActivity with VIEW intents for different links and checks which MainActivity intent
 * follows and whether the activity finishes. For a web link, the started intent must carry the
 * link as an ExternalUrl extra. After a lost-connection broadcast, MainActivity must be started
 * again.
 */
package com.weltadex.android.screen.appLink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.weltadex.android.MainActivity;
import com.weltadex.android.screen.main.BaseMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppLinkActivityTest {

    private static AppLinkActivity open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // setup runs the full create-to-resume sequence, so whatever AppLinkActivity does on
        // creation has happened by the time it returns.
        return Robolectric.buildActivity(AppLinkActivity.class, intent).setup().get();
    }

    @Test
    public void navigationLinkOpensTheMainScreen() {
        AppLinkActivity activity = open("weltadex://navigation");
        // No looper idling before this read: the start is expected during setup itself.
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherLinkOpensTheMainScreenAtItsUrlAndClosesTheTask() {
        AppLinkActivity activity = open("https://test.links.betting.example/en/sports/event/42");
        // Runs tasks posted during setup before the started intent is read.
        ShadowLooper.idleMainLooper();
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        BaseMainActivity.ExternalUrl url = (BaseMainActivity.ExternalUrl) started.getSerializableExtra(BaseMainActivity.EXTRA_EXTERNAL_URL);
        assertEquals("https://test.links.betting.example/en/sports/event/42", url.getUrl());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lostConnectionOpensTheMainScreensNoNetworkUi() {
        AppLinkActivity activity = open("https://test.links.betting.example/");
        // Drops the start the link itself caused, so the next intent read can only come from the
        // connectivity broadcast.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to code that reads
        // getActiveNetworkInfo.
        Shadows.shadowOf(manager).setActiveNetworkInfo(null);
        // The change is announced by sending CONNECTIVITY_ACTION from the activity, and receivers
        // for it run once the looper idles.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }
}
