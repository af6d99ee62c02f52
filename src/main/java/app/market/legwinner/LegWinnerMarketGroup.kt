/*
 * Marks leg-winner style markets: matches accepts Leg Winner, 180 in the leg, Winning Checkout and
 * Winning Double Colour by name alone, and Nine dart finish only when isNoMeaningMarket also
 * holds.
 */
package app.market.legwinner

import app.virtual.market.BaseMarketItem

import com.weltadex.android.data.microservice.model.module.Market

class LegWinnerMarketGroup : BaseMarketItem() {
    companion object LegWinnerTemplateFilter {
        fun matches(market: Market): Boolean {
            return market.templateName == "Leg Winner" || market.templateName == "180 in the leg" || market.templateName == "Winning Checkout" || market.templateName == "Winning Double Colour" || market.templateName == "Nine dart finish" && BaseMarketItem.isNoMeaningMarket(
                market
            )
        }
    }
}
