/*
 * Gson model for one named feature and the list of Keys read from "keys".
 */
package com.weltadex.android.data.posapi.model

import com.google.gson.annotations.SerializedName

data class Features(
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("keys")
        var keys: ArrayList<Keys> = arrayListOf()
)
