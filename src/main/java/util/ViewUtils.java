package util;

import android.view.View;

public final class ViewUtils {
    private ViewUtils() {
    }

    /** Puts the view's top edge at the given position. */
    public static void applyTop(View v, int top) {
        v.setY(top);
    }
}
