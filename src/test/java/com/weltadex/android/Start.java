/*
 * Drives the app inside Robolectric and prints what the started app shows. launch starts an
 * activity from an intent, then keeps following each activity it starts, idling the main looper
 * between steps. describe walks the resulting activity's view tree and support fragments into a
 * text report. serve must come before launch, so the stored POS API setting already names the
 * RestStandIn when the app starts. settle gives background threads wall-clock time to post their
 * results.
 */
package com.weltadex.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.weltadex.android.storage.PreferencesStorage;

import standin.rest.RestStandIn;

/**
 * The program's start: the launcher activity of the manifest is started with the App application,
 * each activity it starts is followed, and what the last one shows is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Starts the launcher and follows the activities it opens; returns the one left on screen. */
    public static Activity launch(Intent first) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // With no intent given, the manifest's launcher intent is used. If none is declared it is
        // null, the loop never runs, and null is returned.
        Intent intent = first != null ? first
                : app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        // Stops when an activity started nothing, or started an intent without an explicit
        // component. Robolectric only records started intents, so each one is built here by hand.
        while (intent != null && intent.getComponent() != null) {
            // Throws ClassNotFoundException for a class missing from the test classpath, and
            // ClassCastException if it is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create, start, post-create, resume and visible. Earlier activities stay
            // alive; only the last one is returned.
            activity = Robolectric.buildActivity(type, intent).setup().get();
            // Runs tasks posted during start-up, so a successor started from a posted task is
            // caught in this round.
            ShadowLooper.idleMainLooper();
            // getNextStartedActivity consumes the recorded intent, so each intent is followed
            // once. It gives null when nothing more was started.
            intent = shadowOf(app).getNextStartedActivity();
        }
        return activity;
    }

    public static WebView webView(Activity activity) {
        return find(activity.getWindow().getDecorView(), WebView.class);
    }

    /**
     * A depth-first, pre-order search: the first match in child order wins, so an outer WebView is
     * found before one nested in it. Returns null when there is no match.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void texts(View view, List<String> out) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Produces an activity line, a url line only when a WebView exists, one line per fragment,
     * then the texts in List.toString form such as [Home, Live].
     */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder();
        out.append("activity: ").append(activity.getClass().getName()).append('\n');
        WebView webView = webView(activity);
        if (webView != null) {
            out.append("web view url: ").append(shadowOf(webView).getLastLoadedUrl()).append('\n');
        }
        List<String> texts = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), texts);
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                out.append("fragment: ").append(fragment.getClass().getName()).append('\n');
                if (fragment.getView() != null) {
                    texts(fragment.getView(), texts);
                }
            }
        }
        out.append("texts: ").append(texts).append('\n');
        return out.toString();
    }

    /** Runs the main looper until the background work the activity started has come back. */
    public static void settle(long millis) throws InterruptedException {
        // Counts real time, not looper time. Each round runs main-looper tasks due within 50 ms of
        // scheduled time, then sleeps 50 ms so worker threads can post, so settle(3000) makes
        // roughly 30 rounds.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /** Starts the REST stand-in and points the app's configuration setting at it. */
    public static RestStandIn serve() throws java.io.IOException {
        RestStandIn standIn = RestStandIn.start();
        // Written before launch, so the app reads this URL at start-up.
        new PreferencesStorage(RuntimeEnvironment.getApplication()).setPosApi(standIn.posApiUrl());
        return standIn;
    }

    @Test
    public void start() throws Exception {
        RestStandIn standIn = serve();
        try {
            Activity activity = launch(null);
            settle(3000);
            System.out.print(describe(activity));
        } finally {
            standIn.stop();
        }
    }
}
