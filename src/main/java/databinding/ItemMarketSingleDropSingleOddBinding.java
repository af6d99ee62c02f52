/*
 * Binds a market item with one selected outcome to an outcome button (price, state, visibility), a
 * drop button (outcome name) and the market row. setItem observes the item and schedules a rebind;
 * each executeBindings pass fetches the currently selected outcome and observes it too, so a field
 * change on either raises onFieldChange and a full redraw. The two buttons share onClick through
 * ClickListenerImpl ids 1 and 2, and clicks reach the presenter only when both presenter and item
 * are set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.weltadex.android.screen.stream.bet.sport.adapter.holder.market.SportBaseMarketItem;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetButton;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetDropButton;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetMarketItemView;

import app.databinding.StreamBetMarketItemBinding;
import app.databinding.callback.ClickListenerImpl;
import app.market.ui.MarketSelectItem;
import app.market.ui.MarketSelectPresenter;
import galsaro.SportMarketDropItem;

/**
 * Binds a MarketSelectItem to its outcome button (the selected outcome), its drop button (the
 * outcome list) and the market row. Slot 0 observes the item, slot 1 its selected outcome; any
 * change of either re-reads both.
 */
public class ItemMarketSingleDropSingleOddBinding extends StreamBetMarketItemBinding implements ClickListenerImpl.ClickHandler {

    private static final SparseIntArray sViewsWithIds = null;

    private final View.OnClickListener dropClickListener;
    private final View.OnClickListener buttonClickListener;

    private long dirtyFlags = -1L;

    public ItemMarketSingleDropSingleOddBinding(DataBindingComponent bindingComponent, View root) {
        // Three views come back in the order the private constructor casts them: 0 the row, 1 the
        // drop button, 2 the outcome button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemMarketSingleDropSingleOddBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (StreamBetButton) bindings[2]
                , (StreamBetDropButton) bindings[1]
                , (StreamBetMarketItemView) bindings[0]
        );
        this.firstButton.setTag(null);
        this.dropButton.setTag(null);
        this.marketItemView.setTag(null);
        setRootTag(root);
        // onClick treats id 1 as the drop button and every other id as the outcome button.
        dropClickListener = new ClickListenerImpl(this, 1);
        buttonClickListener = new ClickListenerImpl(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 marks a full invalidation; executeBindings attaches the click listeners only
            // when it is set, that is after construction or another invalidateAll.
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
            setPresenter((MarketSelectPresenter) variable);
        } else if (6 == variableId) {
            setItem((MarketSelectItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(MarketSelectPresenter Presenter) {
        this.mPresenter = Presenter;
        // No rebind is needed: the presenter is only read at click time.
        notifyPropertyChanged(4);
    }

    @Override
    public void setItem(MarketSelectItem Item) {
        // Moves slot 0 to the new item and stops observing the old one.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Slot 0 sets 0x1, slot 1 sets 0x2; executeBindings ignores which bit is set and
            // refreshes every view.
            dirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        MarketSelectPresenter presenter = mPresenter;
        MarketSelectItem item = mItem;
        if (presenter == null || item == null) {
            return;
        }
        if (sourceId == 1) {
            presenter.onDropButtonClicked(callbackArg_0, item);
        } else {
            // The outcome is looked up at click time, so it is the selection current now.
            presenter.onOutcomeClick(item, item.getSelectedOutcome());
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are taken and cleared under the lock, so a change during the pass sets new
            // bits and schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MarketSelectItem item = mItem;
        SportBaseMarketItem.SportOutcomeItem outcome = item != null ? item.getSelectedOutcome() : null;
        // Registered on each pass so slot 1 tracks whichever outcome is selected now; a null item
        // leaves slot 1 unobserved.
        updateRegistration(1, outcome);
        boolean suspended = item != null && item.isSuspended();
        if ((dirtyFlags & 0x8L) != 0) {
            this.dropButton.setOnClickListener(dropClickListener);
            this.firstButton.setOnClickListener(buttonClickListener);
        }
        this.firstButton.setVisibility(outcome != null && outcome.isDisplayed() ? View.VISIBLE : View.GONE);
        StreamBetButton.applyPrice(this.firstButton, outcome != null ? outcome.getPriceString() : null);
        // Example: with no item or no selection the button gets a null price, state 0 and GONE
        // visibility.
        StreamBetButton.applyState(this.firstButton, outcome != null ? outcome.getPriceState() : 0);
        SportBaseMarketItem.SportOutcomeItem.setButtonState(this.firstButton, outcome != null ? outcome.consumePriceChange() : 0);
        TextViewBindingAdapter.setText(this.dropButton, outcome != null ? outcome.getName() : null);
        SportMarketDropItem.setDropButtonEnabled(this.dropButton, suspended);
        StreamBetMarketItemView.setItemName(this.marketItemView, item != null ? item.getName() : null);
        StreamBetMarketItemView.setItemEnabled(this.marketItemView, item != null && item.isEnabled());
        StreamBetMarketItemView.setItemSuspended(this.marketItemView, suspended);
    }
}
