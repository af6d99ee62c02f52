/*
 * Free-bet offer model that Gson fills from JSON. Every scalar field, including value and expiry,
 * is kept as a nullable raw string with no conversion here.
 */
package com.weltadex.android.data.evdenix

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from these constructor properties, so an instance can be
 * put into a Bundle or Intent.
 */
@Parcelize
data class Freebet(

    @SerializedName("offerName")
    var offerName: String? = null,
    @SerializedName("value")
    var value: String? = null,
    @SerializedName("expiry")
    var expiry: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("tokenPossibleBets")
    var tokenPossibleBets: ArrayList<TokenPossibleBets> = arrayListOf(),
    @SerializedName("freebetOfferType")
    var freebetOfferType: String? = null,
    @SerializedName("id")
    var id: String? = null

): Parcelable
