package app.prompt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.weltadex.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsDialogTest {

    @Test
    public void opensTheAppsNotificationSettings() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        final boolean[] opened = {false};
        NotificationSettingsDialog dialog = NotificationSettingsDialog.newInstance("<b>Alerts</b>", "<p>Turn them on</p>");
        dialog.setListener(new NotificationSettingsDialog.ActionListener() {
            @Override
            public void onDismiss() {
            }

            @Override
            public void onOpenSettings() {
                opened[0] = true;
            }
        });
        dialog.show(activity.getSupportFragmentManager(), NotificationSettingsDialog.TAG);
        ShadowLooper.idleMainLooper();

        assertEquals("Alerts", ((TextView) dialog.requireView().findViewById(R.id.dialog_txt_title)).getText().toString());
        assertEquals("Turn them on", ((TextView) dialog.requireView().findViewById(R.id.dialog_txt_body)).getText().toString().trim());
        dialog.requireView().findViewById(R.id.settings_button).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(opened[0]);
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started.getAction());
        assertEquals(activity.getPackageName(), started.getStringExtra("android.provider.extra.APP_PACKAGE"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(NotificationSettingsDialog.TAG));
    }
}
