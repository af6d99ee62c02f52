/*
 * Groups a price, LegPart entries and a win/place reference for Gson.
 */
package com.weltadex.android.data.evdenix

import com.google.gson.annotations.SerializedName

/**
 * legPart defaults to an empty, mutable list.
 */
data class SportsLeg(
    @SerializedName("price")
    var price: Price? = Price(),
    @SerializedName("legPart")
    var legPart: ArrayList<LegPart> = ArrayList(),
    @SerializedName("winPlaceRef")
    var winPlaceRef: WinPlaceRef? = WinPlaceRef()
)
