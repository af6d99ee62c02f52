/*
 * Parcelable title and message pair, each cleaned on construction by this package's own
 * String.trim extension.
 */
package com.weltadex.android.data.keystone.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class LocationCheckBlock(
    var title: String,
    var message: String,
): Parcelable {
    init {
        title = title.trim()
        message = message.trim()
    }
}
