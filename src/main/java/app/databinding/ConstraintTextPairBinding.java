/*
 * Wraps the views of the constraint_text_pair layout, whose root ConstraintLayout is exposed both
 * through getRoot and as the public root field, next to two TextViews. bind looks them up in a
 * fixed order and throws NullPointerException naming the first missing id. inflate creates the
 * layout unattached, adds it to the parent when asked, then binds it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.R;
import androidx.viewbinding.ViewBindings;

public final class ConstraintTextPairBinding {
    @NonNull
    private final ConstraintLayout mRootView;

    /**
     * Same object as mRootView, because bind passes the one root view for both.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    private ConstraintTextPairBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout root,
                                      @NonNull TextView titleView, @NonNull TextView subtitleView) {
        mRootView = rootView;
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return mRootView;
    }

    @NonNull
    public static ConstraintTextPairBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The cast runs before any lookup, so a root of another type fails with
            // ClassCastException before any id is checked; it is not part of the missing-id
            // reporting.
            ConstraintLayout root = (ConstraintLayout) rootView;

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

            return new ConstraintTextPairBinding((ConstraintLayout) rootView, root, titleView, subtitleView);
        }
        // Reached only through a break; id then holds the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ConstraintTextPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Attach is always false here, so inflate returns the new root; adding it to the parent is
        // done by hand below and needs a non-null parent.
        View root = inflater.inflate(R.layout.constraint_text_pair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
