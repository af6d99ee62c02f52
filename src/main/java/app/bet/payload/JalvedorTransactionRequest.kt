package app.bet.payload

import jalvedor.model.BetSummary
import jalvedor.model.Receipt
import com.google.gson.annotations.SerializedName

/**
 * Same "jalvedor" and "transaction" keys as PlaceBetRequest, without the "bet" field.
 */
class JalvedorTransactionRequest(
    @SerializedName("jalvedor")
    private val qubitJalvedor: BetSummary,

    @SerializedName("transaction")
    private val transaction: Receipt,
)
