/*
 * View holder for a virtual drop-button row. On bind it casts the generic item to
 * VirtualOutcomeSelectorItem, sets it and this holder as the handler, and runs the pending
 * bindings at once so that the row shows the new item before layout. A drop-down click from the
 * layout passes the item on as the popup data source to onItemClick, which forwards it with the
 * holder's adapter position.
 */
package app.market.drop;

import android.view.View;

import app.bet.adapter.BetListAdapter;
import app.databinding.StreamBetDropRowBinding;
import app.market.adapter.MarketItemPresenter;
import app.market.ui2.OutcomeListAdapter;
import app.virtual.selector.VirtualOutcomeSelectorItem;
import galsaro.BetDropViewHolder;

/**
 * Holder of the drop-and-button virtual row: binds a VirtualOutcomeSelectorItem.
 */
public class DropMarketHolder extends MarketItemPresenter {

    public DropMarketHolder(StreamBetDropRowBinding binding, BetListAdapter.OnOutcomeClickListener clickListener,
                            BetDropViewHolder.DropClickListener dropClickListener) {
        super(binding, clickListener, dropClickListener);
    }

    @Override
    public void bindOutcome(OutcomeListAdapter.OutcomeViewHolder.Selectable item) {
        // The constructor accepts only a StreamBetDropRowBinding and passes it up to the
        // superclass, so this cast matches what was stored.
        StreamBetDropRowBinding binding = (StreamBetDropRowBinding) this.binding;
        binding.setViewModel((VirtualOutcomeSelectorItem) item);
        binding.setHandler(this);
        binding.executePendingBindings();
    }

    /**
     * The clicked view must be a StreamBetDropButton, because onItemClick casts it before
     * forwarding.
     */
    public void onDropDownClick(View view, VirtualOutcomeSelectorItem item) {
        onItemClick(view, item);
    }
}
