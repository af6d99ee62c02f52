/*
 * Carries alert settings as a mutable Parcelable, so they can be passed between Android
 * components, sent as the addAlert request body and received as alert responses.
 */
package com.weltadex.android.data.mystable.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.ArrayList

@Parcelize
data class MyStableAlertData(
    var platform: String? = null,
    var deviceId: String? = null,
    var appVersionInt: String? ="260102",
    var alertTypes: ArrayList<String> = arrayListOf(),
    var enabled: Boolean = false
) : Parcelable {

    /**
     * Mirrors every field with identical defaults, and build() passes the values on unchanged.
     */
    data class Builder(
        var platform: String? = null,
        var deviceId: String? = null,
        var appVersionInt: String? = "260102",
        var alertTypes: ArrayList<String> = arrayListOf(),
        var enabled: Boolean = false
    ) {
        fun build() = MyStableAlertData(
            platform,
            deviceId,
            appVersionInt,
            alertTypes,
            enabled
        )
    }
}
