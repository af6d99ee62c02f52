/*
 * Binds item_virtual_upcoming to a SpacerItem and its SpacerViewHolder presenter. The item's
 * selected ObservableBoolean decides whether the text or the progress bar is visible, and taps on
 * the container go to the presenter's listener. Setters and observable callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and updates
 * only the views whose inputs changed. The bits are 0x1 for a selected-flag change, 0x2 for item
 * set, 0x4 for presenter set and 0x8 for a full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ProgressFrameBinding extends app.databinding.ProgressBinding implements app.databinding.callback.ClickListenerImpl.ClickHandler {

    /**
     * Null because no view in this layout is mapped by plain id; all are found through binding
     * tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mContainer;
    @NonNull
    private final TextView textView;
    @NonNull
    private final android.view.View.OnClickListener mCallback1;
    // bit set of the bindings that still have to be evaluated
    private long mDirtyFlags = -1L;

    public ProgressFrameBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the FrameLayout container, 1 the TextView, 2 the ProgressBar.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ProgressFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0, which executeBindings points at the item's selected
        // ObservableBoolean.
        super(bindingComponent, root, 1
                , (android.widget.ProgressBar) bindings[2]
        );
        this.mContainer = (android.widget.FrameLayout) bindings[0];
        // The binding tags read by mapBindings are no longer needed once the views are held in
        // fields, so they are cleared; setRootTag then marks the root with this binding.
        this.mContainer.setTag(null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new app.databinding.callback.ClickListenerImpl(this, 1);
        // Must run last, after the views and the callback exist, because the rebind it requests
        // reads them.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs. 0x8 is in every mask checked by executeBindings, so the
            // next pass rebinds everything, including the click listener.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @NonNull Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 holds the ObservableBoolean registered in executeBindings; other slots
                // are never registered, so they report no change.
                return onChangeVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVisibility(@NonNull androidx.databinding.ObservableBoolean visibility, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks bit 0x1; other property ids return false and cause no rebind.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 4 and 6 are the variable ids for presenter and itemModel; false tells the caller the
        // variable is not part of this layout. A value of the wrong type throws
        // ClassCastException.
        if (4 == variableId) {
            setPresenter((app.market.ui2.SpacerViewHolder) variable);
        } else if (6 == variableId) {
            setItemModel((app.market.ui2.SpacerItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable app.market.ui2.SpacerViewHolder Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // Bit 0x4 is in no mask of executeBindings, since the presenter is read only at click
            // time; the requested pass changes no view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setItemModel(@Nullable app.market.ui2.SpacerItem ItemModel) {
        this.mItem = ItemModel;
        synchronized (this) {
            // 0x2 is in mask 0xb, so the next pass re-reads the flag and rebinds visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void onClick(int __methodId, @Nullable View sender) {
        // Read on each click, so the latest presenter and listener are used; with either one null
        // the click does nothing.
        final app.market.ui2.SpacerViewHolder presenter = mPresenter;
        if (presenter != null) {
            final app.market.ui2.SpacerViewHolder.SpacerListener listener = presenter.listener;
            if (listener != null) {
                listener.onClick();
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits in one locked step means a change that arrives while
            // views update sets new bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean appItemVisibility = null;
        app.market.ui2.SpacerItem item = mItem;
        int textViewVisibilityTextViewVisibilityProgressBarVisibleTextViewVisible = 0;
        int textViewVisibilityTextViewVisibilityProgressBarVisibleTextViewVisibleTextViewVisible = 0;
        boolean boxAppItemVisibilityGet = false;

        if ((dirtyFlags & 0xbL) != 0) {
            // read item != null ? item.visibility : null
            appItemVisibility = ((item) != (null)) ? (item.getSelected()) : (null);
            // Moves slot 0 to the flag of the current item, so a later set() on it calls
            // onFieldChange; a null item or flag unregisters the slot.
            updateRegistration(0, appItemVisibility);
            // read item.visibility.get(), false without a flag
            boxAppItemVisibilityGet = ((appItemVisibility) != (null)) ? (appItemVisibility.get()) : (false);
            if ((dirtyFlags & 0xbL) != 0) {
                if (boxAppItemVisibilityGet) {
                    dirtyFlags |= 0xa0L;
                } else {
                    dirtyFlags |= 0x50L;
                }
            }
            // read item.visibility.get() ? View.INVISIBLE : View.VISIBLE
            textViewVisibilityTextViewVisibilityProgressBarVisibleTextViewVisible = ((boxAppItemVisibilityGet) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            // read item.visibility.get() ? View.VISIBLE : View.INVISIBLE
            textViewVisibilityTextViewVisibilityProgressBarVisibleTextViewVisibleTextViewVisible = ((boxAppItemVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // The listener never changes, so it is set only on a full refresh: after construction or a
        // later invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mContainer.setOnClickListener(this.mCallback1);
        }
        // Example: selected true gives the text INVISIBLE and the progress bar VISIBLE; a null
        // item or flag reads as false and gives the reverse.
        if ((dirtyFlags & 0xbL) != 0) {

            this.textView.setVisibility(textViewVisibilityTextViewVisibilityProgressBarVisibleTextViewVisible);
            this.progressBar.setVisibility(textViewVisibilityTextViewVisibilityProgressBarVisibleTextViewVisibleTextViewVisible);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including those from setters whose pass has not run yet, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
