package com.weltadex.android.data.keystone.model

/**
 * One node of the Keystone stream-and-bet tree (category, class, type, event): whether betting is
 * offered on Android for it.
 */
data class StreamBetConfig(
    val id: Int,
    val name: String,
    val isAndroidActive: Boolean,
    val children: List<StreamBetConfig>,
) {
    companion object {
        @JvmField
        val EMPTY = StreamBetConfig(0, "", false, emptyList())
    }
}
