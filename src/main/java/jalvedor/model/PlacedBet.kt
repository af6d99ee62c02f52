/*
 * Holds one placed bet as Gson maps it from JSON. It carries ids for the bet, receipt, event,
 * selection and market, plus odds, start time, sport and competition names, and multi-bet and
 * in-play flags. Its stake price and potential return are each a nested value and currency pair.
 */
package jalvedor.model

import com.google.gson.annotations.SerializedName

/**
 * startTime stays a raw string and odds a Float, and nothing here parses or checks them.
 */
class PlacedBet(
    @SerializedName("betId") private val betId: String,
    @SerializedName("price") private val price: Price,
    @SerializedName("potentialReturn") private val potentialReturn: Amount,
    @SerializedName("odds") private val odds: Float,
    @SerializedName("startTime") private val startTime: String,
    @SerializedName("multiBet") private val multiBet: Boolean,
    @SerializedName("receiptId") private val receiptId: String,
    @SerializedName("betType") private val betType: String,
    @SerializedName("inplay") private val inplay: Boolean,
    @SerializedName("sport") private val sport: String,
    @SerializedName("competition") private val competition: String,
    @SerializedName("eventName") private val eventName: String,
    @SerializedName("eventId") private val eventId: String,
    @SerializedName("selection") private val selection: String,
    @SerializedName("selectionId") private val selectionId: String,
    @SerializedName("marketName") private val marketName: String,
    @SerializedName("marketId") private val marketId: String
) {
    class Amount(
        @SerializedName("value") private val value: Float,
        @SerializedName("currency") private val currency: String
    )

    class Price(
        @SerializedName("value") private val value: Float,
        @SerializedName("currency") private val currency: String
    )

    /**
     * The empty companion object gives PlacedBet.Companion a target for extension functions and
     * holds no members of its own.
     */
    companion object
}
