/*
 * Gson body that carries a bet summary, the placed bet and its receipt under the keys "jalvedor",
 * "bet" and "transaction".
 */
package app.bet.payload

import jalvedor.model.BetSummary
import jalvedor.model.PlacedBet
import jalvedor.model.Receipt
import com.google.gson.annotations.SerializedName

class PlaceBetRequest(
    @SerializedName("jalvedor")
    private val qubitJalvedor: BetSummary,

    @SerializedName("bet")
    private val qubitBet: PlacedBet,

    @SerializedName("transaction")
    private val transaction: Receipt,
)
