package app.market.combo

import app.virtual.outcome.BaseOutcomeItem
import com.weltadex.android.data.microservice.model.module.Market

/** A combined virtual boxing market, shown as a three-button row. */
class ComboMarketSection : BaseOutcomeItem() {
    companion object {
        @JvmStatic
        fun matches(market: Market): Boolean = market.templateName.startsWith("Combo")
    }
}
