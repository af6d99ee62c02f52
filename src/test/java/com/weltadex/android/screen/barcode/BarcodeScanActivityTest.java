/*
 * Checks the barcode scan screen from both ends. Start launches it for a result with the
 * integrator's request code. The launched scanner's manual-entry button then returns an OK result
 * that carries no barcode.
 */
package com.weltadex.android.screen.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.zxing.integration.android.IntentIntegrator;
import com.weltadex.android.R;
import com.weltadex.android.widget.ImageToggleButton;

import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BarcodeScanActivityTest {

    @Test
    public void startsTheScannerAndComesBackForManualEntry() {
        // A bare Activity serves as the caller so its shadow records the startActivityForResult
        // call that start makes.
        Activity caller = Robolectric.setupActivity(Activity.class);
        BarcodeScanActivity.start(caller);
        ShadowActivity.IntentForResult request = Shadows.shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(IntentIntegrator.REQUEST_CODE, request.requestCode);
        assertEquals(BarcodeScanActivity.class.getName(), request.intent.getComponent().getClassName());

        // The scanner is built from the recorded intent, so it starts exactly as the caller asked;
        // setup runs it through create, start and resume.
        ActivityController<BarcodeScanActivity> controller =
                Robolectric.buildActivity(BarcodeScanActivity.class, request.intent).setup();
        BarcodeScanActivity scanner = controller.get();
        // no camera flash on this device: both torch toggles are hidden
        assertEquals(View.GONE, scanner.findViewById(R.id.flash_toggle).getVisibility());
        ((ToggleButton) scanner.findViewById(R.id.flash_toggle)).setChecked(true);
        // Checking the text toggle also checks the image toggle, so the two stay in step even
        // while both are hidden.
        assertTrue(((ImageToggleButton) scanner.findViewById(R.id.flash_image_toggle)).isChecked());

        scanner.findViewById(R.id.zxing_enter_barcode).performClick();

        // Manual entry finishes the scanner at once with RESULT_OK rather than RESULT_CANCELED.
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(scanner).getResultCode());
        Intent data = Shadows.shadowOf(scanner).getResultIntent();
        // With no extras the integrator finds no scanned contents, so the parsed result exists but
        // its barcode is null.
        assertNull(data.getExtras());
        assertNull(IntentIntegrator.parseActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, data).getContents());
    }
}
