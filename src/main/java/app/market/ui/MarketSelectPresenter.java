/*
 * Binds a MarketSelectItem to the stream market layout and registers itself as that layout's
 * presenter. Both adapter entry points cast their item and route it through setSelectedItem. Any
 * other item type fails with ClassCastException.
 */
package app.market.ui;

import galsaro.BetDropViewHolder;

import app.bet.adapter.BetListAdapter;
import app.databinding.StreamBetMarketItemBinding;
import app.live.markets.LiveMarketAdapter;

public class MarketSelectPresenter extends BetDropViewHolder {

    MarketSelectItem selectedItem;

    public MarketSelectPresenter(StreamBetMarketItemBinding binding, BetListAdapter.OnOutcomeClickListener outcomeClickListener, DropClickListener dropClickListener) {
        super(binding, outcomeClickListener, dropClickListener);
        binding.setPresenter(this);
    }

    @Override
    public void bind(BetListAdapter.OutcomeViewHolder.ListItem item) {
        setSelectedItem((MarketSelectItem) item);
    }

    @Override
    public void bindItem(LiveMarketAdapter.BetItemViewHolder.LiveBetItem item) {
        setSelectedItem((MarketSelectItem) item);
    }

    public void setSelectedItem(MarketSelectItem item) {
        this.selectedItem = item;
        ((StreamBetMarketItemBinding) binding).setItem(item);
        ((StreamBetMarketItemBinding) binding).executePendingBindings();
    }
}
