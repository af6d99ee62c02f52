/*
 * Binds a correct-score row by putting the item into the layout's market variable and the holder
 * into its view model, so the layout's click bindings reach this holder.
 */
package app.market.view;

import app.bet.adapter.BetListAdapter;
import app.databinding.DataBindingBase;
import app.market.named.NamedMarketExtractor;
import app.market.ui2.ClickableOutcomeViewHolder;
import app.market.ui2.OutcomeListAdapter;

/**
 * Holder of the virtual correct-score row: binds a NamedMarketExtractor and hands its bet click on.
 */
public class MarketViewItem extends ClickableOutcomeViewHolder {
    private final DataBindingBase binding;

    public MarketViewItem(DataBindingBase binding, BetListAdapter.OnOutcomeClickListener clickListener) {
        super(binding, clickListener);
        this.binding = binding;
    }

    @Override
    public void bindOutcome(OutcomeListAdapter.OutcomeViewHolder.Selectable item) {
        // Any item that is not a NamedMarketExtractor throws ClassCastException here.
        binding.setMarketItem((NamedMarketExtractor) item);
        binding.setViewModel(this);
        // Applies the bindings now rather than on the next frame.
        binding.executePendingBindings();
    }
}
