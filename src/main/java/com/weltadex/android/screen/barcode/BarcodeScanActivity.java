/*
 * Hosts the camera barcode scanner screen that a caller opens through start() and that reports
 * back as an activity result. onCreate inflates the layout, wires the two flash toggles, the
 * manual-entry and close buttons, and then hands the scanner view to a CaptureManager that reads
 * the scan settings from the launching intent and begins decoding. Each later lifecycle callback
 * is forwarded to that CaptureManager so the camera follows the activity's state. The two flash
 * toggles mirror each other and both drive the torch through setTorch.
 */
package com.weltadex.android.screen.barcode;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.weltadex.android.R;
import com.weltadex.android.utils.Utility;
import com.weltadex.android.widget.ImageToggleButton;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.google.zxing.integration.android.IntentIntegrator;

public class BarcodeScanActivity extends AppCompatActivity {

    private DecoratedBarcodeView barcodeView;

    private CaptureManager capture;
    private ToggleButton flashToggle;
    private ImageToggleButton flashImageToggle;

    /**
     * Called after setupViews, because both toggle fields are null until then; on devices without
     * a camera flash both toggles are removed from the layout (GONE, not just invisible).
     */
    private void hideFlashControls() {
        // if the device does not have flashlight in its camera,
        // then remove the switch flashlight button...
        if (!hasFlash()) {
            flashToggle.setVisibility(View.GONE);
            flashImageToggle.setVisibility(View.GONE);
        }
    }

    private boolean hasFlash() {
        return getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA_FLASH);
    }

    /**
     * Finds and wires every view; the later setup in onCreate needs barcodeView to be non-null.
     */
    private void setupViews() {
        barcodeView = (DecoratedBarcodeView) findViewById(R.id.zxing_barcode_scanner);

        flashToggle = (ToggleButton)findViewById(R.id.flash_toggle);
        // Both toggles switch the torch, and each copies its new state to the other so the two
        // always agree.
        flashToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setTorch(isChecked);
                // Only copies the state when it differs; the other toggle's listener then sees
                // equal states and stops, so the two listeners do not keep setting each other.
                if( flashImageToggle.isChecked()!=isChecked )
                    flashImageToggle.setChecked(isChecked);
            }
        });

        flashImageToggle = findViewById(R.id.flash_image_toggle);
        flashImageToggle.setOnCheckedChangeListener(new ImageToggleButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                setTorch(isChecked);
                if( flashToggle.isChecked()!=isChecked )
                    flashToggle.setChecked(isChecked);
            }
        });
        // Manual entry ends the screen with RESULT_OK and an empty intent, so the result carries
        // no scanned content.
        findViewById(R.id.zxing_enter_barcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent enterBarcodeIntent = new Intent();
                setResult(Activity.RESULT_OK, enterBarcodeIntent);
                finish();
            }
        });
        findViewById(R.id.zxing_close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    /**
     * Launches this activity through the ZXing IntentIntegrator, so the scan result is delivered
     * to the given activity's onActivityResult; the orientation is left unlocked, a beep plays on
     * a successful scan and the prompt text is empty.
     */
    public static void start(Activity activity)
    {
        IntentIntegrator scanIntentBuilder = new IntentIntegrator(activity);
        scanIntentBuilder.setCaptureActivity(BarcodeScanActivity.class);
        scanIntentBuilder.setOrientationLocked(false);
        scanIntentBuilder.setBeepEnabled(true);
        scanIntentBuilder.setPrompt("");
        scanIntentBuilder.initiateScan();

    }

    /**
     * On turn the light on/off.
     * @param checked
     *            This is true if the light should be turned on, false if it should be turned off
     */
    private void setTorch(boolean checked) {
        if(!checked)
            barcodeView.setTorchOff();
        else
            barcodeView.setTorchOn();
    }


    /**
     * The order matters: the views must exist before CaptureManager is built around barcodeView,
     * and initializeFromIntent must read the launch settings (and any saved state) before decode()
     * starts scanning.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_barcode_scan_captrue);
        setupViews();
        hideFlashControls();
        capture = new CaptureManager(this, barcodeView);
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    /**
     * The barcode view gets the first chance at each key, and only keys it does not handle go to
     * the default activity handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    /**
     * Applies the status and navigation bar scrim, then asks for window insets to be dispatched
     * again; if the decor view is not attached yet, the request waits until it attaches.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        final View decorView = getWindow().getDecorView();
        Utility.Companion.applyScrimToStatusBarNavBar(this, getWindow());
        if(decorView.isAttachedToWindow())
            ViewCompat.requestApplyInsets(decorView);
        else
            decorView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // The listener removes itself first, so the insets request runs only on the
                    // first attach.
                    decorView.removeOnAttachStateChangeListener(this);
                    ViewCompat.requestApplyInsets(decorView);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {

                }
            });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the camera through CaptureManager; onPause does the matching pause and onDestroy
        // the final release.
        capture.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets CaptureManager add its own state to the bundle, which initializeFromIntent reads
        // back in onCreate after a restart.
        capture.onSaveInstanceState(outState);
    }
}
