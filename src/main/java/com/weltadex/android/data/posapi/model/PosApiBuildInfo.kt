/*
 * Gson model for build info; each field maps by its SerializedName, and an absent key leaves it
 * null.
 */
package com.weltadex.android.data.posapi.model

import com.google.gson.annotations.SerializedName

data class PosApiBuildInfo(
    @SerializedName("appVersion") val appVersion: String? = null,
    @SerializedName("environment") val environment: Environment? = null,
)
