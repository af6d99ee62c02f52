/*
 * Groups leg references under the JSON key "legRef", which defaults to an empty list.
 */
package com.weltadex.android.data.evdenix

import com.google.gson.annotations.SerializedName

data class LegGroup (

    @SerializedName("legRef")
    var legRef: ArrayList<LegRef> = arrayListOf()

)
