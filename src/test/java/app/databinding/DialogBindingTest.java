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

    @Test
    public void rateUsBindingHoldsTheSheetsScreensAndControls() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        View root = LayoutInflater.from(context).inflate(R.layout.frag_bottomsheet_rate_the_app, null, false);
        RateUsDialogBindingImpl binding = new RateUsDialogBindingImpl(null, root);
        binding.executePendingBindings();

        assertSame(root, binding.getRoot());
        assertEquals(R.id.send_button, binding.feedBackSubmitBtn.getId());
        assertEquals(5, binding.ratingBarImages.getChildCount());
        assertSame(binding.feedbackScreen, binding.feedbackEditText.getParent());
        assertSame(binding.thankyouLayout, binding.done.getParent());
        assertFalse(binding.hasPendingBindings());
    }
}
