/*
 * Makes a market entry selectable in the outcome list and uses its layout id as its view type.
 */
package app.market.ui2;

import com.weltadex.android.data.microservice.model.module.Market;

import app.bet.adapter.MarketEntry;

public interface MarketItem extends MarketEntry, OutcomeListAdapter.OutcomeViewHolder.Selectable {
    @Override
    Market getMarket();

    @Override
    default int getViewType() {
        return getLayoutId();
    }
}
