/*
 * Turns a datum into row models and inflates holders for them. createItems walks the datum's
 * markets in order and each outcome of each, giving every outcome its own OutcomeViewModel with
 * the image base. The virtual racing layout gets a SelectionHandler; other view types fall to the
 * base adapter.
 */
package racing

import android.view.LayoutInflater
import android.view.ViewGroup
import app.bet.adapter.BetListAdapter
import app.databinding.VirtualMarketItemBinding
import app.market.ui2.MarketItem
import app.market.ui2.OutcomeListAdapter
import app.market.ui2.SpacerViewHolder
import com.weltadex.android.R
import com.weltadex.android.data.microservice.model.module.Datum
import viewmodel.OutcomeViewModel
import viewmodel.SelectionHandler

/** Racing markets of a virtual event: one row per runner, with its draw, name, silk and price. */
class SportMarketAdapter(
    onItemClickListener: SpacerViewHolder.SpacerListener,
    onOutcomeClickListener: BetListAdapter.OnOutcomeClickListener,
    private val imageBase: String
) : OutcomeListAdapter(onItemClickListener, onOutcomeClickListener) {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): OutcomeViewHolder {
        // Both creation paths share one mapping, so a view type gets the same holder either way.
        return createItemViewHolder(inflater, parent, viewType)
    }

    override fun createItemViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): OutcomeViewHolder {
        return when (viewType) {
            R.layout.item_market_virtual_racing ->
                SelectionHandler(VirtualMarketItemBinding.inflate(inflater, parent, false), onOutcomeClickListener)
            else -> super.createItemViewHolder(inflater, parent, viewType)
        }
    }

    override fun createItems(datum: Datum): List<MarketItem> {
        val items = mutableListOf<MarketItem>()
        for (market in datum.markets) {
            for (outcome in market.outcomes) {
                // E.g. markets of 3 and 2 outcomes give 5 rows; a datum with no markets gives an
                // empty list.
                items += OutcomeViewModel(imageBase).withOutcome(market, outcome)
            }
        }
        return items
    }
}
