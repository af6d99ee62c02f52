/*
 * Binds a drop-down market row: a bet button showing the selected outcome's price, a drop button
 * showing that outcome's name, and a market item view with a name and an enabled state. The
 * setters and the change events from the view model, its enabled flag and its selected outcome OR
 * bits into mDirtyFlags under a lock and request a rebind. executeBindings takes and clears those
 * bits and refreshes only the views whose masks match. Clicks on the drop button reach the
 * handler's drop-down callback, and clicks on the bet button reach dispatchClick together with the
 * selected outcome.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.market.drop.DropMarketHolder;
import app.databinding.callback.ClickListenerImpl;
import app.market.ui2.ClickableOutcomeViewHolder;
import app.market.ui2.MarketViewModel;
import app.virtual.selector.VirtualOutcomeSelectorItem;

import com.weltadex.android.screen.stream.bet.sport.view.StreamBetButton;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetDropButton;
import com.weltadex.android.screen.stream.bet.virtual.view.VirtualMarketItemView;

public class StreamBetDropBinding2 extends StreamBetDropRowBinding implements ClickListenerImpl.ClickHandler {

    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds;
    static {
        // A null table means mapBindings gets no id-to-slot map, so only the layout's tagged views
        // fill the array.
        sViewsWithIds = null;
    }

    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;

    public StreamBetDropBinding2(DataBindingComponent bindingComponent, View root) {
        // Collects the three bound views into an array, indexed the way the private constructor
        // casts them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private StreamBetDropBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three observable slots match onFieldChange cases 0 to 2. The array gives the market
        // item view at 0, the drop button at 1 and the bet button at 2.
        super(bindingComponent, root, 3
            , (StreamBetButton) bindings[2]
            , (StreamBetDropButton) bindings[1]
            , (VirtualMarketItemView) bindings[0]
            );
        this.streamBetButton.setTag(null);
        this.streamBetDropButton.setTag(null);
        this.marketItemView.setTag(null);
        setRootTag(root);
        // Source id 2 goes to the bet button and id 1 to the drop button, matching the cases in
        // onClick.
        mCallback2 = new ClickListenerImpl(this, 2);
        mCallback1 = new ClickListenerImpl(this, 1);
        // Runs last so the first pass sees every view field and both listeners set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the enabled flag, slot 1 the view model and slot 2 its selected outcome.
        // Returning true requests a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeBinding((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModel((VirtualOutcomeSelectorItem) object, fieldId);
            case 2 :
                return onChangeSelection((MarketViewModel.OutcomeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(VirtualOutcomeSelectorItem ViewModel, int fieldId) {
        // Bit 0x2 is in masks 0x23, 0x36, 0x26 and 0x22, so a whole-object change refreshes every
        // view.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelection(MarketViewModel.OutcomeViewModel Selection, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinding(ObservableBoolean Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    // Bit 0x1 falls only in mask 0x23, so this reapplies only the enabled state.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Only the handler must be non-null here. A null view model is passed on as it is,
                // together with the clicked view.
                VirtualOutcomeSelectorItem viewModel = mViewModel;
                DropMarketHolder handler = mHandler;
                if (handler != null) {
                    handler.onDropDownClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 2: {
                VirtualOutcomeSelectorItem viewModel = mViewModel;
                ClickableOutcomeViewHolder handler = mHandler;
                // Both are needed here because the selected outcome is read from the view model.
                if (handler != null && viewModel != null) {
                    handler.dispatchClick(viewModel, viewModel.getSelectedOutcome());
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under the lock keeps bits that are set during the pass for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VirtualOutcomeSelectorItem viewModel = mViewModel;
        boolean isEnabled = false;
        String SelectionGetName;
        String SelectionGetPrice;
        String viewModelGetName;

        // 0x37 is the union of the masks below, so nothing is looked up when none of them is hit.
        if ((0x37L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x23L) != 0L) {
                ObservableBoolean enabled = viewModel != null ? viewModel.bindings : null;
                // Moves slot 0 to the current view model's flag. A null view model leaves
                // isEnabled false.
                updateRegistration(0, enabled);
                if (enabled != null) {
                    isEnabled = enabled.get();
                }
            }
            if ((dirtyFlags & 0x36L) != 0L) {
                MarketViewModel.OutcomeViewModel selection = viewModel != null ? viewModel.getSelectedOutcome() : null;
                // Registering the selected outcome in slot 2 is what lets its own changes reach
                // onChangeSelection.
                updateRegistration(2, selection);
                // The name is read only when the drop button mask 0x26 is hit. The price is read
                // for any 0x36 hit.
                SelectionGetName = (dirtyFlags & 0x26L) != 0L && selection != null ? selection.getName() : null;
                SelectionGetPrice = selection != null ? selection.getPrice() : null;
            } else {
                SelectionGetPrice = null;
                SelectionGetName = null;
            }
            viewModelGetName = (dirtyFlags & 0x22L) != 0L && viewModel != null ? viewModel.getName() : null;
        } else {
            viewModelGetName = null;
            SelectionGetPrice = null;
            SelectionGetName = null;
        }

        // Bit 0x20 comes from invalidateAll, so both listeners are attached on full invalidations
        // only.
        if ((dirtyFlags & 0x20L) != 0) {
            this.streamBetButton.setOnClickListener(mCallback2);
            this.streamBetDropButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x36L) != 0) {
            StreamBetButton.applyPrice(this.streamBetButton, SelectionGetPrice);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            TextViewBindingAdapter.setText(this.streamBetDropButton, SelectionGetName);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            this.marketItemView.setEnabled(isEnabled);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.marketItemView.setName(viewModelGetName);
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable ids 4 and 8 are bound here, and any other id reports false.
        if (4 == variableId) {
            setHandler((DropMarketHolder) variable);
        } else if (8 == variableId) {
            setViewModel((VirtualOutcomeSelectorItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(DropMarketHolder Handler) {
        // No mask in executeBindings includes the handler bit 0x8, because onClick reads the
        // handler at click time.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(VirtualOutcomeSelectorItem ViewModel) {
        // Moves slot 1 to the new view model, so the old one stops sending events. Null clears the
        // slot.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 is in every mask, so this one assigned bit reruns all groups and reattaches the
            // listeners.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    // all bits set until the first binding pass
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
