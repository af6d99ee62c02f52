package templatemarket;

import app.R;
import app.bet.adapter.BetListAdapter;
import marketitem.ClickHandlerBase;

import com.weltadex.android.data.microservice.model.live.Live;
import com.weltadex.android.data.microservice.model.module.Market;

/**
 * Match result row: the market's outcomes (up to three) on their own buttons. Markets merged into
 * the row after the first are not shown.
 */
public class TemplateMarketItem extends ClickHandlerBase {

    public TemplateMarketItem(BetListAdapter.OnOutcomeClickListener outcomeClickListener) {
        super(outcomeClickListener);
    }

    @Override
    public TemplateMarketItem addMarket(Live.Event liveEvent, Market market) {
        if (this.market == null) {
            super.addMarket(liveEvent, market);
        }
        return this;
    }

    /**
     * The outcome shown on button {@code position}; an empty, hidden one past the last outcome.
     */
    public SportOutcomeItem getOutcome(int position) {
        return position < outcomeItems.size() ? (SportOutcomeItem) outcomeItems.get(position) : SportOutcomeItem.createEmpty(false);
    }

    @Override
    public String getName() {
        return market.getName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_market_match_result;
    }
}
