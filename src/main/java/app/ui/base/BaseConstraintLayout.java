package app.ui.base;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.NestedScrollingParent;

public abstract class BaseConstraintLayout extends ConstraintLayout implements NestedScrollingParent {

    /**
     * Static, so this one flag is shared by every subclass instance.
     */
    public static boolean enabled;

    protected BaseConstraintLayout() {
        super(null, null);
    }
}
