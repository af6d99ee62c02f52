/*
 * Binds a two-outcome market row to a BaseMarketItem view model and a market holder.
 * executeBindings copies the item's names and titles onto two StreamBetButton views and the market
 * item view. A click on each button sends the matching outcome to the holder's dispatchClick. The
 * view model is itself registered as observable in slot 0, so both setViewModel and its own change
 * notifications set bit 0x1; setHandler sets 0x2 and invalidateAll sets 0x4.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltadex.android.screen.stream.bet.sport.view.StreamBetButton;

public class StreamBetVirtualMarketBinding extends StreamBetSimpleRowBinding implements app.databinding.callback.ClickListenerImpl.ClickHandler {

    /**
     * Null because every view is reached through binding tags, not by plain id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback2;
    // bit set of the bindings that still have to be evaluated
    private long mDirtyFlags = -1L;

    public StreamBetVirtualMarketBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: index 0 is the VirtualMarketItemView, and indices 1 and 2 are the two
        // StreamBetButtons.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private StreamBetVirtualMarketBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0, which holds the view model.
        super(bindingComponent, root, 1
                , (com.weltadex.android.screen.stream.bet.sport.view.StreamBetButton) bindings[2]
                , (com.weltadex.android.screen.stream.bet.sport.view.StreamBetButton) bindings[1]
                , (com.weltadex.android.screen.stream.bet.virtual.view.VirtualMarketItemView) bindings[0]
        );
        this.streamBetButton.setTag(null);
        this.streamBetButtonSecond.setTag(null);
        this.marketItemView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new app.databinding.callback.ClickListenerImpl(this, 1);
        mCallback2 = new app.databinding.callback.ClickListenerImpl(this, 2);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is part of mask 0x5 and is the only bit that sets the click listeners, so a full
            // refresh rebinds both the text and the listeners.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @NonNull Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 only ever holds the view model, registered in setViewModel.
                return onChangeItem((app.virtual.market.BaseMarketItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(@NonNull app.virtual.market.BaseMarketItem item, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the view model dirty; other property ids return false.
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
        // 4 and 8 are the variable ids for handler and viewModel; other ids return false. A value
        // of the wrong type throws ClassCastException.
        if (4 == variableId) {
            setHandler((app.virtual.market.CompactMarketHolder) variable);
        } else if (8 == variableId) {
            setViewModel((app.virtual.market.BaseMarketItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable app.virtual.market.CompactMarketHolder Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            // 0x2 is outside every mask in executeBindings, because the handler is read only at
            // click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable app.virtual.market.BaseMarketItem ViewModel) {
        // Registering the new view model makes its change notifications mark bit 0x1, and drops
        // the registration of the previous one.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public final void onClick(int __methodId, @Nullable View sender) {
        switch (__methodId) {
            case 1: {
                final app.virtual.market.BaseMarketItem viewModel = mViewModel;
                // Copied into locals so one click uses one consistent pair; a null handler or view
                // model makes the click a no-op.
                final app.market.ui2.ClickableOutcomeViewHolder handler = mHandler;
                if (handler != null) {
                    if (viewModel != null) {
                        // Case 1 is the listener set on streamBetButtonSecond, so that button
                        // dispatches the first outcome.
                        handler.dispatchClick(viewModel, viewModel.getFirstOutcomeItem());
                    }
                }
                break;
            }
            case 2: {
                final app.virtual.market.BaseMarketItem viewModel = mViewModel;
                final app.market.ui2.ClickableOutcomeViewHolder handler = mHandler;
                if (handler != null) {
                    if (viewModel != null) {
                        // Case 2 belongs to streamBetButton, which dispatches the second outcome.
                        handler.dispatchClick(viewModel, viewModel.getSecondOutcomeItem());
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String streamBetButton2Name = null;
        String streamBetButtonPrice = null;
        String streamBetButton2Price = null;
        app.virtual.market.BaseMarketItem viewModel = mViewModel;
        String streamBetButtonName = null;
        String streamBetButtonName1 = null;

        // With a null view model every string stays null and is passed as null to the buttons and
        // the market item view.
        if ((dirtyFlags & 0x5L) != 0) {
            // read mViewModel == null ? null : mViewModel.secondName, mViewModel.firstName, mViewModel.name, mViewModel.secondTitle, mViewModel.firstTitle
            if (viewModel != null) {
                // read mViewModel.secondName
                streamBetButton2Name = viewModel.getSecondName();
                // read mViewModel.firstName
                streamBetButtonName1 = viewModel.getFirstName();
                // read mViewModel.name
                streamBetButtonName = viewModel.getName();
                // read mViewModel.secondTitle
                streamBetButton2Price = viewModel.getSecondTitle();
                // read mViewModel.firstTitle
                streamBetButtonPrice = viewModel.getFirstTitle();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // streamBetButton takes callback 2 and, below, the second name and title, while
            // streamBetButtonSecond takes callback 1 and the first ones. Change click and text
            // together so each button keeps matching its outcome.
            this.streamBetButton.setOnClickListener(this.mCallback2);
            this.streamBetButtonSecond.setOnClickListener(this.mCallback1);

        }
        if ((dirtyFlags & 0x5L) != 0) {
            StreamBetButton.applyName(this.streamBetButton, streamBetButton2Name);
            // applyPrice receives the title strings: the second title here, the first one two
            // lines down.
            StreamBetButton.applyPrice(this.streamBetButton, streamBetButton2Price);
            StreamBetButton.applyName(this.streamBetButtonSecond, streamBetButtonName1);
            StreamBetButton.applyPrice(this.streamBetButtonSecond, streamBetButtonPrice);
            // The market item view shows the view model's own name.
            this.marketItemView.setName(streamBetButtonName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings clears the bits, including right after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
