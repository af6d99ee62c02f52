/*
 * Describes a user profile that Gson maps from JSON: names, email, language, a guest flag, and a
 * balance as a value and currency pair.
 */
package jalvedor.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON key username feeds the property userName, so renaming either one breaks the mapping.
 */
class UserProfile(
    @SerializedName("id") private val id: String,
    @SerializedName("firstName") private val firstName: String,
    @SerializedName("lastName") private val lastName: String,
    @SerializedName("username") private val userName: String,
    @SerializedName("email") private val email: String,
    @SerializedName("language") private val language: String,
    @SerializedName("isGuest") private val isGuest: Boolean,
    @SerializedName("balance") private val balance: Balance
) {
    class Balance(
        @SerializedName("value") private val value: Float,
        @SerializedName("currency") private val currency: String
    )
}
