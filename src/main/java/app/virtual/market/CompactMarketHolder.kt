/*
 * Binds a two-button row, with the item as the layout's view model and this holder as its click
 * handler, and applies the bindings at once.
 */
package app.virtual.market

import app.bet.adapter.BetListAdapter
import app.databinding.StreamBetSimpleRowBinding
import app.market.ui2.ClickableOutcomeViewHolder
import app.market.ui2.OutcomeListAdapter

/** Holder of the two-button virtual row: binds a [BaseMarketItem] and handles its clicks. */
class CompactMarketHolder(
    private val binding: StreamBetSimpleRowBinding,
    onOutcomeClickListener: BetListAdapter.OnOutcomeClickListener
) : ClickableOutcomeViewHolder(binding, onOutcomeClickListener) {

    override fun bindOutcome(item: OutcomeListAdapter.OutcomeViewHolder.Selectable) {
        // Throws ClassCastException for any item that is not a BaseMarketItem.
        binding.setViewModel(item as BaseMarketItem)
        binding.setHandler(this)
        binding.executePendingBindings()
    }
}
