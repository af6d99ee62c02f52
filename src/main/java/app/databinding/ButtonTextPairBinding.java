/*
 * Wraps the views of the button_text_pair layout. bind looks up one Button and two TextViews under
 * a ConstraintLayout root and keeps them as final fields. inflate creates that layout and hands
 * its root to bind. The lookups run in a fixed order, so when several views are absent only the
 * first one is reported.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.R;
import androidx.viewbinding.ViewBindings;

public final class ButtonTextPairBinding {
    @NonNull
    private final ConstraintLayout mRootView;

    @NonNull
    public final Button button;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    private ButtonTextPairBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
                                  @NonNull TextView titleView, @NonNull TextView subtitleView) {
        mRootView = rootView;
        this.button = button;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return mRootView;
    }

    @NonNull
    public static ButtonTextPairBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so that after a break the code below the block can name
        // the view that was not found.
        int id;
        missingId:
        {
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, R.id.button);
            if (button == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, R.id.titleView);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.subtitleView;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, R.id.subtitleView);
            if (subtitleView == null) {
                break missingId;
            }

            // Reached only when all three views were found; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new ButtonTextPairBinding((ConstraintLayout) rootView, button, titleView, subtitleView);
        }
        // getResourceName turns the int id back into its resource name for the message, so a
        // missing titleView yields a name ending in "id/titleView".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ButtonTextPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Inflating with attach set to false makes inflate return the layout's own root rather
        // than the parent, which is the view bind needs.
        View root = inflater.inflate(R.layout.button_text_pair, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
