/*
 * Wraps one outcome reference from the JSON key "outcomeRef", which defaults to a new OutcomeRef.
 */
package com.weltadex.android.data.evdenix

import com.google.gson.annotations.SerializedName

data class LegPart (

  @SerializedName("outcomeRef")
  var outcomeRef: OutcomeRef? = OutcomeRef()

)
