/*
 * Subscription request covering several event ids for one token, platform and app version at once;
 * the nested Builder supplies empty defaults.
 */
package com.weltadex.android.data.subscription.model

data class MultipleSportsSubscriptions(
    val eventId: Array<String>,
    val token: String,
    val platform: String,
    val appVersionInt: String,
) {
    data class Builder(
        private val eventId: Array<String> = emptyArray(),
        private val token: String = "",
        private val platform: String = "",
        private val appVersionInt: String = ""
    ) {
        /**
         * Passes the fields through unchanged, so Builder() alone yields no event ids and three
         * empty strings.
         */
        fun build() =
            MultipleSportsSubscriptions(eventId, token, platform, appVersionInt)
    }
}
