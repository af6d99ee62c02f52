/*
 * Holds a sport id and event id as strings and is parcelable through @Parcelize; sportId stays
 * reassignable after construction.
 */
package com.weltadex.android.data.web.stream.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VirtualStreamEvent(
    var sportId: String,
    val eventId: String
): Parcelable {
    companion object {
        const val CATEGORY_VIRTUAL = 39
    }
}
