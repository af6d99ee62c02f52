/*
 * Builds the market list for virtual sports. createItems turns the Markets of a Datum into
 * MarketItem sections, and createItemViewHolder maps each layout id used as a view type to its
 * holder class. createViewHolder delegates to createItemViewHolder, so both creation paths return
 * the same holders. Markets are classified in a fixed order, so a market that matches several
 * checks goes to the first one. The drop-button listener reaches only the holder for the boxing
 * single-odd layout.
 */
package virtual.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.R
import app.bet.adapter.BetListAdapter
import app.bet.scorepicker.JalveDorState
import app.bet.scorepicker.ScorePickerMarketSection
import app.databinding.HorseRaceBindingFactory
import app.databinding.DataBindingBase
import app.databinding.StreamBetRowBinding
import app.databinding.StreamBetScorePickerBinding
import app.databinding.VirtualGroupMarketBinding
import app.market.view.MarketViewItem
import app.market.combo.ComboMarketSection
import galmevik.GalmeVikGroupAdapter
import app.market.galmevik.GalmeVik3WayMarket
import app.market.ui2.MarketItem
import app.market.ui2.OutcomeListAdapter
import app.market.ui2.SpacerViewHolder
import app.ui.presenter.SessionPresenter
import app.virtual.outcome.GridMarketHolder
import jalvedor.widget.GalmeVikPicker
import galsaro.BetDropViewHolder
import com.weltadex.android.data.microservice.model.module.Datum
import com.weltadex.android.data.microservice.model.module.Market
import com.weltadex.android.screen.stream.bet.virtual.adapter.market.group.VirtualGroupMarket

class MarketItemAdapter(
    onItemClickListener: SpacerViewHolder.SpacerListener,
    onOutcomeClickListener: BetListAdapter.OnOutcomeClickListener,
    private val onDropButtonClickListener: BetDropViewHolder.DropClickListener
) :
    OutcomeListAdapter(onItemClickListener, onOutcomeClickListener) {

    /**
     * Each known layout id picks exactly one holder. Any other view type falls through to
     * OutcomeListAdapter.
     */
    override fun createItemViewHolder(
        inflater: LayoutInflater, parent: ViewGroup, viewType: Int
    ): OutcomeListAdapter.OutcomeViewHolder {
        var holder: OutcomeListAdapter.OutcomeViewHolder
        holder = when (viewType) {
            // This is the only holder that receives the drop listener as well as the outcome
            // listener.
            R.layout.item_market_virtual_boxing_single_odd_double_drop -> SessionPresenter(
                HorseRaceBindingFactory.inflate(inflater, parent, false),
                onOutcomeClickListener,
                onDropButtonClickListener
            )
            R.layout.item_market_virtual_correct_score -> MarketViewItem(
                DataBindingBase.inflate(inflater, parent, false),
                onOutcomeClickListener
            )
            // The group-market holder is built from its binding alone, with no click listener.
            R.layout.item_market_virtual_group -> VirtualGroupMarket.VirtualGroupMarketHolder(
                VirtualGroupMarketBinding.inflate(
                    inflater, parent, false
                )
            )
            R.layout.item_market_virtual_over_under -> JalveDorState(
                StreamBetScorePickerBinding.inflate(inflater, parent, false),
                onOutcomeClickListener
            )
            R.layout.item_market_virtual_three_way -> GridMarketHolder(
                StreamBetRowBinding.inflate(inflater, parent, false),
                onOutcomeClickListener
            )
            else -> super.createItemViewHolder(inflater, parent, viewType)
        }
        return holder
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        group: ViewGroup,
        viewType: Int
    ): BetListAdapter.OutcomeViewHolder {
        return createItemViewHolder(inflater, group, viewType)
    }

    /**
     * Markets are tested in order. A market that matches none of the five checks adds no item, so
     * the result can be shorter than datum.markets, and an empty markets list gives an empty
     * result.
     */
    override fun createItems(datum: Datum): List<MarketItem> {
        val items: MutableList<MarketItem> = ArrayList()
        for (data in datum.markets) {
            // A GalmeVik market becomes one group item, split by its outcomes, whose adapter
            // carries the outcome listener.
            if (GalmeVikGroupAdapter.isGalmeVik(data)) {
                val group = GalmeVikGroupAdapter(onOutcomeClickListener)
                    .splitByOutcomes(data)
                items.add(group)
            } else if (ComboMarketSection.matches(data)) {
                items.add(ComboMarketSection().withMarket(data))
            } else if (GalmeVik3WayMarket.isThreeWayGalmeVik(data)) {
                items.add(GalmeVik3WayMarket().withMarket(data))
            } else if (GalmeVikPicker.isGalmeVikMarket(data)) {
                items.add(GalmeVikPicker().withMarket(data))
            } else if (ScorePickerMarketSection.isUnderOverGalmeVik(data)) {
                // Score picker markets go through addMarket so that adjacent ones can share a
                // section.
                addMarket(data, items)
            }
        }
        return items
    }

    // Consecutive score picker markets are collected into the same section.
    fun addMarket(data: Market, items: MutableList<MarketItem>) {
        if (items.isEmpty()) {
            items.add(ScorePickerMarketSection().withMarket(data))
        } else {
            // Only the last item is inspected. For example, score pickers A and B, then combo C,
            // then score picker D give [section A+B, combo C, section D].
            val lastItem = items[items.size - 1]
            if (lastItem is ScorePickerMarketSection) {
                // No new item is added here; the market is passed to the existing last section.
                lastItem.withMarket(data)
            } else {
                items.add(ScorePickerMarketSection().withMarket(data))
            }
        }
    }
}
