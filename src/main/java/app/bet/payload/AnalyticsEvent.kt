/*
 * Gson payload for an analytics event naming a page type, its subtypes, an optional environment
 * and a language; the fields are private, so only serialization reads them.
 */
package app.bet.payload

import com.google.gson.annotations.SerializedName

class AnalyticsEvent(
    @SerializedName("type")
    private val type: PageType,

    @SerializedName("subtypes")
    private val subtypes: List<String>,

    @SerializedName("environment")
    private val environment: String?,

    @SerializedName("language")
    private val language: String
) {

    companion object {}
    enum class PageType(val typeName: String) {
        CATEGORY("Category"), HOME("Home"), JALVEDOR("Jalvedor"),
        ACCOUNT("Account"), REGISTRATION("Registration"), HELP("Help")
    }
}
