/*
 * Holder for rows of other markets; it passes the DefaultMarketBinding and the outcome click
 * listener to TemplateMarketViewHolder and adds nothing of its own.
 */
package defaultmarket;

import app.bet.adapter.BetListAdapter;
import databinding.DefaultMarketBinding;
import templatemarket.TemplateMarketViewHolder;

/**
 * Holder of the row of any other market.
 */
public class DefaultMarketViewHolder extends TemplateMarketViewHolder {

    public DefaultMarketViewHolder(DefaultMarketBinding binding, BetListAdapter.OnOutcomeClickListener outcomeClickListener) {
        super(binding, outcomeClickListener);
    }
}
