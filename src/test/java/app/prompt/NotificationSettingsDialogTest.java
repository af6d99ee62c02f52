package app.prompt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.weltadex.android.R;
import com.weltadex.android.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import standin.rest.RestStandIn;
import web.bridge.NativeWebBridge;

/** The page's notification-settings call opens the prompt with the configured Keystone texts. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsDialogTest {

    @Test
    public void opensTheAppsNotificationSettings() throws Exception {
        RestStandIn standIn = Start.serve();
        try {
            FragmentActivity activity = (FragmentActivity) Start.launch(null);
            // Gives startup time to load before the bridge is used.
            Start.settle(1500);
            ((NativeWebBridge) Shadows.shadowOf(Start.webView(activity)).getJavascriptInterface("NativeBridge")).showNotificationSettings();
            Start.settle(1000);
            NotificationSettingsDialog dialog = (NotificationSettingsDialog) activity.getSupportFragmentManager().findFragmentByTag(NotificationSettingsDialog.TAG);

            // Texts are trimmed, so surrounding whitespace in the configured values does not
            // affect the check.
            assertEquals("Stay in the game", ((TextView) dialog.requireView().findViewById(R.id.dialog_txt_title)).getText().toString().trim());
            assertEquals("Turn on notifications for goals and results.", ((TextView) dialog.requireView().findViewById(R.id.dialog_txt_body)).getText().toString().trim());
            dialog.requireView().findViewById(R.id.settings_button).performClick();
            Start.settle(100);

            Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
            assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started.getAction());
            // The extra key is the string value of Settings.EXTRA_APP_PACKAGE, which tells the
            // settings screen which app to open.
            assertEquals(activity.getPackageName(), started.getStringExtra("android.provider.extra.APP_PACKAGE"));
            // Opening settings must also dismiss the dialog.
            assertNull(activity.getSupportFragmentManager().findFragmentByTag(NotificationSettingsDialog.TAG));
        } finally {
            standIn.stop();
        }
    }
}
