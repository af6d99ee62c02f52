/*
 * Wraps the views of the frame_progress_text layout: a ProgressBar and two TextViews under a
 * FrameLayout root. bind looks up progress, then progressTitle, then progressSubtitle, and throws
 * NullPointerException naming the first one missing. inflate builds the layout unattached, adds it
 * to the parent when asked, then binds it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;
import androidx.viewbinding.ViewBindings;

public final class FrameProgressTextBinding {
    @NonNull
    private final FrameLayout mRootView;

    @NonNull
    public final ProgressBar progress;

    /**
     * Bound from the progressTitle id, not from an id named titleView.
     */
    @NonNull
    public final TextView titleView;

    /**
     * Bound from the progressSubtitle id.
     */
    @NonNull
    public final TextView subtitleView;

    private FrameProgressTextBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progress,
                                     @NonNull TextView titleView, @NonNull TextView subtitleView) {
        mRootView = rootView;
        this.progress = progress;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return mRootView;
    }

    @NonNull
    public static FrameProgressTextBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the message after the block names the view that was
        // absent.
        int id;
        missingId:
        {
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, R.id.progress);
            if (progress == null) {
                break missingId;
            }

            id = R.id.progressTitle;
            TextView titleView = ViewBindings.findChildViewById(rootView, R.id.progressTitle);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.progressSubtitle;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, R.id.progressSubtitle);
            if (subtitleView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root of the inflated layout is not a
            // FrameLayout.
            return new FrameProgressTextBinding((FrameLayout) rootView, progress, titleView, subtitleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FrameProgressTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        View root = inflater.inflate(R.layout.frame_progress_text, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
