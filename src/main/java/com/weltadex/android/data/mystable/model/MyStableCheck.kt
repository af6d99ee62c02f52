/*
 * Request body for checkMyStableAlert, holding only the device id, with a matching Builder.
 */
package com.weltadex.android.data.mystable.model

data class MyStableCheck(
    var deviceId: String? = null
) {

    data class Builder (
        var deviceId: String? = null)
    {
        fun build() = MyStableCheck(deviceId)
    }
}
