/*
 * Shows a StreamBetItem two-way row through its binding. The holder registers itself as the
 * presenter once, when built, and each bind swaps in the next row.
 */
package streambet;

import app.bet.adapter.BetListAdapter;
import app.databinding.StreamBetMarketItemBinding2;
import app.live.markets.LiveMarketAdapter;
import app.presenter.BaseSportPresenter;

/**
 * Holder of the two-way market row.
 */
public class StreamBetViewModel extends BaseSportPresenter {

    public StreamBetViewModel(StreamBetMarketItemBinding2 binding, BetListAdapter.OnOutcomeClickListener outcomeClickListener) {
        super(binding, outcomeClickListener);
        binding.setPresenter(this);
    }

    /**
     * The row must be a StreamBetItem, or the cast throws. executePendingBindings applies it at
     * once, before the row is drawn.
     */
    @Override
    public void bindItem(LiveMarketAdapter.BetItemViewHolder.LiveBetItem liveBetItem) {
        ((StreamBetMarketItemBinding2) binding).setMarketItem((StreamBetItem) liveBetItem);
        binding.executePendingBindings();
    }
}
