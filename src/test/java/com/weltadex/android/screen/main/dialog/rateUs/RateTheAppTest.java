/*
 * Checks the rate-us sheet opened by the page's showRateUsPopup call. The sheet appears only when
 * the system configuration enables it. A liking opens the Play Store page and records that a
 * rating was given. The feedback path picks stars, types text, sends a mail to the RestStandIn
 * server and then closes by itself. The helpers settle between steps, and feedback asserts exactly
 * one mail was received before returning it.
 */
package com.weltadex.android.screen.main.dialog.rateUs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.weltadex.android.App;
import com.weltadex.android.MainActivity;
import com.weltadex.android.R;
import com.weltadex.android.SoftwareKeyStore;
import com.weltadex.android.Start;
import com.weltadex.android.screen.main.dialog.rateUs.view.LoadingButton;
import com.weltadex.android.storage.PreferencesStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.rest.RestStandIn;
import web.bridge.NativeWebBridge;

/** The page's rate-us call opens the sheet; a liking goes to the store, feedback is mailed to the rate-us server. */
@RunWith(RobolectricTestRunner.class)
public class RateTheAppTest {
    private RestStandIn standIn;
    private MainActivity activity;
    private NativeWebBridge page;

    @Before
    public void start() throws Exception {
        SoftwareKeyStore.install();
        standIn = Start.serve();
        activity = (MainActivity) Start.launch(null);
        Start.settle(1500);
        // The bridge registered as NativeBridge lets the test make the page's calls directly.
        page = (NativeWebBridge) shadowOf(Start.webView(activity)).getJavascriptInterface("NativeBridge");
    }

    @After
    public void stop() {
        standIn.stop();
    }

    /**
     * Returns the sheet by its RateTheApp tag, or null when the call did not show it.
     */
    private DialogFragment open() throws InterruptedException {
        page.showRateUsPopup();
        Start.settle(300);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("RateTheApp");
    }

    /** Gives the stars and text on the feedback screen and returns the mail the server received. */
    private JsonObject feedback(int stars, String text) throws InterruptedException {
        // The negative answer leads to the feedback screen, and a star is picked by the view whose
        // tag is its number, for example 4.
        View sheet = open().requireView();
        sheet.findViewById(R.id.prompt_negative_button).performClick();
        Start.settle(2000);
        sheet.findViewWithTag(String.valueOf(stars)).performClick();
        ((EditText) sheet.findViewById(R.id.feedback_input)).setText(text);
        Start.settle(300);
        ((LoadingButton) sheet.findViewById(R.id.send_button)).buttonLayout.performClick();
        Start.settle(3000);
        assertEquals(1, standIn.mails().size());
        // The thank-you screen closes the sheet by itself.
        Start.settle(4000);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("RateTheApp"));
        return standIn.mails().get(0);
    }

    @Test
    public void theConfiguredSheetOpensOnThePagesCallAndALikingOpensTheStore() throws Exception {
        // The config object is changed in place, so disabling it makes the page's call show
        // nothing and re-enabling restores it.
        App.getDaggerComponent().systemConfig().getRateUsDialogConfig().enabled = false;
        assertNull(open());
        App.getDaggerComponent().systemConfig().getRateUsDialogConfig().enabled = true;

        DialogFragment sheet = open();
        assertEquals("Enjoying the app?", ((TextView) sheet.requireView().findViewById(R.id.prompt_header_text)).getText().toString());
        sheet.requireView().findViewById(R.id.prompt_positive_button).performClick();
        Start.settle(300);

        // The liking starts an ACTION_VIEW on the store page for this package, marks the rating
        // given and closes the sheet.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), store.getDataString());
        assertTrue(new PreferencesStorage(activity).isRatingGiven());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("RateTheApp"));
    }

    @Test
    public void feedbackIsMailedWithTheGeneralCopyAddresses() throws Exception {
        JsonObject mail = feedback(4, "Too slow on Saturdays");

        assertEquals("to@mail.test", mail.getAsJsonArray("to").get(0).getAsString());
        // The general copy list is used although the list for 5 stars is empty.
        assertEquals("cc@mail.test", mail.getAsJsonArray("cc").get(0).getAsString());
        // The body starts with the typed text and holds a Rating line with the star count.
        assertEquals("App Rating", mail.get("subject").getAsString());
        String body = mail.get("body").getAsString();
        assertTrue(body.startsWith("Too slow on Saturdays"));
        assertTrue(body.contains("Rating: 4\n"));
    }

    @Test
    public void fiveStarFeedbackGoesToThePositiveAddressWithItsOwnCopyList() throws Exception {
        JsonObject mail = feedback(5, "Great");

        assertEquals("happy@mail.test", mail.getAsJsonArray("to").get(0).getAsString());
        // Five stars use their own address and their own copy list, which is empty here.
        assertEquals(0, mail.getAsJsonArray("cc").size());
    }
}
