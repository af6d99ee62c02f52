/*
 * Gson model of one leg: documentId defaults to 1, and sportsLeg defaults to a new SportsLeg().
 */
package com.weltadex.android.data.evdenix

import com.google.gson.annotations.SerializedName

data class Leg(
    @SerializedName("documentId")
    var documentId: Int? = 1,
    @SerializedName("sportsLeg")
    var sportsLeg: SportsLeg? = SportsLeg()
)
