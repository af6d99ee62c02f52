/*
 * Drives the subscription dialogs as the web page would, through the NativeBridge object
 * registered on the main activity's web view. Each test opens a dialog from a bridge call, changes
 * a switch row and applies. It then checks the RestStandIn server's state, the JavaScript sent
 * back to the page, toasts and the event log. Start.settle after each step lets asynchronous work
 * finish before asserting. The current user is a shared static, cleared after each test.
 */
package com.weltadex.android.screen.main.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.weltadex.android.MainActivity;
import com.weltadex.android.R;
import com.weltadex.android.SoftwareKeyStore;
import com.weltadex.android.Start;
import com.weltadex.android.data.web.localStorage.model.User;
import com.weltadex.android.screen.main.BaseMainActivity;
import com.weltadex.android.screen.main.dialog.subscription.BaseSubscriptionDialog;
import com.weltadex.android.screen.main.dialog.subscription.mystable.MyStableSubscriptionDialog;
import com.weltadex.android.screen.main.dialog.subscription.race.RaceSubscriptionDialog;

import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import standin.rest.RestStandIn;
import web.bridge.NativeWebBridge;

/** The page's alert calls open the subscription dialogs with the servers' state; applying goes back to them. */
@RunWith(RobolectricTestRunner.class)
public class AlertDialogsTest {
    private RestStandIn standIn;
    private MainActivity activity;
    private ShadowWebView web;
    private NativeWebBridge page;

    @Before
    public void start() throws Exception {
        // The key store is installed before the server starts and the app launches.
        SoftwareKeyStore.install();
        standIn = Start.serve();
        activity = (MainActivity) Start.launch(null);
        Start.settle(1500);
        web = shadowOf(Start.webView(activity));
        // This is the object the page calls; the tests call its methods in place of the page's
        // script.
        page = (NativeWebBridge) web.getJavascriptInterface("NativeBridge");
    }

    @After
    public void stop() {
        standIn.stop();
        // The current user is static, so it is cleared to keep one test's user from leaking into
        // the next.
        BaseMainActivity.Companion.setCurrentUser(null);
    }

    private DialogFragment dialog(String tag) {
        // Returns null once the dialog is gone, which tests use to check that it closed.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The switch of each alert row, by its label. */
    private CompoundButton row(DialogFragment dialog, String label, int labelId, int switchId) {
        // The list is measured and laid out 4000 pixels tall so every row has a child view to
        // search. If no row's label matches, an AssertionError naming the label fails the test.
        RecyclerView list = dialog.requireView().findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (label.equals(((TextView) row.findViewById(labelId)).getText().toString())) {
                return row.findViewById(switchId);
            }
        }
        throw new AssertionError(label);
    }

    private void apply(DialogFragment dialog) throws InterruptedException {
        // Apply clicks subscribe and waits a second for the server round trip and the page update.
        dialog.requireView().findViewById(R.id.subscribe_button).performClick();
        Start.settle(1000);
    }

