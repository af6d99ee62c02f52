/*
 * Drives the endpoint list screen through Robolectric. Endpoints are added through a dialog that
 * keeps invalid fields from saving. A BETA endpoint is edited to add a header, then selected so it
 * is stored and the screen finishes with RESULT_OK. The io scheduler is made synchronous, so
 * storage work is done by the time the main looper is idled.
 */
package com.weltadex.android.screen.endpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;


import com.google.android.material.textfield.TextInputLayout;
import com.weltadex.android.R;
import com.weltadex.android.data.endpoint.model.Endpoint;
import com.weltadex.android.storage.EndpointStorage;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class EndpointActivityTest {

    /**
     * Trampoline runs io work on the calling thread, so results are ready as soon as each click
     * returns.
     */
    @Before
    public void runRxAtOnce() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void resetRx() {
        // Resets every Rx hook so later tests get the real schedulers again.
        RxJavaPlugins.reset();
    }

    /**
     * Opens the screen with its own intent factory; idling the main looper delivers posted work
     * such as filling the list.
     */
    private EndpointActivity open() {
        ActivityController<EndpointActivity> controller =
                Robolectric.buildActivity(EndpointActivity.class, EndpointActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /**
     * A RecyclerView has no size under Robolectric until it is measured and laid out, so
     * getChildCount would be 0. The 10000-pixel height gives every row a laid-out child view. The
     * list is laid out again on each call, so rows added since are counted.
     */
    private RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        return list;
    }

    /**
     * The newest dialog is taken as the one the click opened, so no other dialog may appear in
     * between.
     */
    private AlertDialog openDialog(View button) {
        button.performClick();
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void addsAnEndpointOnlyWhenItsFieldsAreValid() {
        EndpointActivity activity = open();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("PROD", toolbar.getTitle().toString());
        int rows = list(activity).getAdapter().getItemCount();
        // The preset list has at least five endpoints; the count is kept so an add can be checked
        // as exactly one more.
        assertTrue(rows >= 5);

        AlertDialog dialog = openDialog(activity.findViewById(R.id.fab));
        ((EditText) dialog.findViewById(R.id.et_endpoint_variant)).setText("LOCAL");
        ((EditText) dialog.findViewById(R.id.et_endpoint_url)).setText("not a url");
        // An invalid URL puts the URL error on its input layout and leaves the dialog open, so the
        // positive button does not dismiss on invalid input.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(activity.getString(R.string.text_error_url),
                ((TextInputLayout) dialog.findViewById(R.id.til_endpoint_url)).getError().toString());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.et_endpoint_url)).setText("http://127.0.0.1:8080");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // A valid URL closes the dialog and adds one row, for example five preset rows become six.
        assertFalse(dialog.isShowing());
        assertEquals(rows + 1, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void editsBetaHeadersAndSelectsAnEndpoint() {
        EndpointActivity activity = open();
        RecyclerView list = list(activity);
        // Finds which laid-out row shows the BETA variant; a later match replaces an earlier one.
        int beta = -1;
        for (int i = 0; i < list.getChildCount(); i++) {
            if ("BETA".equals(((TextView) list.getChildAt(i).findViewById(R.id.item_endpoint_variant)).getText().toString())) {
                beta = i;
            }
        }
        AlertDialog dialog = openDialog(list.getChildAt(beta).findViewById(R.id.item_endpoint_edit));
        // Editing an existing endpoint locks its variant, and the headers section shows for BETA.
        assertFalse(dialog.findViewById(R.id.et_endpoint_variant).isEnabled());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.betaSection).getVisibility());
        ((CheckBox) dialog.findViewById(R.id.headersCheckBox)).setChecked(true);
        // Each add appends a row to headersList whose first two children are the header name and
        // value fields.
        dialog.findViewById(R.id.btnAddHeader).performClick();
        LinearLayout row = (LinearLayout) ((LinearLayout) dialog.findViewById(R.id.headersList)).getChildAt(0);
        ((EditText) row.getChildAt(0)).setText("X-Test");
        ((EditText) row.getChildAt(1)).setText("1");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // Clicking the row selects the endpoint; the edit is saved before this, so the stored
        // endpoint carries the new header.
        list(activity).getChildAt(beta).performClick();
        ShadowLooper.idleMainLooper();
        Endpoint stored = new EndpointStorage(activity).getEndpoint();
        assertEquals("BETA", stored.variant);
        assertEquals("1", stored.map.get("X-Test"));

        // Selecting raises a confirm dialog, and its positive button finishes the screen with
        // RESULT_OK.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
    }
}
