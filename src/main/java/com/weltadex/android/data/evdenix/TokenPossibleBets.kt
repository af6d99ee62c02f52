/*
 * Carries four nullable strings that Gson maps from JSON and Android passes between components as
 * a Parcelable.
 */
package com.weltadex.android.data.evdenix

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class TokenPossibleBets(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("betLevel")
    var betLevel: String? = null,
    @SerializedName("betType")
    var betType :String? =null,
    @SerializedName("betId")
    var betId : String? = null
) : Parcelable
