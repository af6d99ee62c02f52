/*
 * Parcelable value carrying sport type, category and customer identifiers for analytics.
 */
package com.weltadex.android.data.analytics

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AnalyticsData(
    val sportType: String,
    val categoryId: String,
    val customerId: String
): Parcelable
