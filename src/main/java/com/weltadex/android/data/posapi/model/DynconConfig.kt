/*
 * Holds the list of Features that Gson reads from the "features" JSON key.
 */
package com.weltadex.android.data.posapi.model

import com.google.gson.annotations.SerializedName

data class DynconConfig (
     @SerializedName("features")
var features: ArrayList<Features> = arrayListOf()
        )
