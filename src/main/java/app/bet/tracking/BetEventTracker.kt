/*
 * Sends betting analytics to the Qubit SDK, which the constructor starts with a fixed tracking id
 * and error-level logging. Each track method turns app models (bet results, events, markets,
 * users) into a payload object. It then hands that payload to sendEvent, which wraps it under the
 * name of a TrackingEventType. Bet-placed and bet-summary events share the summary from
 * buildJalveDor and a Receipt keyed by the result's receipt id.
 */
package app.bet.tracking

import com.qubit.android.sdk.api.QubitSDK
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
import com.qubit.android.sdk.api.logging.QubitLogLevel
import com.qubit.android.sdk.api.tracker.event.QubitEvents

class BetEventTracker(context: Context) : JalveDorProvider {

    /**
     * Maps each tracked event kind to the event name passed to QubitEvents.fromObject.
     */
    enum class TrackingEventType(val eventName: String) {
        VIEW("egView"),
        USER("egUser"),
        JALVEDOR_ITEM_TRANSACTION("egJalvedorItemTransaction"),
        JALVEDOR_TRANSACTION_SUMMARY("egJalvedorTransactionSummary")
    }

    init {
        // Passes applicationContext rather than the given context, so an activity handed to this
        // constructor is not the context given to the SDK.
        QubitSDK.initialization().inAppContext(context.applicationContext)
            .withTrackingId("acme")
            .withLogLevel(QubitLogLevel.ERROR)
            .start()
    }

    /**
     * Quantity is always 1. totalStake takes stakePerLine while total takes stakeAmount, and all
     * three amounts use the caller's currency.
     */
    private fun buildJalveDor(betResult: BetResult, userCurrency: String): BetSummary {
        return BetSummary(
            id = betResult.outcomeId,
            totalStake = BetSummary.TotalStake(betResult.stake.stakePerLine, userCurrency),
            quantity = 1,
            totalPotential = BetSummary.TotalPotential(betResult.potential, userCurrency),
            totalOdds = betResult.decimalPrice,
            total = BetSummary.Total(betResult.stakeAmount, userCurrency)
        )
    }

    /**
     * The tags are, in order: the category code, the event name, the numeric id as text, and a
     * fixed label.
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
        QubitSDK.tracker().send(
            QubitEvents.fromObject(type.eventName, eventBody)
        )
    }

    /**
     * Bet type, multiBet and inplay are fixed values, not read from the result.
     */
    override fun trackBetPlaced(result: BetResult, datum: Datum, market: Market, userCurrency: String) {
        // Price uses stakeAmount, not stakePerLine. The bet id and the event id are both sent as
        // strings.
        val placedBet = PlacedBet(
            betId = result.betId.toString(),
            price = PlacedBet.Price(result.stakeAmount, userCurrency),
            potentialReturn = PlacedBet.Amount(result.potential, userCurrency),
            odds = result.decimalPrice,
            multiBet = false,
            startTime = datum.startTime,
            receiptId = result.receiptId,
            betType = "Single",
            sport = datum.categoryName,
            inplay = true,
            eventName = result.eventDescription,
            competition = datum.name,
            eventId = datum.idAsString,
            selection = result.outcomeName,
            selectionId = result.outcomeId,
            marketName = market.name,
            marketId = market.id
        )

        // The receipt id goes into both the placed bet and the Receipt wrapper.
        val eventBody = PlaceBetRequest(
            qubitJalvedor = buildJalveDor(result, userCurrency),
            qubitBet = placedBet,
            transaction = Receipt(result.receiptId)
        )

        sendEvent(TrackingEventType.JALVEDOR_ITEM_TRANSACTION, eventBody)
    }

    override fun trackUser(user: User) {
        // Language and the guest flag are fixed. The balance uses the user's own currency rather
        // than one passed in by a caller.
        val userProfile = UserProfile(
            id = user.playerCode,
            firstName = user.firstName,
            lastName = user.lastName,
            userName = user.name,
            email = user.email,
            language = "en-gb",
            isGuest = false,
            balance = UserProfile.Balance(user.balance, user.currency)
        )

        sendEvent(TrackingEventType.USER, UserRequest(userProfile))
    }

    override fun trackView(datum: Datum, eventUrl: String) {
        // Only the host of eventUrl is sent. Uri.getHost returns null for a URL without an
        // authority, such as a relative path.
        sendEvent(TrackingEventType.VIEW, AnalyticsEvent(AnalyticsEvent.PageType.CATEGORY, buildEventTags(datum), Uri.parse(eventUrl).host, "en-gb"))
    }

    override fun trackBetSummary(result: BetResult, userCurrency: String) {
        // Sends the same summary and receipt as the bet-placed event, without the per-bet details.
        sendEvent(
            TrackingEventType.JALVEDOR_TRANSACTION_SUMMARY,
            JalvedorTransactionRequest(
                qubitJalvedor = buildJalveDor(result, userCurrency),
                transaction = Receipt(result.receiptId)
            )
        )
    }
}
