/*
 * Parcelable holder whose single field defaults to an empty race alert configuration.
 */
package com.weltadex.android.data.mystable.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MyStableData(
    var myStableRaceAlertConfigDto: MyStableRaceAlerts = MyStableRaceAlerts()
): Parcelable
