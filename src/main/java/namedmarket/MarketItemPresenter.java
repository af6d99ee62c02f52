/*
 * Shows a MarketItemViewModel correct score row through its picker binding. The holder registers
 * itself as the picker model once, when built, and each bind swaps in the next row.
 */
package namedmarket;

import app.bet.adapter.BetListAdapter;
import app.databinding.StreamBetScorePickerBinding2;
import app.live.markets.LiveMarketAdapter;
import app.presenter.BaseSportPresenter;

/**
 * Holder of the correct score row.
 */
public class MarketItemPresenter extends BaseSportPresenter {

    public MarketItemPresenter(StreamBetScorePickerBinding2 binding, BetListAdapter.OnOutcomeClickListener outcomeClickListener) {
        super(binding, outcomeClickListener);
        binding.setScorePickerModel(this);
    }

    /**
     * The row must be a MarketItemViewModel, or the cast throws. executePendingBindings applies it
     * at once, so a recycled holder never shows its old scores.
     */
    @Override
    public void bindItem(LiveMarketAdapter.BetItemViewHolder.LiveBetItem liveBetItem) {
        ((StreamBetScorePickerBinding2) binding).setScorePickerHandler((MarketItemViewModel) liveBetItem);
        binding.executePendingBindings();
    }
}
