/*
 * Gson model of a channel reference whose id defaults to "I".
 */
package com.weltadex.android.data.evdenix

import com.google.gson.annotations.SerializedName

data class ChannelRef (

    @SerializedName("id") var id: String? = "I"

)
