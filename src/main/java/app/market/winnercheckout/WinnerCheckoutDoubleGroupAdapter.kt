/*
 * Renders the Winner, Checkout and Double market as a virtual group: each sub-market is wrapped in
 * a new DoubleOutcomeLabeler that supplies its labels, and each outcome row is a grid holder built
 * on the stream bet row layout, wired to the relay inherited from VirtualGroupMarket.
 */
package app.market.winnercheckout

import android.view.LayoutInflater
import android.view.ViewGroup

import app.bet.adapter.BetListAdapter
import app.databinding.StreamBetRowBinding
import app.market.ui2.MarketItem
import app.market.ui2.OutcomeListAdapter
import app.virtual.outcome.GridMarketHolder

import com.weltadex.android.data.microservice.model.module.Market
import com.weltadex.android.screen.stream.bet.virtual.adapter.market.group.VirtualGroupMarket

class WinnerCheckoutDoubleGroupAdapter(onOutcomeClickListener: BetListAdapter.OnOutcomeClickListener) :
    VirtualGroupMarket(onOutcomeClickListener) {
    companion object WinnerCheckoutDoubleTemplateFilter {
        fun matches(market: Market): Boolean {
            return market.templateName == "Winner, Checkout and Double"
        }
    }

    override fun createGroup(subMarket: Market): MarketItem {
        return DoubleOutcomeLabeler().withMarket(subMarket)
    }

    override fun createHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): OutcomeListAdapter.OutcomeViewHolder {
        // Inflated without attaching to parent, which only supplies layout parameters here.
        val binding = StreamBetRowBinding.inflate(layoutInflater, parent, false)
        return GridMarketHolder(binding, relay)
    }
}
