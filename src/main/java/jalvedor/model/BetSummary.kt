/*
 * Describes a bet summary that Gson maps from JSON: an id, a bet count, combined odds and three
 * money amounts, each held as a value with a currency string.
 */
package jalvedor.model

import com.google.gson.annotations.SerializedName

class BetSummary(
    @SerializedName("id") private val id: String,
    @SerializedName("totalStake") private val totalStake: TotalStake,
    @SerializedName("quantity") private val quantity: Int,
    @SerializedName("totalPotential") private val totalPotential: TotalPotential,
    @SerializedName("totalOdds") private val totalOdds: Float,
    @SerializedName("total") private val total: Total
) {
    /**
     * Total, TotalPotential and TotalStake have the same value and currency shape but are separate
     * types, so one cannot be passed where another is expected.
     */
    class Total(
        @SerializedName("value") private val value: Float,
        @SerializedName("currency") private val currency: String
    )

    class TotalPotential(
        @SerializedName("value") private val value: Float,
        @SerializedName("currency") private val currency: String
    )

    class TotalStake(
        @SerializedName("value") private val value: Float,
        @SerializedName("currency") private val currency: String
    )
}