    /** The My Stable alert events of the event log from record {@code from} on, by user action. */
    private static int myStableEvents(int from, String action) throws Exception {
        // Each SUBMITTED record is an array whose second element is the event JSON. A record
        // counts when eventDetails.appAnalytics.clickActions has feature MyStableAlerts and a
        // matching userAction. Records missing any of these levels are skipped.
        int count = 0;
        for (int r = from; r < KinesisRecorder.SUBMITTED.size(); r++) {
            JSONObject details = new JSONObject(KinesisRecorder.SUBMITTED.get(r)[1]).optJSONObject("eventDetails");
            JSONObject click = details == null || details.optJSONObject("appAnalytics") == null ? null
                    : details.getJSONObject("appAnalytics").optJSONObject("clickActions");
            if (click != null && "MyStableAlerts".equals(click.optString("feature")) && action.equals(click.optString("userAction"))) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void footballAlertsOpenWithTheServersStateAndAppliedAlertsReachServerAndPage() throws Exception {
        page.onEventAlertsClick("1001", "football", "16", "");
        Start.settle(1000);
        DialogFragment football = dialog(BaseSubscriptionDialog.Companion.getTag());
        String goals = activity.getString(R.string.subscription_content_type_goals);
        CompoundButton goalsSwitch = row(football, goals, R.id.title, R.id.switchButton);
        // The goals switch starts off as the server holds it, and subscribe stays disabled until
        // something changes.
        assertFalse(goalsSwitch.isChecked());
        assertFalse(football.requireView().findViewById(R.id.subscribe_button).isEnabled());

        goalsSwitch.setChecked(true);
        apply(football);

        // Applying closes the dialog and sends the page an eventAlertsEnabled event with isEnabled
        // true.
        assertNull(dialog(BaseSubscriptionDialog.Companion.getTag()));
        assertTrue(web.getLastEvaluatedJavascript().contains("'eventAlertsEnabled',{detail:{isEnabled:true}}"));
        // The server now answers the page's list of events with the alerts just applied.
        page.multipleEventPageLoaded("[\"1001\",\"1002\"]");
        Start.settle(1000);
        // Of the two events asked about, only 1001 has alerts, so only it comes back.
        assertTrue(web.getLastEvaluatedJavascript().contains("{detail:{\"eventIds\":[\"1001\"]}}"));
    }

    @Test
    public void alertsAppliedJustBeforeTheScreenStopsReachThePageOnceItIsBack() throws Exception {
        page.onEventAlertsClick("1001", "football", "16", "");
        Start.settle(1000);
        DialogFragment football = dialog(BaseSubscriptionDialog.Companion.getTag());
        row(football, activity.getString(R.string.subscription_content_type_goals), R.id.title, R.id.switchButton).setChecked(true);
        // Subscribe is clicked without settling, so the answer arrives while the screen is being
        // paused and stopped.
        football.requireView().findViewById(R.id.subscribe_button).performClick();

        // The activity's controller is read from its shadow by reflection so the test can stop and
        // restart the screen it already has.
        ActivityController<?> screen = ReflectionHelpers.getField(shadowOf(activity), "controller");
        screen.pause().stop().restart().resume();
        Start.settle(1000);

        assertNull(dialog(BaseSubscriptionDialog.Companion.getTag()));
        assertTrue(web.getLastEvaluatedJavascript().contains("'eventAlertsEnabled',{detail:{isEnabled:true}}"));
    }

    @Test
    public void raceAlertsShowTheErrorWhenTheServerCannotBeReached() throws Exception {
        page.onEventAlertsClick("2002", "horse_racing", "21", "IGM");
        Start.settle(1000);
        DialogFragment race = dialog(BaseSubscriptionDialog.Companion.getTag());
        assertTrue(race instanceof RaceSubscriptionDialog);

        // The server stops after the dialog has opened, so only the apply request fails.
        standIn.stop();
        row(race, activity.getString(R.string.subscription_content_type_results), R.id.title, R.id.switchButton).setChecked(true);
        apply(race);

        // A failed apply shows the default error toast and still closes the dialog.
        assertEquals(activity.getString(R.string.default_error), ShadowToast.getTextOfLatestToast());
        assertNull(dialog(BaseSubscriptionDialog.Companion.getTag()));
    }

    @Test
    public void myStableAlertsAreKeptForTheUserAndAnErrorShowsTheServersMessage() throws Exception {
        // My Stable requests need a logged-in user's token, and myStablePageLoaded comes before
        // the alert click.
        BaseMainActivity.Companion.setCurrentUser(new User.Builder().setBppToken("bpp-1").create());
        page.myStablePageLoaded();
        Start.settle(800);
        page.myStableAlertClick();
        Start.settle(1000);
        // My Stable dialogs are found by their class's simple name, not the shared subscription
        // tag.
        DialogFragment myStable = dialog(MyStableSubscriptionDialog.class.getSimpleName());
        assertEquals("My Stable alerts", ((TextView) myStable.requireView().findViewById(R.id.title_view)).getText().toString());
        row(myStable, "Race result", R.id.textViewSubscriptionType, R.id.switchChecked).setChecked(true);
        apply(myStable);
        assertTrue(web.getLastEvaluatedJavascript().contains("'MyStableAlertEnabled',{detail: {isEnabled:true}}"));

        page.myStableAlertClick();
        Start.settle(1000);
        myStable = dialog(MyStableSubscriptionDialog.class.getSimpleName());
        // Reopening reads the server's state back: the applied Race result is on and Horse running
        // is still off.
        assertTrue(row(myStable, "Race result", R.id.textViewSubscriptionType, R.id.switchChecked).isChecked());
        assertFalse(row(myStable, "Horse running", R.id.textViewSubscriptionType, R.id.switchChecked).isChecked());

        // Logged out on the server: it refuses the change with its message.
        BaseMainActivity.Companion.setCurrentUser(new User.Builder().setBppToken("").create());
        row(myStable, "Horse running", R.id.textViewSubscriptionType, R.id.switchChecked).setChecked(true);
        apply(myStable);
        // The toast shows the server's own message rather than the default error.
        assertEquals("Please log in again", ShadowToast.getTextOfLatestToast());

        // Opening logs an open event only; the close button logs the close.
        BaseMainActivity.Companion.setCurrentUser(new User.Builder().setBppToken("bpp-1").create());
        // Only records logged from here on are counted, so earlier opens and closes are not
        // included.
        int from = KinesisRecorder.SUBMITTED.size();
        page.myStableAlertClick();
        Start.settle(1500);
        assertEquals(1, myStableEvents(from, "Open"));
        assertEquals(0, myStableEvents(from, "Close"));
        // The image button is the dialog's close button.
        dialog(MyStableSubscriptionDialog.class.getSimpleName()).requireView().findViewById(R.id.image_button).performClick();
        Start.settle(1000);
        assertEquals(1, myStableEvents(from, "Close"));
    }
}
