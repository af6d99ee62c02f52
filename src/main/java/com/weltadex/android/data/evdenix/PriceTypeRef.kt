/*
 * Wraps the string id naming a price type, read from the JSON field id.
 */
package com.weltadex.android.data.evdenix

import com.google.gson.annotations.SerializedName

data class PriceTypeRef(
    @SerializedName("id")
    var id: String? = null
)
