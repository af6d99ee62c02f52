/*
 * Gson request model for building a bet from a channel reference, legs and leg groups. The
 * returnOffers flag defaults to "N".
 */
package com.weltadex.android.data.evdenix

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class BuildBetSubscriber (

    @SerializedName("channelRef") var channelRef: ChannelRef? = ChannelRef(),
    @SerializedName("leg"       ) var leg       : ArrayList<Leg>      = arrayListOf(),
    @SerializedName("legGroup"  ) var legGroup  : ArrayList<LegGroup> = arrayListOf(),
    @SerializedName("returnOffers") var returnOffers: String? = "N"

) {
    /**
     * The builder's fields are private and it has no setters. So build() can only reproduce
     * constructor arguments; with none given, it matches the outer defaults.
     */
    data class Builder(
        private var channelRef: ChannelRef? = ChannelRef(),
        private var leg: ArrayList<Leg> = ArrayList(),
        private var legGroup: ArrayList<LegGroup> = ArrayList(),
        private var returnOffers: String? = "N"
    ) {
        fun build() = BuildBetSubscriber(channelRef, leg, legGroup, returnOffers)
    }
}
