/*
 * Group market adapter for markets whose template name is "Seconds Survived". Each sub-market
 * becomes a CombinedTitleAdapter item, and the outcome rows use a grid holder wired to the
 * parent's relay.
 */
package galmevik

import android.view.LayoutInflater
import android.view.ViewGroup
import app.bet.adapter.BetListAdapter.OnOutcomeClickListener
import app.databinding.StreamBetRowBinding
import app.market.ui2.MarketItem
import app.market.ui2.OutcomeListAdapter.OutcomeViewHolder
import app.virtual.outcome.GridMarketHolder
import com.weltadex.android.data.microservice.model.module.Market
import com.weltadex.android.screen.stream.bet.virtual.adapter.market.group.VirtualGroupMarket

class GalmeVikGroupAdapter(
    onOutcomeClickListener: OnOutcomeClickListener
) : VirtualGroupMarket(onOutcomeClickListener) {

    /**
     * A new item is built for each sub-market, so groups share no item state.
     */
    override fun createGroup(subMarket: Market): MarketItem = CombinedTitleAdapter()
        .withMarket(subMarket)

    override fun createHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): OutcomeViewHolder {
        return GridMarketHolder(
            StreamBetRowBinding.inflate(layoutInflater, parent, false),
            relay
        )
    }

    companion object {
        /**
         * This is an exact, case-sensitive comparison, so any other spelling of the template name
         * does not count as this group.
         */
        fun isGalmeVik(market: Market): Boolean =
            market.templateName == "Seconds Survived"
    }
}
