/*
 * Holds a price as num/den integers plus a type reference, mapped by Gson.
 */
package com.weltadex.android.data.evdenix

import com.google.gson.annotations.SerializedName

data class Price(
    @SerializedName("num")
    var num: Int? = null,
    @SerializedName("den")
    var den: Int? = null,
    @SerializedName("priceTypeRef")
    var priceTypeRef: PriceTypeRef? = PriceTypeRef()
)
