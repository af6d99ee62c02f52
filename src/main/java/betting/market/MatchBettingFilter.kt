package betting.market

import app.virtual.outcome.BaseOutcomeItem
import com.weltadex.android.data.microservice.model.module.Market

/**
 * Class used for filtering Match Betting markets
 */
class MatchBettingFilter: BaseOutcomeItem() {
    companion object {
        /**
         * Filter method used for determining Match Betting markets.
         */
        fun isMatchBettingMarket(market: Market): Boolean {
            // True for the "Match Betting" template, or for "Win/Draw/Win" only when minor code is
            // "MR" and major code is "-".
            return market.templateName == "Match Betting"
                    || (market.templateName == "Win/Draw/Win" && market.meaningMinorCode == "MR" && market.meaningMajorCode == "-")
        }
    }
}
