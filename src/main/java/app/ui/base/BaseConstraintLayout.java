/*
 * Abstract ConstraintLayout base typed as NestedScrollingParent, with a public static enabled flag
 * that every subclass and instance shares.
 */
package app.ui.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.NestedScrollingParent;

public abstract class BaseConstraintLayout extends ConstraintLayout implements NestedScrollingParent {

    public static boolean enabled;

    protected BaseConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
