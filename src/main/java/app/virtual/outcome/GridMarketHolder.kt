/*
 * Binds a three-button row, with the item as the layout's view model and this holder as its click
 * handler, and applies the bindings at once.
 */
package app.virtual.outcome

import app.bet.adapter.BetListAdapter
import app.databinding.StreamBetRowBinding
import app.market.ui2.ClickableOutcomeViewHolder
import app.market.ui2.OutcomeListAdapter

/** Holder of the three-button virtual row: binds a [BaseOutcomeItem] and handles its clicks. */
class GridMarketHolder(
    private val binding: StreamBetRowBinding,
    onOutcomeClickListener: BetListAdapter.OnOutcomeClickListener
) : ClickableOutcomeViewHolder(binding, onOutcomeClickListener) {

    override fun bindOutcome(item: OutcomeListAdapter.OutcomeViewHolder.Selectable) {
        // Throws ClassCastException for any item that is not a BaseOutcomeItem.
        binding.setViewModel(item as BaseOutcomeItem)
        binding.setHandler(this)
        binding.executePendingBindings()
    }
}
