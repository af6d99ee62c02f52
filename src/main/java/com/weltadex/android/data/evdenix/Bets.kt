/*
 * Gson and Parcelable model of a bet's freebets plus cashout, each-way and max-payout fields.
 * Those fields are nullable strings, not booleans or numbers. freebet starts as an empty list.
 */
package com.weltadex.android.data.evdenix

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import kotlinx.parcelize.Parcelize

@Parcelize
data class Bets(
    @SerializedName("freebet") var freebet: ArrayList<Freebet> = ArrayList(),
    @SerializedName("isCashoutAvailable") var isCashoutAvailable: String? = null,
    @SerializedName("eachWayAvailable") var eachWayAvailable: String? = null,
    @SerializedName("maxPayout") var maxPayout: String? = null
): Parcelable
