/*
 * Holds the token, platform, bet id and user name of a subscription, defaulting platform to
 * "android". Its Builder takes all four values only as constructor arguments.
 */
package com.weltadex.android.data.subscription.model

data class WinAlertSubscriptions(
    val token: String?,
    val platform: String = "android",
    val betId: String?,
    val userName: String
) {
    data class Builder(
        private val token: String? = "",
        private val platform: String = "android",
        private val betId: String? = "",
        private val userName: String = ""
    ) {
        /**
         * Passes the values on positionally, so Builder() gives empty strings for token, bet id
         * and user name.
         */
        fun build(): WinAlertSubscriptions = WinAlertSubscriptions(
            token,
            platform,
            betId,
            userName
        )
    }
}
