/*
 * Carries event ids for one category name, plus a flag asking for a cache clear.
 */
package com.weltadex.android.data.subscription.model

data class EventAlertData(val eventIds: Array<String>, val categoryName: String, val isClearCache: Boolean)
