/*
 * Contract for bet tracking calls. One call records a placed bet together with its event, market
 * and the user's currency; the others record the user, a view of an event page and a bet summary
 * in that currency.
 */
package app.bet.tracking

import com.weltadex.android.data.microservice.model.module.Datum
import com.weltadex.android.data.microservice.model.module.Market
import com.weltadex.android.data.microservice.source.betting.model.BetResult
import com.weltadex.android.data.web.localStorage.model.User

/**
 * E-commerce tracking of the in-stream bet screens (implemented by BetEventTracker).
 */
interface JalveDorProvider {
    fun trackBetPlaced(result: BetResult, datum: Datum, market: Market, userCurrency: String)

    fun trackUser(user: User)

    fun trackView(datum: Datum, eventUrl: String)

    fun trackBetSummary(result: BetResult, userCurrency: String)
}
