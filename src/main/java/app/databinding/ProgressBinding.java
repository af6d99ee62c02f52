/*
 * Both inflate overloads end in ViewDataBinding.inflateInternal for item_virtual_upcoming; the
 * shorter one supplies DataBindingUtil's default component. The two abstract setters are left to a
 * concrete subclass, which keeps the values in the protected fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;

/**
 * Abstract base for item_virtual_upcoming. It holds the progress bar plus the presenter and item
 * variables.
 */
public abstract class ProgressBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ProgressBar progressBar;
    /**
     * Set by the subclass in setPresenter and read when the row is clicked.
     */
    protected app.market.ui2.SpacerViewHolder mPresenter;
    /**
     * Set by the subclass in setItemModel and read by its bindings.
     */
    protected app.market.ui2.SpacerItem mItem;

    protected ProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ProgressBar progressBar
    ) {
        // _localFieldCount tells ViewDataBinding how many observable registration slots to
        // reserve.
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
    }

    @NonNull
    public static ProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only while item_virtual_upcoming produces a binding of this type.
        // Otherwise it throws ClassCastException.
        return (ProgressBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_virtual_upcoming, root, attachToRoot, bindingComponent);
    }

    /**
     * ProgressFrameBinding stores the value, marks its dirty bit and requests a rebind.
     */
    public abstract void setPresenter(@Nullable app.market.ui2.SpacerViewHolder Presenter);

    public abstract void setItemModel(@Nullable app.market.ui2.SpacerItem ItemModel);
}
