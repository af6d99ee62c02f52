package app.countdown;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CountdownDialogFragmentTest {

    @Test
    public void countsDownThenShowsTheClosureNotice() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        CountdownDialogFragment fragment = CountdownDialogFragment.newInstance();
        fragment.showIn(activity.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        TextView title = fragment.requireView().findViewById(app.R.id.progressTitle);
        TextView subtitle = fragment.requireView().findViewById(app.R.id.progressSubtitle);
        assertEquals("No network connection", title.getText().toString());
        assertEquals("Retrying in 5", subtitle.getText().toString());

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("Retrying in 3", subtitle.getText().toString());

        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals("Still no connection. Retrying…", subtitle.getText().toString());
    }
}
