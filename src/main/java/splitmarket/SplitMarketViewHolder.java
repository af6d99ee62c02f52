/*
 * Shows a SplitMarketItem line row through its buttons binding. The holder registers itself as the
 * presenter once, when built, and each bind swaps in the next row.
 */
package splitmarket;

import app.bet.adapter.BetListAdapter;
import app.databinding.StreamBetButtonsBinding;
import app.live.markets.LiveMarketAdapter;
import galsaro.BetDropViewHolder;

/**
 * Holder of the line market row.
 */
public class SplitMarketViewHolder extends BetDropViewHolder {

    public SplitMarketViewHolder(StreamBetButtonsBinding binding, BetListAdapter.OnOutcomeClickListener outcomeClickListener, DropClickListener dropClickListener) {
        super(binding, outcomeClickListener, dropClickListener);
        binding.setPresenter(this);
    }

    /**
     * The row must be a SplitMarketItem, or the cast throws. executePendingBindings applies it at
     * once, so a recycled holder never shows its old line.
     */
    @Override
    public void bindItem(LiveMarketAdapter.BetItemViewHolder.LiveBetItem liveBetItem) {
        ((StreamBetButtonsBinding) binding).setItem((SplitMarketItem) liveBetItem);
        binding.executePendingBindings();
    }
}
