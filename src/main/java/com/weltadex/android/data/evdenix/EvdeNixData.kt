/*
 * Gson-mapped Parcelable container holding the list of bets read from the JSON key "bets", empty
 * by default.
 */
package com.weltadex.android.data.evdenix

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class EvdeNixData (

    @SerializedName("bets")
    var bets: ArrayList<Bets> = arrayListOf()

): Parcelable
