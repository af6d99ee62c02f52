/*
 * Presents one list row for a GalmeVikPicker item through a HorseRaceBindingFactory binding. The
 * constructor registers this presenter as the binding's handler. Both adapter entry points, bind
 * and bindOutcome, cast their argument to GalmeVikPicker and pass it to bindModel. bindModel keeps
 * the item in model, sets it on the binding and flushes the binding at once.
 */
package app.ui.presenter;

import app.bet.adapter.BetListAdapter;
import app.databinding.HorseRaceBindingFactory;
import app.market.adapter.MarketItemPresenter;
import app.market.ui2.OutcomeListAdapter;
import galsaro.BetDropViewHolder;
import jalvedor.widget.GalmeVikPicker;

/**
 * Presenter for a list row backed by a GalmeVikPicker item.
 */
public class SessionPresenter extends MarketItemPresenter {

    GalmeVikPicker model;

    public SessionPresenter(HorseRaceBindingFactory binding,
                            BetListAdapter.OnOutcomeClickListener clickListener,
                            BetDropViewHolder.DropClickListener DropClickListener) {
        super(binding, clickListener, DropClickListener);
        binding.setHandler(this);
    }

    @Override
    public void bind(BetListAdapter.OutcomeViewHolder.ListItem marketItem) {
        // Both entry points cast to GalmeVikPicker. Any other item type throws
        // ClassCastException.
        bindModel((GalmeVikPicker) marketItem);
    }

    @Override
    public void bindOutcome(OutcomeListAdapter.OutcomeViewHolder.Selectable outcome) {
        bindModel((GalmeVikPicker) outcome);
    }

    /**
     * executePendingBindings applies the item immediately instead of on the next frame, so the row
     * shows the new item before it is drawn.
     */
    public void bindModel(GalmeVikPicker marketItem) {
        this.model = marketItem;
        ((HorseRaceBindingFactory) this.binding).setMarketItem(marketItem);
        ((HorseRaceBindingFactory) this.binding).executePendingBindings();
    }

}
