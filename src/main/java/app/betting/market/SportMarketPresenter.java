/*
 * Binds a StreamBetSplitMarketItem into a SportMarketView data binding. Both bind entry points
 * cast their item and pass it to bindSplitMarket, and the constructor registers the presenter with
 * the view.
 */
package app.betting.market;

import app.bet.adapter.BetListAdapter;
import app.databinding.SportMarketView;
import app.live.markets.LiveMarketAdapter;
import app.presenter.BaseSportPresenter;

public class SportMarketPresenter extends BaseSportPresenter {
    public SportMarketPresenter(final SportMarketView sportMarketView, final BetListAdapter.OnOutcomeClickListener onOutcomeClickListener) {
        super(sportMarketView, onOutcomeClickListener);
        sportMarketView.setPresenter(this);
    }

    @Override
    public void bind(final BetListAdapter.OutcomeViewHolder.ListItem listItem) {
        // Throws ClassCastException for any list item that is not a StreamBetSplitMarketItem.
        this.bindSplitMarket((StreamBetSplitMarketItem)listItem);
    }

    @Override
    public void bindItem(final LiveMarketAdapter.BetItemViewHolder.LiveBetItem liveBetItem) {
        this.bindSplitMarket((StreamBetSplitMarketItem)liveBetItem);
    }

    /**
     * executePendingBindings applies the new item at once rather than at the next frame.
     */
    public void bindSplitMarket(final StreamBetSplitMarketItem item) {
        ((SportMarketView)super.binding).setItem(item);
        ((SportMarketView)super.binding).executePendingBindings();
    }
}
