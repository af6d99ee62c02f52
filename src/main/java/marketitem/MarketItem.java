package marketitem;

import app.bet.adapter.MarketEntry;
import app.live.markets.LiveMarketAdapter;

import com.weltadex.android.data.microservice.model.live.Live;
import com.weltadex.android.data.microservice.model.module.Market;

/**
 * A sport market row of the live market list: built from one market, more markets of the same
 * kind can be merged into it; its view type is its layout.
 */
public interface MarketItem extends LiveMarketAdapter.BetItemViewHolder.LiveBetItem, MarketEntry {

    boolean isValid();

    MarketItem addMarket(Live.Event event, Market market);

    @Override
    default int getViewType() {
        return getLayoutId();
    }
}
