/*
 * Holds one location string; equality compares only that string.
 */
package com.weltadex.android.data.subscription.model

data class LocationEventData(val location: String)
