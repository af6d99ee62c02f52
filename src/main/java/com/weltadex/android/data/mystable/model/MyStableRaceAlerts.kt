/*
 * Holds the brand, labels, description, icon and audit fields of a race alert configuration, all
 * nullable except the list of alert label maps.
 */
package com.weltadex.android.data.mystable.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel writing and reading for these constructor properties, and each
 * one is mutable and defaults to null or an empty list.
 */
@Parcelize
data class MyStableRaceAlerts(
    var brand: String? = null,
    var notificationLabel: String? = null,
    var notificationDescription: String? = null,
    var alertLabels: ArrayList<HashMap<String, String>> = arrayListOf(),
    var notificationIcon: String? = null,
    var createdBy: String? = null,
    var createdByUserName: String? = null,
    var updatedBy: String? = null,
    var updatedByUserName: String? = null,
    var createdAt: String? = null,
    var updatedAt: String? = null,
    var id: String? = null,
) : Parcelable
