/*
 * Pairs a numeric event id with whether its alert is switched on.
 */
package com.weltadex.android.data.subscription.model

data class EventAlertStatus(val eventId: Int, val isEnabled: Boolean)
