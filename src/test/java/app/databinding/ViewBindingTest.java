/*
 * Inflates generated view bindings under Robolectric and checks that their fields point at views
 * of their own layouts, that a merge-layout binding puts its views straight into the given parent,
 * and that bind throws on a view lacking them.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewBindingTest {

    /**
     * The app theme wraps the application so theme attributes in the layouts resolve during
     * inflation.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.weltadex.android.R.style.AppTheme);
    private final LayoutInflater inflater = LayoutInflater.from(context);

    @Test
    public void bindingsFindTheirViewsInTheirLayouts() {
        // With no parent, the inflated root stands alone, so the subtitle must be its direct
        // child.
        ButtonTextPairBinding pair = ButtonTextPairBinding.inflate(inflater, null, false);
        assertEquals(app.R.id.button, pair.button.getId());
        assertSame(pair.getRoot(), pair.subtitleView.getParent());

        // a merge layout is attached to the parent it is inflated into
        LinearLayout toolbar = new LinearLayout(context);
        ViewTwoTextBinding twoText = ViewTwoTextBinding.inflate(inflater, toolbar);
        assertSame(toolbar, twoText.closeButton.getParent());
        assertEquals(2131362603, twoText.titleView.getId());
    }

    @Test(expected = NullPointerException.class)
    public void bindThrowsForAMissingView() {
        // An empty FrameLayout holds none of the layout's required views, so bind fails on the
        // first lookup.
        ViewProgressBinding.bind(new FrameLayout(context));
    }
}
