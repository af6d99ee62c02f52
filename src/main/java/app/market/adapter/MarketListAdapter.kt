/*
 * Adapter for the market list that turns the markets of a Datum into list items and builds view
 * holders for virtual-sport layouts. createItems tests each market against type checks in a fixed
 * order and wraps it in the item for the first check that matches. createItemViewHolder receives a
 * layout resource id as the view type and inflates the matching binding into its holder, handing
 * any other layout back to OutcomeListAdapter. The drop-button listener goes only to the two
 * holders built for layouts with drop controls, and the outcome-click listener goes to every
 * holder created here.
 */
package app.market.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.R
import app.bet.adapter.BetListAdapter
import app.databinding.DataBindingBase
import app.databinding.StreamBetDropBinding
import app.databinding.StreamBetDropRowBinding
import app.databinding.StreamBetRowBinding
import app.databinding.StreamBetSimpleRowBinding
import app.rendavik.RendaVikSelector
import app.market.drop.DropMarketHolder
import app.market.named.NamedMarketExtractor
import app.market.ui2.MarketItem
import app.market.ui2.OutcomeListAdapter
import app.market.ui2.SpacerViewHolder
import app.market.underover.UnderOverGoalsItem
import app.market.view.MarketViewItem
import app.ui.presenter.WidgetPresenter
import app.virtual.market.CompactMarketHolder
import app.virtual.outcome.GridMarketHolder
import app.virtual.selector.VirtualOutcomeSelectorItem
import galsaro.BetDropViewHolder
import betting.market.MatchBettingFilter
import com.weltadex.android.data.microservice.model.module.Datum
import com.weltadex.android.data.microservice.model.module.Market

class MarketListAdapter(
    onItemClickListener: SpacerViewHolder.SpacerListener,
    onOutcomeClickListener: BetListAdapter.OnOutcomeClickListener,
    private val dropButtonListener: BetDropViewHolder.DropClickListener,
) : OutcomeListAdapter(onItemClickListener, onOutcomeClickListener) {

    /**
     * Both factory entry points use the same layout mapping in createItemViewHolder, so a new
     * layout needs adding in one place only.
     */
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): OutcomeListAdapter.OutcomeViewHolder {
        return createItemViewHolder(inflater, parent, viewType)
    }

    // viewType values are layout resource ids
    override fun createItemViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): OutcomeListAdapter.OutcomeViewHolder {
        return when (viewType) {
            // This holder and DropMarketHolder are the only ones given dropButtonListener.
            R.layout.item_market_virtual_football_single_odd_double_drop -> WidgetPresenter(
                StreamBetDropBinding.inflate(inflater, parent, false),
                onOutcomeClickListener,
                dropButtonListener
            )
            R.layout.item_market_virtual_correct_score -> MarketViewItem(
                DataBindingBase.inflate(inflater, parent, false),
                onOutcomeClickListener
            )
            R.layout.item_market_virtual_total_number -> DropMarketHolder(
                StreamBetDropRowBinding.inflate(inflater, parent, false),
                onOutcomeClickListener,
                dropButtonListener,
            )
            R.layout.item_market_virtual_three_way -> GridMarketHolder(
                StreamBetRowBinding.inflate(inflater, parent, false),
                onOutcomeClickListener
            )
            R.layout.item_market_virtual_two_way -> CompactMarketHolder(
                StreamBetSimpleRowBinding.inflate(inflater, parent, false),
                onOutcomeClickListener
            )
            else -> super.createItemViewHolder(inflater, parent, viewType)
        }
    }

    override fun createItems(data: Datum): List<MarketItem> {
        val newItems: MutableList<MarketItem> = mutableListOf()

        // Branch order decides the item type: a market that passes several checks becomes only the
        // first match, e.g. one passing both the under/over 2.5 and match-betting tests becomes an
        // UnderOverGoalsItem. Markets that pass none are skipped, so the list can be shorter than
        // data.markets, or empty.
        data.markets.forEach { market ->
            when {
                UnderOverGoalsItem.isUnderOver25Market(market) -> {
                    newItems.add(UnderOverGoalsItem().withMarket(market))
                }
                MatchBettingFilter.isMatchBettingMarket(market) -> {
                    newItems.add(MatchBettingFilter().withMarket(market))
                }
                VirtualOutcomeSelectorItem.isTotalGoalsMarket(market) -> {
                    newItems.add(VirtualOutcomeSelectorItem().withMarket(market))
                }
                NamedMarketExtractor.isNamedMarket(market) -> {
                    // This is the only item built with data.names.
                    newItems.add(NamedMarketExtractor(data.names).withMarket(market))
                }
                RendaVikSelector.isRendaVikMarket(market) -> {
                    newItems.add(RendaVikSelector().withMarket(market))
                }
            }
        }

        // Items keep the order of their markets in data.markets.
        return newItems
    }
}
