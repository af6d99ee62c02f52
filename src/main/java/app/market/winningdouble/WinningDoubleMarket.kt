/*
 * Recognises the Winning Double market by exact template name and labels it with that same
 * template name.
 */
package app.market.winningdouble

import app.virtual.outcome.BaseOutcomeItem

import com.weltadex.android.data.microservice.model.module.Market

class WinningDoubleMarket : BaseOutcomeItem() {
    companion object WinningDoubleTemplateFilter {
        fun matches(market: Market): Boolean {
            return market.templateName == "Winning Double"
        }
    }

    override fun getName(): String = market.templateName
}
