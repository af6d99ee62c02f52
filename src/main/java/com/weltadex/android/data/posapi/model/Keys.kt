/*
 * Gson model for one named key of a feature, with its dataType string and its list of Values.
 */
package com.weltadex.android.data.posapi.model

import com.google.gson.annotations.SerializedName

data class Keys(
        @SerializedName("name") var name: String? = null,
        @SerializedName("dataType") var dataType: String? = null,
        @SerializedName("values") var values: ArrayList<Values> = arrayListOf()
)
