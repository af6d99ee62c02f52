/*
 * Holds the outcome id from the JSON key "id", which stays null when the key is missing.
 */
package com.weltadex.android.data.evdenix

import com.google.gson.annotations.SerializedName

data class OutcomeRef (

  @SerializedName("id")
  var id: String? = null

)
