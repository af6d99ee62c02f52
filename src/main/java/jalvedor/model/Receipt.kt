/*
 * Wraps the id of a receipt, which Gson reads from the JSON key id.
 */
package jalvedor.model

import com.google.gson.annotations.SerializedName

class Receipt(@SerializedName("id") private val id: String)
