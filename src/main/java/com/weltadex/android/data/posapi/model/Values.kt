/*
 * Gson model pairing a string value with a priority; both fields are mutable and default to null.
 */
package com.weltadex.android.data.posapi.model

import com.google.gson.annotations.SerializedName

data class Values(
    @SerializedName("value") var value: String? = null,
    @SerializedName("priority") var priority: Int? = null
)
