/*
 * Holds location-check settings and derives the parsed country list and whether the check counts
 * as disabled.
 */
package com.weltadex.android.data.posapi.model

class LocationCheck {
    var isEnabled: Boolean = false
    var androidVersions: ArrayList<String>? = ArrayList()
    var validCountries: String? = null
    var prohibitedAlertTitlePath: String? = null
    var prohibitedAlertMessagePath: String? = null
    var disabledAlertTitlePath: String? = null
    var disabledAlertMessagePath: String? = null
    /**
     * True when any one of the four alert paths is unset.
     */
    private fun lacksPath(): Boolean {
        return prohibitedAlertTitlePath == null || prohibitedAlertMessagePath == null ||
                disabledAlertTitlePath == null || disabledAlertMessagePath == null
    }

    // Comma-separated country list, without trailing empty entries
    val countries: List<String>
        get() = if (validCountries == null) {
            emptyList()
        } else {
            // Only trailing empties are dropped, so "A,,B," yields [A, "", B].
            listOf(*validCountries!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray())
        }

    /**
     * Setting isEnabled alone is not enough, because all four alert paths must also be set.
     */
    val isDisabled: Boolean
        get() = !isEnabled || lacksPath()
}
