/*
 * Shows a DropMarketItemViewModel row through its binding. The holder registers itself as the
 * presenter once, when built, and each bind swaps in the next row.
 */
package dropmarket;

import app.bet.adapter.BetListAdapter;
import app.databinding.StreamBetMarketBinding2;
import app.live.markets.LiveMarketAdapter;
import galsaro.BetDropViewHolder;

/**
 * Holder of the double result row.
 */
public class DropMarketPresenter extends BetDropViewHolder {

    public DropMarketPresenter(StreamBetMarketBinding2 binding, BetListAdapter.OnOutcomeClickListener outcomeClickListener, DropClickListener dropClickListener) {
        super(binding, outcomeClickListener, dropClickListener);
        binding.setPresenter(this);
    }

    /**
     * The row must be a DropMarketItemViewModel, or the cast throws. executePendingBindings
     * applies it at once, so a recycled holder never draws its old row.
     */
    @Override
    public void bindItem(LiveMarketAdapter.BetItemViewHolder.LiveBetItem liveBetItem) {
        ((StreamBetMarketBinding2) binding).setItem((DropMarketItemViewModel) liveBetItem);
        binding.executePendingBindings();
    }
}
