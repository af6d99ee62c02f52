package streambet;

import app.R;
import app.bet.adapter.BetListAdapter;
import marketitem.ClickHandlerBase;

import com.weltadex.android.data.microservice.model.live.Live;
import com.weltadex.android.data.microservice.model.module.Market;

import java.util.List;

/**
 * A two-way market row: its first outcome on the primary button, its second on the secondary one.
 * Markets merged into the row after the first are not shown.
 */
public class StreamBetItem extends ClickHandlerBase {

    public SportOutcomeItem primaryOutcome;

    public SportOutcomeItem secondaryOutcome;

    public StreamBetItem(BetListAdapter.OnOutcomeClickListener outcomeClickListener) {
        super(outcomeClickListener);
    }

    @Override
    public StreamBetItem addMarket(Live.Event liveEvent, Market market) {
        if (this.market == null) {
            super.addMarket(liveEvent, market);
        }
        return this;
    }

    @Override
    protected void bindMarket(Market market, List outcomeItems) {
        primaryOutcome = outcomeItems.size() > 0 ? (SportOutcomeItem) outcomeItems.get(0) : SportOutcomeItem.createEmpty(false);
        secondaryOutcome = outcomeItems.size() > 1 ? (SportOutcomeItem) outcomeItems.get(1) : SportOutcomeItem.createEmpty(false);
        super.bindMarket(market, outcomeItems);
    }

    @Override
    public String getName() {
        return market.getName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_market_both_teams;
    }
}
