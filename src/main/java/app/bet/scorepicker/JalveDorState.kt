/*
 * View holder for one score-picker row. On bind it casts the generic selectable item, hands both
 * the item and itself to the binding, and then flushes the bindings so that the row shows the new
 * values at once.
 */
package app.bet.scorepicker

import app.bet.adapter.BetListAdapter
import app.databinding.StreamBetScorePickerBinding
import app.market.ui2.ClickableOutcomeViewHolder
import app.market.ui2.OutcomeListAdapter

/** Holder of the seconds-survived under/over row: binds a [ScorePickerMarketSection] and handles its clicks. */
class JalveDorState(
    private val binding: StreamBetScorePickerBinding,
    onOutcomeClickListener: BetListAdapter.OnOutcomeClickListener
) : ClickableOutcomeViewHolder(binding, onOutcomeClickListener) {

    override fun bindOutcome(item: OutcomeListAdapter.OutcomeViewHolder.Selectable) {
        // This cast throws ClassCastException if the adapter routes any other item type to this
        // holder.
        binding.setRowSelection(item as ScorePickerMarketSection)
        binding.setPickerHandler(this)
        binding.executePendingBindings()
    }
}
