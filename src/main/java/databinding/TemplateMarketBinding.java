/*
 * Base binding for market rows of one item view and three outcome buttons, driven by a
 * TemplateMarketItem and a TemplateMarketViewHolder. A single dirty flag stands in for per-field
 * bits: setItem, invalidateAll and any observed change set it, and executeBindings redraws every
 * view. Each pass observes outcome i in slot i + 1, so a change on any outcome triggers another
 * pass. Clicks carry the button index as source id, which onClick turns back into the matching
 * outcome.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;
import com.weltadex.android.screen.stream.bet.sport.adapter.holder.market.SportBaseMarketItem;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetButton;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetMarketItemView;

import app.databinding.callback.ClickListenerImpl;
import templatemarket.TemplateMarketItem;
import templatemarket.TemplateMarketViewHolder;

/**
 * Binding of the match result row (and, through DefaultMarketBinding, of any other market): the
 * row and three outcome buttons. Slot 0 observes the item, slots 1-3 the outcomes.
 */
public abstract class TemplateMarketBinding extends ViewDataBinding implements ClickListenerImpl.ClickHandler {

    public final StreamBetMarketItemView marketItemView;

    public final StreamBetButton[] buttons;

    protected TemplateMarketViewHolder mPresenter;

    protected TemplateMarketItem mItem;

    private boolean dirty = true;

    /**
     * bindings must hold the row at 0 and buttons at 1 to 3; the 4 passed up counts the observable
     * slots, the item plus three outcomes.
     */
    protected TemplateMarketBinding(Object _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 4);
        this.marketItemView = (StreamBetMarketItemView) bindings[0];
        this.buttons = new StreamBetButton[]{(StreamBetButton) bindings[1], (StreamBetButton) bindings[2], (StreamBetButton) bindings[3]};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setTag(null);
            // Listeners are set once here with the button index as source id, so button 0 resolves
            // to getOutcome(0).
            buttons[i].setOnClickListener(new ClickListenerImpl(this, i));
        }
        marketItemView.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    public void setPresenter(TemplateMarketViewHolder Presenter) {
        this.mPresenter = Presenter;
        // No rebind: the presenter is only read in onClick.
        notifyPropertyChanged(4);
    }

    public void setItem(TemplateMarketItem Item) {
        updateRegistration(0, Item);
        this.mItem = Item;
        notifyPropertyChanged(8);
        // Full invalidation; with a null item the next pass returns early.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (4 == variableId) {
            setPresenter((TemplateMarketViewHolder) variable);
        } else if (8 == variableId) {
            setItem((TemplateMarketItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        TemplateMarketViewHolder presenter = mPresenter;
        TemplateMarketItem item = mItem;
        if (presenter != null && item != null) {
            presenter.onOutcomeClick(item, item.getOutcome(sourceId));
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before reading, so a change during the pass marks the row dirty again.
            dirty = false;
        }
        TemplateMarketItem item = mItem;
        // With no item the views keep whatever they last showed.
        if (item == null) {
            return;
        }
        for (int i = 0; i < buttons.length; i++) {
            // Each index 0 to 2 must yield an outcome, since its members are called without a null
            // check.
            SportBaseMarketItem.SportOutcomeItem outcome = item.getOutcome(i);
            // Slot i + 1 is moved to whichever outcome index i holds now, dropping the previous
            // one.
            updateRegistration(i + 1, outcome);
            buttons[i].setVisibility(outcome.isDisplayed() ? View.VISIBLE : View.GONE);
            StreamBetButton.applyName(buttons[i], outcome.getName());
            StreamBetButton.applyPrice(buttons[i], outcome.getPriceString());
            StreamBetButton.applyState(buttons[i], outcome.getPriceState());
            SportBaseMarketItem.SportOutcomeItem.setButtonState(buttons[i], outcome.consumePriceChange());
        }
        StreamBetMarketItemView.setItemName(marketItemView, item.getName());
        StreamBetMarketItemView.setItemEnabled(marketItemView, item.isEnabled());
        StreamBetMarketItemView.setItemSuspended(marketItemView, item.isSuspended());
    }

    public static TemplateMarketBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TemplateMarketBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<TemplateMarketBinding>inflateInternal(inflater, R.layout.item_market_match_result, root, attachToRoot, component);
    }
}
