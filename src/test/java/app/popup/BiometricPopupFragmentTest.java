/*
 * Walks three popups through their closing paths on one activity's fragment manager. Opting in on
 * BiometricPopupFragment calls only onOptedIn and removes the popup. OK removes
 * InfoDialogFragment. Back removes PlainDialogFragment. Each show and each tap is followed by
 * idling the main looper so the fragment transaction and the click's work have run before the next
 * step.
 */
package app.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BiometricPopupFragmentTest {

    @Test
    public void optInReachesTheListenerOkClosesTheInfoPopupAndBackThePlainOne() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        final StringBuilder calls = new StringBuilder();
        BiometricPopupFragment popup = BiometricPopupFragment.Factory.newInstance();
        popup.setListener(new BiometricPopupFragment.Listener() {
            @Override
            public void onOptedIn() {
                calls.append("in ");
            }

            @Override
            public void onPopupClosed(boolean closed) {
                calls.append("closed=").append(closed);
            }
        });
        popup.show(activity.getSupportFragmentManager(), BiometricPopupFragment.Factory.getTag());
        // Showing commits the fragment asynchronously; idling runs the transaction so requireView
        // has a view.
        ShadowLooper.idleMainLooper();
        popup.requireView().findViewById(app.R.id.btnOpt_in).performClick();
        ShadowLooper.idleMainLooper();
        // No "closed=" entry here: the opt-in path calls onOptedIn alone, not onPopupClosed.
        assertEquals("in ", calls.toString());
        // The popup is gone from the manager under its factory tag, so it was dismissed rather
        // than hidden.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(BiometricPopupFragment.Factory.getTag()));

        InfoDialogFragment info = InfoDialogFragment.Factory.newInstance();
        info.show(activity.getSupportFragmentManager(), InfoDialogFragment.Factory.getTag());
        ShadowLooper.idleMainLooper();
        info.requireView().findViewById(app.R.id.ok).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(InfoDialogFragment.Factory.getTag()));

        // the plain popup is left cancelable: back closes it
        PlainDialogFragment plain = PlainDialogFragment.Factory.newInstance();
        plain.show(activity.getSupportFragmentManager(), PlainDialogFragment.Factory.getTag());
        ShadowLooper.idleMainLooper();
        plain.requireDialog().onBackPressed();
        ShadowLooper.idleMainLooper();
        // Back dismisses it only because it is still cancelable; a dialog set as not cancelable
        // would remain under its tag.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(PlainDialogFragment.Factory.getTag()));
    }
}
