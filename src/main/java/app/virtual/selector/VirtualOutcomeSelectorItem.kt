/*
 * Adapter item for a total-goals market that lets the user pick one outcome from a popup.
 * onOutcomeCreated preselects the first outcome built. getItemsFor lists every other outcome as a
 * PopupItem tagged with that outcome. onItemSelected stores the chosen tag and notifies data
 * binding.
 */
package app.virtual.selector

import android.widget.Button
import app.R
import app.market.adapter.BaseAdapterItem
import app.market.ui2.MarketViewModel.OutcomeViewModel
import app.market.ui2.OutcomeListAdapter.OutcomeViewHolder.Selectable
import galsaro.BetDropPopup.PopupItem
import com.weltadex.android.data.microservice.model.module.Market

class VirtualOutcomeSelectorItem : BaseAdapterItem(), Selectable {

    companion object {
        fun isTotalGoalsMarket(market: Market) = market.templateName == "Total Number of Goals" && market.meaningMinorCode == "--" && market.meaningMajorCode == "-"
    }

    override fun getName(): String = market.name

    // layout resource id
    override fun getLayoutId(): Int = R.layout.item_market_virtual_total_number

    var selectedOutcome: OutcomeViewModel? = null
        private set

    override fun getItemsFor(button: Button): List<PopupItem> {
        val buttons = ArrayList<PopupItem>()
        items.forEach { outcome ->
            if (selectedOutcome != outcome) {
                buttons.add(PopupItem(outcome.name, outcome))
            }
        }
        return buttons
    }

    override fun onItemSelected(button: Button, item: PopupItem) {
        // The cast relies on every tag having been set by getItemsFor.
        selectedOutcome = item.tag as OutcomeViewModel

        // data-binding property id
        notifyPropertyChanged(10)
    }

    override fun onOutcomeCreated(item: OutcomeViewModel) {
        // Only the first created item is kept; later ones leave the choice unchanged.
        if (selectedOutcome == null) {
            selectedOutcome = item
        }
    }
}
