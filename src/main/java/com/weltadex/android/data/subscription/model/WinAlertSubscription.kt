/*
 * Win alert request where token may be null; platform defaults to "android", hoursToExpire to 22
 * and appVersionInt to 0.
 */
package com.weltadex.android.data.subscription.model

data class WinAlertSubscription(val token: String?, val platform: String = "android", val hoursToExpire: Int = 22, val betIds: Array<String>, val userName: String, val appVersionInt: Int = 0)
