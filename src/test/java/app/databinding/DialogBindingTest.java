/*
 * Inflates two dialog layouts under the app theme and checks that their binding classes find the
 * right views. The rate-us binding must point at the sheet's controls, at five rating images and
 * at its feedback and thank-you screens. The auto-login binding must find its confirm and cancel
 * buttons and the close button inside its toolbar.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;

import com.weltadex.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DialogBindingTest {

    /**
     * AppTheme is applied so that theme attributes used by the layouts resolve during inflation.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void rateUsBindingHoldsTheSheetsScreensAndControls() {
        View root = LayoutInflater.from(context).inflate(R.layout.frag_bottomsheet_rate_the_app, null, false);
        RateUsDialogBindingImpl binding = new RateUsDialogBindingImpl(null, root);
        binding.executePendingBindings();

        assertSame(root, binding.getRoot());
        assertEquals(R.id.send_button, binding.feedBackSubmitBtn.getId());
        assertEquals(5, binding.ratingBarImages.getChildCount());
        // Checking the parents proves that each field came from the right container, not just that
        // a view with a similar id exists.
        assertSame(binding.feedbackScreen, binding.feedbackEditText.getParent());
        assertSame(binding.thankyouLayout, binding.done.getParent());
        // The executePendingBindings call above leaves nothing pending.
        assertFalse(binding.hasPendingBindings());
    }

    @Test
    public void autoLoginBindingFindsItsControlsAndTheToolbarsCloseButton() {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_auto_login, null, false);
        ToolbarLayoutBinding binding = new ToolbarLayoutBinding(null, root);

        assertEquals(R.id.approve, binding.confirmButton.getId());
        assertEquals(R.id.cancelMigration, binding.cancelButton.getId());
        assertSame(binding.toolbar, binding.toolbar.getBinding().closeButton.getParent());
    }
}
