package app.bet.tracking

import analytics.Analytics
import android.content.Context
import android.net.Uri
import app.bet.payload.AnalyticsEvent
import app.bet.payload.JalvedorTransactionRequest
import app.bet.payload.PlaceBetRequest
import app.bet.payload.UserRequest
import jalvedor.model.BetSummary
import jalvedor.model.PlacedBet
import jalvedor.model.Receipt
import jalvedor.model.UserProfile
import com.weltadex.android.data.microservice.model.module.Datum
import com.weltadex.android.data.microservice.model.module.Market
import com.weltadex.android.data.microservice.source.betting.model.BetResult
import com.weltadex.android.data.web.localStorage.model.User
import events.Events
import logging.LogLevel

class BetEventTracker(context: Context) : JalveDorProvider {

    /**
     * eventName is the exact name dispatched to Analytics for each type.
     */
    enum class TrackingEventType(val eventName: String) {
        VIEW("egView"),
        USER("egUser"),
        JALVEDOR_ITEM_TRANSACTION("egJalvedorItemTransaction"),
        JALVEDOR_TRANSACTION_SUMMARY("egJalvedorTransactionSummary")
    }

    /**
     * Takes the application context so the tracker does not hold on to the Context it was given.
     */
    init {
        Analytics.builder().context(context.applicationContext)
            .appName("acme")
            .logLevel(LogLevel.ERROR)
            .initialize()
    }

    /**
     * Describes one single bet: totalUnits is fixed at 1, and totalBet uses the per-line stake
     * while total uses stakeAmount.
     */
    private fun buildJalveDor(betResult: BetResult, userCurrency: String): BetSummary {
        return BetSummary(
            countSelection = betResult.outcomeId,
            totalBet = BetSummary.TotalStake(betResult.stake.stakePerLine, userCurrency),
            totalUnits = 1,
            totalPotential = BetSummary.TotalPotential(betResult.potential, userCurrency),
            totalPrice = betResult.decimalPrice,
            total = BetSummary.Total(betResult.stakeAmount, userCurrency)
        )
    }

    /**
     * Tag order is category code, event name, event id, then a fixed channel label.
     */
    private fun buildEventTags(datum: Datum): List<String> {
        return listOf(
            datum.categoryCode,
            datum.name,
            datum.id.toString(),
            "Native Android Streaming Jalvedor"
        )
    }

    private fun sendEvent(type: TrackingEventType, eventBody: Any) {
        Analytics.dispatcher().dispatch(
            Events.fromObject(type.eventName, eventBody)
        )
    }

    /**
     * Bet type, boosted price and each-way are fixed values, not read from the result.
     */
    override fun trackBetPlaced(result: BetResult, datum: Datum, market: Market, userCurrency: String) {
        val placedBet = PlacedBet(
            betId = result.betId.toString(),
            stake = PlacedBet.Price2(result.stakeAmount, userCurrency),
            potential = PlacedBet.Amount(result.potential, userCurrency),
            price = result.decimalPrice,
            boostedPrice = false,
            eventDate = datum.startTime,
            receiptId = result.receiptId,
            betType = "Single",
            tagName = datum.categoryName,
            eachWay = true,
            eventName = result.eventDescription,
            eventTypeName = datum.name,
            eventId = datum.idAsString,
            selectionName = result.outcomeName,
            selectionId = result.outcomeId,
            marketName = market.name,
            marketId = market.id
        )

        val eventBody = PlaceBetRequest(
            betSummary = buildJalveDor(result, userCurrency),
            placedBet = placedBet,
            receipt = Receipt(result.receiptId)
        )

        sendEvent(TrackingEventType.JALVEDOR_ITEM_TRANSACTION, eventBody)
    }

    /**
     * The language value must stay identical to the one sent by trackView.
     */
    override fun trackUser(user: User) {
        val userProfile = UserProfile(
            playCode = user.playerCode,
            firstName = user.firstName,
            lastName = user.lastName,
            userName = user.name,
            userEmail = user.email,
            language = "en\u2010gb",
            testAccount = false,
            balance = UserProfile.Balance(user.balance, user.currency)
        )

        sendEvent(TrackingEventType.USER, UserRequest(userProfile))
    }

    override fun trackView(datum: Datum, eventUrl: String) {
        // host is null when eventUrl has no authority part.
        sendEvent(TrackingEventType.VIEW, AnalyticsEvent(AnalyticsEvent.PageType.CATEGORY, buildEventTags(datum), Uri.parse(eventUrl).host, "en\u2010gb"))
    }

    /**
     * Sends the same summary as trackBetPlaced, but without the placed-bet details.
     */
    override fun trackBetSummary(result: BetResult, userCurrency: String) {
        sendEvent(
            TrackingEventType.JALVEDOR_TRANSACTION_SUMMARY,
            JalvedorTransactionRequest(
                betSummary = buildJalveDor(result, userCurrency),
                receipt = Receipt(result.receiptId)
            )
        )
    }
}
