/*
 * Holds a win/place reference id, which defaults to WIN when not set.
 */
package com.weltadex.android.data.evdenix

import com.google.gson.annotations.SerializedName

data class WinPlaceRef(
    @SerializedName("id")
    var id: String? = "WIN"
)
