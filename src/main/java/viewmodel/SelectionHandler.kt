package viewmodel

import app.bet.adapter.BetListAdapter
import app.databinding.VirtualMarketItemBinding
import app.market.ui2.ClickableOutcomeViewHolder
import app.market.ui2.OutcomeListAdapter

/** Holder of a racing row: binds an [OutcomeViewModel] and hands its bet button's click on. */
class SelectionHandler(
    private val binding: VirtualMarketItemBinding,
    onOutcomeClickListener: BetListAdapter.OnOutcomeClickListener
) : ClickableOutcomeViewHolder(binding, onOutcomeClickListener) {

    override fun bindOutcome(item: OutcomeListAdapter.OutcomeViewHolder.Selectable) {
        binding.setItem(item as viewmodel.OutcomeViewModel)
        binding.setHandler(this)
        binding.executePendingBindings()
    }
}
