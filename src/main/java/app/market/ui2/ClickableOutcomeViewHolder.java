/*
 * Adds click forwarding to an outcome holder: dispatchClick hands the market, the outcome and the
 * holder's current adapter position to the listener given at construction.
 */
package app.market.ui2;

import androidx.databinding.ViewDataBinding;

import app.bet.adapter.BetListAdapter;
import app.bet.adapter.OutcomeItem;

public abstract class ClickableOutcomeViewHolder extends OutcomeListAdapter.OutcomeViewHolder {
    private BetListAdapter.OnOutcomeClickListener listener;

    public ClickableOutcomeViewHolder(ViewDataBinding viewDataBinding, BetListAdapter.OnOutcomeClickListener onOutcomeClickListener) {
        super(viewDataBinding);
        this.listener = onOutcomeClickListener;
    }

    public void dispatchClick(MarketViewModel marketViewModel, OutcomeItem outcomeItem) {
        BetListAdapter.OnOutcomeClickListener onOutcomeClickListener = this.listener;
        // With no listener, clicks do nothing.
        if (onOutcomeClickListener != null) {
            // The position may be -1 (NO_POSITION) while the item is being removed or is not yet
            // laid out.
            onOutcomeClickListener.onOutcomeClick(marketViewModel, outcomeItem, getAdapterPosition());
        }
    }
}
