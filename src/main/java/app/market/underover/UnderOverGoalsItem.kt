/*
 * Market item for under/over goals, with a check that accepts only the Under/Over 2.5 template
 * carrying the placeholder meaning codes.
 */
package app.market.underover

import app.virtual.market.BaseMarketItem
import com.weltadex.android.data.microservice.model.module.Market

class UnderOverGoalsItem : BaseMarketItem() {

    companion object {
        fun isUnderOver25Market(market: Market) = market.templateName == "Under/Over 2.5" && BaseMarketItem.isNoMeaningMarket(market)
    }
}
