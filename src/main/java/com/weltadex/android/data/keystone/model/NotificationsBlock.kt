package com.weltadex.android.data.keystone.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Title and message of the notification-settings prompt, read from two Keystone static blocks.
 */
@Parcelize
class NotificationsBlock(
    var title: String,
    var message: String,
): Parcelable {
    init {
        title = title.trim()
        message = message.trim()
    }
}
