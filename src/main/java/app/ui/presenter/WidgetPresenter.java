/*
 * Presents one list row for a RendaVikSelector item through a StreamBetDropBinding. The
 * constructor registers this presenter as the binding's handler. Both adapter entry points, bind
 * and bindOutcome, cast their argument to RendaVikSelector and pass it to bindModel. bindModel
 * keeps the item in model, sets it on the binding and flushes the binding at once.
 */
package app.ui.presenter;

import app.bet.adapter.BetListAdapter;
import app.databinding.StreamBetDropBinding;
import app.rendavik.RendaVikSelector;
import app.market.adapter.MarketItemPresenter;
import app.market.ui2.OutcomeListAdapter;
import galsaro.BetDropViewHolder;

/**
 * Presenter for a list row backed by a RendaVikSelector item.
 */
public class WidgetPresenter extends MarketItemPresenter {

    RendaVikSelector model;

    public WidgetPresenter(StreamBetDropBinding binding,
                           BetListAdapter.OnOutcomeClickListener clickListener,
                           BetDropViewHolder.DropClickListener DropClickListener) {
        super(binding, clickListener, DropClickListener);
        binding.setHandler(this);
    }

    @Override
    public void bind(BetListAdapter.OutcomeViewHolder.ListItem marketItem) {
        // Both entry points cast to RendaVikSelector. Any other item type throws
        // ClassCastException.
        bindModel((RendaVikSelector) marketItem);
    }

    @Override
    public void bindOutcome(OutcomeListAdapter.OutcomeViewHolder.Selectable outcome) {
        bindModel((RendaVikSelector) outcome);
    }

    /**
     * executePendingBindings applies the item immediately instead of on the next frame, so the row
     * shows the new item before it is drawn.
     */
    public void bindModel(RendaVikSelector marketItem) {
        this.model = marketItem;
        ((StreamBetDropBinding) this.binding).setMarketItem(marketItem);
        ((StreamBetDropBinding) this.binding).executePendingBindings();
    }

}
