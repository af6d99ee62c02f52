/*
 * Adapter for a match's market list. createItems asks each known market type in turn whether it
 * matches each market of a Datum and builds the MarketItems. The view-holder methods map layout
 * ids to grid, compact or group holders and leave every other view type to OutcomeListAdapter.
 */
package marketlist

import android.view.LayoutInflater
import android.view.ViewGroup
import app.R
import app.bet.adapter.BetListAdapter.OnOutcomeClickListener
import app.databinding.StreamBetRowBinding
import app.databinding.StreamBetSimpleRowBinding
import app.databinding.VirtualGroupMarketBinding
import app.market.legwinner.LegWinnerMarketGroup
import app.market.playerone.PlayerOneFirstThreeDarts
import app.market.playertwo.PlayerTwoFirstThreeDarts
import app.market.ui2.MarketItem
import app.market.ui2.OutcomeListAdapter
import app.market.ui2.SpacerViewHolder
import app.market.winnercheckout.WinnerCheckoutDoubleGroupAdapter
import app.market.winningdouble.WinningDoubleMarket
import app.virtual.market.CompactMarketHolder
import app.virtual.outcome.GridMarketHolder
import com.weltadex.android.data.microservice.model.module.Datum
import com.weltadex.android.screen.stream.bet.virtual.adapter.market.group.VirtualGroupMarket

class MarketListAdapter(onItemClickListener: SpacerViewHolder.SpacerListener, onOutcomeClickListener: OnOutcomeClickListener) : OutcomeListAdapter(onItemClickListener, onOutcomeClickListener) {


    /**
     * Both creation entry points share one mapping, so a view type is built the same way whichever
     * of them the parent calls.
     */
    override fun createViewHolder(
        layoutInflater: LayoutInflater,
        group: ViewGroup,
        viewType: Int
    ): OutcomeViewHolder {
        return createItemViewHolder(layoutInflater, group, viewType)
    }
    override fun createItemViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): OutcomeViewHolder {
        // View types are layout resource ids: three-way rows get the grid holder, two-way rows the
        // compact holder and grouped markets the group holder.
        return when (viewType) {
            R.layout.item_market_virtual_three_way -> {
                val binding = StreamBetRowBinding.inflate(layoutInflater, parent, false)
                GridMarketHolder(binding, onOutcomeClickListener = onOutcomeClickListener)
            }
            R.layout.item_market_virtual_two_way -> {
                val binding = StreamBetSimpleRowBinding.inflate(layoutInflater, parent, false)
                CompactMarketHolder(binding, onOutcomeClickListener)
            }
            R.layout.item_market_virtual_group -> {
                val binding = VirtualGroupMarketBinding.inflate(layoutInflater, parent, false)
                VirtualGroupMarket.VirtualGroupMarketHolder(binding)
            }
            else -> {
                // Any other layout id is handled by the parent implementation.
                super.createItemViewHolder(layoutInflater, parent, viewType)
            }
        }
    }

    // overrides parent
    override fun createItems(datum: Datum): List<MarketItem> {
        val markets = datum.markets
        val items = mutableListOf<MarketItem>()
        for (market in markets) {
            // The checks run in this order and the first match wins, so a market that matches two
            // types is built only as the earlier one. A market that matches none adds no item, and
            // the list keeps the order of the markets.
            when {
                LegWinnerMarketGroup.matches(market) -> {
                    items += LegWinnerMarketGroup().withMarket(market)
                }
                WinningDoubleMarket.matches(market) -> {
                    items += WinningDoubleMarket().withMarket(market)
                }
                PlayerOneFirstThreeDarts.matches(market) -> {
                    // Both player-dart items take the datum's player names along with the market.
                    items += PlayerOneFirstThreeDarts(datum.names).withMarket(market)
                }
                PlayerTwoFirstThreeDarts.matches(market) -> {
                    items += PlayerTwoFirstThreeDarts(datum.names).withMarket(market)
                }
                // Unlike the other branches, this one adds what splitByOutcomes returns for the
                // market and passes the outcome click listener to the group.
                WinnerCheckoutDoubleGroupAdapter.matches(market) -> {
                    items += WinnerCheckoutDoubleGroupAdapter(onOutcomeClickListener)
                        .splitByOutcomes(market)
                }
            }
        }
        return items
    }
}
