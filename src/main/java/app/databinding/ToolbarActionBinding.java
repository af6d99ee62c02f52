/*
 * Declares an abstract data-binding base that holds a layout's action button, two text views and
 * ToolbarView as public final fields. A subclass finds those views and sets them once through the
 * constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ToolbarActionBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.Button actionButton;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final com.weltadex.android.widget.ToolbarView toolbar;

    protected ToolbarActionBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.Button actionButton
            , android.widget.TextView titleText
            , android.widget.TextView subtitleText
            , com.weltadex.android.widget.ToolbarView toolbar
    ) {
        // The views are stored after the base constructor, which receives the root and the number
        // of observable slots.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
    }
}
