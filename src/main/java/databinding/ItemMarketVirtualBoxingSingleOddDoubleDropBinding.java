/*
 * Binds a GalmeVikPicker to a virtual market row with two drop buttons and a bet button.
 * setMarketItem observes the picker and schedules a rebind; each executeBindings pass reads the
 * selected outcome, observes it as well and refreshes every view, so a change on either object
 * redraws the row. All three buttons report to onClick through ClickListenerImpl ids 1, 2 and 3,
 * and onClick forwards to the SessionPresenter handler.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.weltadex.android.screen.stream.bet.sport.view.StreamBetButton;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetDropButton;
import com.weltadex.android.screen.stream.bet.virtual.view.VirtualMarketItemView;

import app.databinding.HorseRaceBindingFactory;
import app.databinding.callback.ClickListenerImpl;
import app.market.ui2.MarketViewModel;
import app.ui.presenter.SessionPresenter;
import jalvedor.widget.GalmeVikPicker;

/**
 * Binds a GalmeVikPicker: the two drop buttons show its drop names, the bet button the selected
 * outcome's price and state. Slot 0 observes the picker (3 and 15 the drop names, 10 the
 * selection), slot 1 the selected outcome.
 */
public class ItemMarketVirtualBoxingSingleOddDoubleDropBinding extends HorseRaceBindingFactory implements ClickListenerImpl.ClickHandler {

    private static final SparseIntArray sViewsWithIds = null;

    private final VirtualMarketItemView mboundView0;
    private final View.OnClickListener firstDropClickListener;
    private final View.OnClickListener secondDropClickListener;
    private final View.OnClickListener betClickListener;

    private long dirtyFlags = -1L;

    public ItemMarketVirtualBoxingSingleOddDoubleDropBinding(DataBindingComponent bindingComponent, View root) {
        // Four views, in the order the private constructor casts them: 0 the row, 1 and 2 the drop
        // buttons, 3 the bet button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ItemMarketVirtualBoxingSingleOddDoubleDropBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (StreamBetButton) bindings[3]
                , (StreamBetDropButton) bindings[1]
                , (StreamBetDropButton) bindings[2]
        );
        // The row view is kept here because the base constructor only takes the three buttons.
        this.mboundView0 = (VirtualMarketItemView) bindings[0];
        this.mboundView0.setTag(null);
        this.betButton.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 take the drop branch of onClick, id 3 the bet branch.
        firstDropClickListener = new ClickListenerImpl(this, 1);
        secondDropClickListener = new ClickListenerImpl(this, 2);
        betClickListener = new ClickListenerImpl(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-invalidation bit; only with it set does executeBindings attach the
            // three click listeners.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setHandler((SessionPresenter) variable);
        } else if (8 == variableId) {
            setMarketItem((GalmeVikPicker) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(SessionPresenter Handler) {
        this.mHandler = Handler;
        // No rebind: the handler is only read in onClick.
        notifyPropertyChanged(4);
    }

    @Override
    public void setMarketItem(GalmeVikPicker MarketItem) {
        updateRegistration(0, MarketItem);
        this.mMarketItem = MarketItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Slot 0 (picker) sets 0x1, slot 1 (selection) sets 0x2; either way the next pass
            // redraws everything.
            dirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        SessionPresenter handler = mHandler;
        GalmeVikPicker market = mMarketItem;
        // Without a handler no button does anything.
        if (handler == null) {
            return;
        }
        if (sourceId == 3) {
            if (market != null) {
                // The selection is read at click time; with no picker the bet click is dropped.
                handler.dispatchClick(market, market.getSelectedItem());
            }
        } else {
            // Ids 1 and 2 end here alike, so the passed view is what tells the two drop buttons
            // apart; the picker may be null.
            handler.onItemClick(callbackArg_0, market);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and reset together under the lock; changes arriving mid-pass set
            // fresh bits.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GalmeVikPicker marketItem = mMarketItem;
        MarketViewModel.OutcomeViewModel selection = marketItem != null ? marketItem.getSelectedItem() : null;
        // Re-registered on each pass so slot 1 tracks the current selection, or nothing when there
        // is none.
        updateRegistration(1, selection);
        if ((dirtyFlags & 0x8L) != 0) {
            this.firstButton.setOnClickListener(firstDropClickListener);
            this.secondButton.setOnClickListener(secondDropClickListener);
            this.betButton.setOnClickListener(betClickListener);
        }
        StreamBetButton.applyPrice(this.betButton, selection != null ? selection.getPrice() : null);
        StreamBetButton.applyState(this.betButton, selection != null ? selection.getState() : 0);
        TextViewBindingAdapter.setText(this.firstButton, marketItem != null ? marketItem.getFirstDropName() : null);
        TextViewBindingAdapter.setText(this.secondButton, marketItem != null ? marketItem.getSecondDropName() : null);
        // Only updated while a picker is set: after it is cleared the row keeps its last name and
        // enabled state, whereas the buttons are reset to null text and state 0.
        if (marketItem != null) {
            this.mboundView0.setEnabled(marketItem.bindings.get());
            this.mboundView0.setName(marketItem.getName());
        }
    }
}
