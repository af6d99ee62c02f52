/*
 * Shows RatingDialogFragment with a rating callback, sets the bar to four stars and presses the
 * positive button, then checks that the callback received 4.
 */
package app.rating;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.weltadex.android.widget.VectorRatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class RatingDialogFragmentTest {

    @Test
    public void reportsTheChosenStars() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // -1 stands for "never called", so the final assertion also shows the callback actually
        // ran.
        final int[] rated = {-1};
        // The callbacks are Kotlin functions, so each Java lambda must return Unit.INSTANCE.
        RatingDialogFragment fragment = RatingDialogFragment.Companion.create(stars -> {
            rated[0] = stars;
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE);
        fragment.show(activity.getSupportFragmentManager(), RatingDialogFragment.Companion.getTag());
        ShadowLooper.idleMainLooper();

        AlertDialog dialog = (AlertDialog) fragment.getDialog();
        ((VectorRatingBar) dialog.findViewById(app.R.id.rating_dialog_rating)).setRating(4f);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(4, rated[0]);
    }
}
