/*
 * Points to a leg by documentId, which is 1 unless the JSON gives another value.
 */
package com.weltadex.android.data.evdenix

import com.google.gson.annotations.SerializedName

data class LegRef (

  @SerializedName("documentId")
  var documentId: Int? = 1

)
