/*
 * Gson body that wraps a user profile under the key "user".
 */
package app.bet.payload

import jalvedor.model.UserProfile
import com.google.gson.annotations.SerializedName

class UserRequest(
    @SerializedName("user")
    private val qubitUser: UserProfile,
)
