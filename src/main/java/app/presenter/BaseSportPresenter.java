package app.presenter;

import androidx.databinding.ViewDataBinding;

import app.bet.adapter.BetListAdapter;
import app.bet.adapter.MarketEntry;
import app.bet.adapter.OutcomeItem;
import app.live.markets.LiveMarketAdapter;

/**
 * Holder of a sport market row: keeps the row's binding and hands an outcome tap in the row on to
 * the list's outcome click listener, with the row's position.
 */
public abstract class BaseSportPresenter extends LiveMarketAdapter.BetItemViewHolder {

    protected final ViewDataBinding binding;

    private final BetListAdapter.OnOutcomeClickListener outcomeClickListener;

    public BaseSportPresenter(ViewDataBinding binding, BetListAdapter.OnOutcomeClickListener outcomeClickListener) {
        super(binding);
        this.binding = binding;
        this.outcomeClickListener = outcomeClickListener;
    }

    public void onOutcomeClick(MarketEntry market, OutcomeItem outcome) {
        outcomeClickListener.onOutcomeClick(market, outcome, getAdapterPosition());
    }
}
