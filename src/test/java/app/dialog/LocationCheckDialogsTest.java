/*
 * Shows the location-check dialogs in a plain FragmentActivity. When disabled is true, the dialog
 * can't be cancelled and shows the block's title and subtitle with the HTML tags removed. Its
 * button then calls the listener and dismisses the dialog. When disabled is false, the button is
 * hidden. The text-pair message dialog must also be non-cancelable and keep showing.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.weltadex.android.data.keystone.model.LocationCheckBlock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LocationCheckDialogsTest {

    private final FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);

    private DialogCallbacks show(boolean disabled) {
        DialogCallbacks dialog = DialogCallbacks.Companion.newInstance(new LocationCheckBlock("<p><b>Location off</b></p>", "<p>Turn it on</p>"), disabled);
        dialog.show(activity.getSupportFragmentManager(), DialogCallbacks.Companion.getTAG());
        // show commits its fragment transaction later, so the looper is idled to make the view
        // exist before callers read it.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void disabledLocationCanBeConfirmed() {
        DialogCallbacks dialog = show(true);
        final boolean[] completed = {false};
        dialog.setListener(() -> completed[0] = true);
        assertFalse(dialog.isCancelable());
        assertEquals("Location off", ((TextView) dialog.requireView().findViewById(app.R.id.titleView)).getText().toString());
        assertEquals("Turn it on", ((TextView) dialog.requireView().findViewById(app.R.id.subtitleView)).getText().toString());

        dialog.requireView().findViewById(app.R.id.button).performClick();
        // Dismissal is also a fragment transaction, so the looper is idled before the test checks
        // that the tag is gone.
        ShadowLooper.idleMainLooper();

        assertTrue(completed[0]);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(DialogCallbacks.Companion.getTAG()));
    }

    @Test
    public void prohibitedLocationOffersNoWayOut() {
        DialogCallbacks dialog = show(false);
        assertEquals(View.GONE, dialog.requireView().findViewById(app.R.id.button).getVisibility());

        TextPairDialog message = TextPairDialog.Companion.newInstance();
        message.show(activity.getSupportFragmentManager(), TextPairDialog.Companion.getTAG());
        ShadowLooper.idleMainLooper();
        assertFalse(message.isCancelable());
        assertTrue(message.getDialog().isShowing());
    }
}
