package stake;

import app.R;
import app.live.markets.LiveMarketAdapter;

import com.weltadex.android.data.microservice.model.live.Live;

/**
 * The "more markets" row that ends the market list: how many markets of the event are not loaded
 * yet, and whether they were asked for already.
 */
public class StakeItem implements LiveMarketAdapter.BetItemViewHolder.LiveBetItem {

    private final int remainingMarkets;

    private boolean requested;

    public StakeItem(int remainingMarkets) {
        this.remainingMarkets = remainingMarkets;
    }

    public boolean isRequested() {
        return requested;
    }

    public void setRequested(boolean requested) {
        this.requested = requested;
    }

    @Override
    public String getId() {
        return "stake_" + remainingMarkets;
    }

    @Override
    public boolean onLive(Live live) {
        return false;
    }

    @Override
    public int getViewType() {
        return R.layout.item_market_more_markets;
    }
}
