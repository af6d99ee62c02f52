/*
 * Binds a market item to the double-drop row. It copies the item's two drop names, enabled state
 * and name, plus its selected outcome's state and price, onto the row's views, and sends clicks
 * from the three buttons back to the handler. Setters and change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * instance lock and runs only the steps whose masks match. Observers sit on three local slots, 0
 * for the button-state boolean, 1 for the market item and 2 for its selected outcome, so changes
 * inside those objects also set bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.rendavik.RendaVikSelector;
import app.databinding.callback.ClickListenerImpl;
import app.market.ui2.MarketViewModel;
import app.ui.presenter.WidgetPresenter;

import com.weltadex.android.screen.stream.bet.sport.view.StreamBetButton;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetDropButton;
import com.weltadex.android.screen.stream.bet.virtual.view.VirtualMarketItemView;

/**
 * Implements ClickHandler so the three ClickListenerImpl instances can call onClick with their
 * source id.
 */
public class StreamBetDropBindingImpl extends StreamBetDropBinding implements ClickListenerImpl.ClickHandler {

    /**
     * Null because none of the views is looked up by id alone. All four bound views come from
     * tagged positions.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final VirtualMarketItemView mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback6;

    public StreamBetDropBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array. Going by the casts in the private constructor,
        // index 0 is the root item view, 1 and 2 are the drop buttons and 3 is the bet button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private StreamBetDropBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the local-field count, which matches observer slots 0 to 2 handled in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (StreamBetButton) bindings[3], (StreamBetDropButton) bindings[1], (StreamBetDropButton) bindings[2]);
        // The binding tags are only needed while mapping the views, so they are cleared here.
        this.betButton.setTag(null);
        this.dropButtonOne.setTag(null);
        this.dropButtonTwo.setTag(null);
        this.mboundView0 = (VirtualMarketItemView) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        // listeners
        mCallback7 = new ClickListenerImpl(this, 2);
        mCallback8 = new ClickListenerImpl(this, 3);
        mCallback6 = new ClickListenerImpl(this, 1);
        // Schedules the first pass through the same path as a later full refresh.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask in executeBindings, so a full invalidation rereads
                // every value and reattaches the click listeners.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any bit is set, including bits set after the last executeBindings
            // snapshot.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids other than 4 and 8 return false, which tells the caller that this layout has no such
        // variable.
        boolean variableSet = true;
            if (4 == variableId) {
                setHandler((WidgetPresenter) variable);
            }
            else if (8 == variableId) {
                setMarketItem((RendaVikSelector) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable WidgetPresenter Handler) {
        // Only bit 0x8 is set, and no mask in executeBindings contains it, so a new handler
        // changes no view. onClick reads mHandler at the moment of the click.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setMarketItem(@Nullable RendaVikSelector MarketItem) {
        // Moves observer slot 1 to the new item so its property changes reach onChangeMarketItem.
        // Passing null drops the old observer.
        updateRegistration(1, MarketItem);
        this.mMarketItem = MarketItem;
        synchronized(this) {
            // 0x2 is in every value mask, so a new item rereads all of its values but leaves the
            // listeners alone. For example, 0x2 & 0x112 is nonzero and refreshes the first drop
            // name, while 0x2 & 0x100 is zero.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 is the button state, 1 the market
        // item and 2 the selected outcome. A true return makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeButtonState((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeMarketItem((RendaVikSelector) object, fieldId);
            case 2 :
                return onChangeSelection((MarketViewModel.OutcomeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeButtonState(ObservableBoolean ButtonState, int fieldId) {
        // Id 0 sets 0x1, which only the 0x103 step reads, so only the enabled state is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMarketItem(RendaVikSelector MarketItem, int fieldId) {
        // Id 0 sets 0x2 and refreshes every value, while each other id sets one narrower bit. Id 3
        // sets 0x10, read only by the 0x112 step for the first drop text. Id 15 sets 0x20 for the
        // second drop text. Id 10 sets 0x4, which rereads the selected outcome and re-registers
        // slot 2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelection(MarketViewModel.OutcomeViewModel Selection, int fieldId) {
        // Id 17 sets 0x40, which the 0x146 state step reads, and id 13 sets 0x80, which the 0x186
        // price step reads. Example: id 13 gives dirtyFlags 0x80. That value passes 0x1f7 and
        // 0x1c6, so the selection is reread, fails 0x146, and reaches only applyPrice.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means bits set by a change during this
            // pass survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean localizeRestrictionValue = false;
        String price = null;
        String name = null;
        int outcomeState = 0;
        String dropButtonTwoText = null;
        String dropButtonOneText = null;
        MarketViewModel.OutcomeViewModel selection = null;
        ObservableBoolean buttonState = null;
        RendaVikSelector marketItem = mMarketItem;

        // 0x1f7 covers every bit except the handler's 0x8, so a change to the handler alone skips
        // all reads.
        if ((dirtyFlags & 0x1f7L) != 0) {


            if ((dirtyFlags & 0x112L) != 0) {

                    if (marketItem != null) {
                        // read market.firstDropName
                        dropButtonOneText = marketItem.getFirstDropName();
                    }
            }
            if ((dirtyFlags & 0x103L) != 0) {

                    if (marketItem != null) {
                        // read market.buttonState
                        buttonState = marketItem.bindings;
                    }
                    // Re-registers slot 0 on whichever boolean is current, or on null when there
                    // is no item, so later toggles reach onChangeButtonState.
                    updateRegistration(0, buttonState);


                    // With no item or no boolean, localizeRestrictionValue stays false and the row
                    // is bound as disabled.
                    if (buttonState != null) {
                        // read market.buttonState.get()
                        localizeRestrictionValue = buttonState.get();
                    }
            }
            if ((dirtyFlags & 0x1c6L) != 0) {

                    if (marketItem != null) {
                        // read market.selectedItem
                        selection = marketItem.getSelectedItem();
                    }
                    // Slot 2 follows the current selected outcome so its state and price changes
                    // reach onChangeSelection. A null selection leaves state 0 and price null for
                    // the steps below.
                    updateRegistration(2, selection);


                    if ((dirtyFlags & 0x146L) != 0) {

                            if (selection != null) {
                                // read selection.state
                                outcomeState = selection.getState();
                            }
                    }
                    if ((dirtyFlags & 0x186L) != 0) {

                            if (selection != null) {
                                // read selection.price
                                price = selection.getPrice();
                            }
                    }
            }
            if ((dirtyFlags & 0x122L) != 0) {

                    if (marketItem != null) {
                        // read market.secondDropName
                        dropButtonTwoText = marketItem.getSecondDropName();
                    }
            }
            if ((dirtyFlags & 0x102L) != 0) {

                    if (marketItem != null) {
                        // read market.name
                        name = marketItem.getName();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x100L) != 0) {

            // Listeners are attached only on a full invalidation. The callbacks read mHandler and
            // mMarketItem at click time, so later setter calls need no reattachment.
            this.betButton.setOnClickListener(mCallback8);
            this.dropButtonOne.setOnClickListener(mCallback6);
            this.dropButtonTwo.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x146L) != 0) {

            // This also runs when the selection is null, passing state 0.
            StreamBetButton.applyState(this.betButton, outcomeState);
        }
        if ((dirtyFlags & 0x186L) != 0) {

            StreamBetButton.applyPrice(this.betButton, price);
        }
        if ((dirtyFlags & 0x112L) != 0) {

            TextViewBindingAdapter.setText(this.dropButtonOne, dropButtonOneText);
        }
        if ((dirtyFlags & 0x122L) != 0) {

            TextViewBindingAdapter.setText(this.dropButtonTwo, dropButtonTwoText);
        }
        if ((dirtyFlags & 0x103L) != 0) {

            this.mboundView0.setEnabled(localizeRestrictionValue);
        }
        if ((dirtyFlags & 0x102L) != 0) {

            this.mboundView0.setName(name);
        }
    }
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // handler
        WidgetPresenter handler = mHandler;
        // market
        RendaVikSelector market = mMarketItem;

        // Once a handler exists, both drop buttons pass the market item to it, even when the item
        // is null.
        if ((sourceId == 1)) {
            if (handler != null) {

                handler.onItemClick(callbackArg_0, market);
            }
        }
        else if ((sourceId == 2)) {
            if (handler != null) {

                handler.onItemClick(callbackArg_0, market);
            }
        }
        else if ((sourceId == 3)) {
            // The bet button needs both a handler and an item. It passes the outcome selected at
            // click time, not the one last bound.
            if (handler != null && market != null) {

                // read market.selectedItem
                handler.dispatchClick(market, market.getSelectedItem());
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
    /* flag mapping
        flag 0 (0x1L): buttonState
        flag 1 (0x2L): marketItem
        flag 2 (0x4L): selection
        flag 3 (0x8L): handler
        flag 4 (0x10L): dropButtonOneText
        flag 5 (0x20L): dropButtonTwoText
        flag 6 (0x40L): outcomeState
        flag 7 (0x80L): price
        flag 8 (0x100L): null
    flag mapping end*/
}
