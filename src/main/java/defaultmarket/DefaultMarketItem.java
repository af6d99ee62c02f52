package defaultmarket;

import app.R;
import app.bet.adapter.BetListAdapter;
import templatemarket.TemplateMarketItem;

/**
 * Row of any other market: its first outcomes (up to three) on their own buttons.
 */
public class DefaultMarketItem extends TemplateMarketItem {

    public DefaultMarketItem(BetListAdapter.OnOutcomeClickListener outcomeClickListener) {
        super(outcomeClickListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_market_special;
    }
}
