/*
 * Binds a match result row. The constructor gives the binding and click listener to the base
 * presenter and makes itself the layout's presenter. bindItem sets the row's item and then applies
 * it.
 */
package templatemarket;

import app.bet.adapter.BetListAdapter;
import app.live.markets.LiveMarketAdapter;
import app.presenter.BaseSportPresenter;
import databinding.TemplateMarketBinding;

/**
 * Holder of the match result row.
 */
public class TemplateMarketViewHolder extends BaseSportPresenter {

    public TemplateMarketViewHolder(TemplateMarketBinding binding, BetListAdapter.OnOutcomeClickListener outcomeClickListener) {
        super(binding, outcomeClickListener);
        binding.setPresenter(this);
    }

    @Override
    public void bindItem(LiveMarketAdapter.BetItemViewHolder.LiveBetItem liveBetItem) {
        ((TemplateMarketBinding) binding).setItem((TemplateMarketItem) liveBetItem);
        // Applies the new item now, so the row shows it before it is next drawn instead of on a
        // later frame.
        binding.executePendingBindings();
    }
}
