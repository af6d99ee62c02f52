/*
 * Builds a RateUsDialogConfig from a flat JSON object. Each key is read with a typed
 * BaseDeserializer helper and given a fallback value. The rta_ keys keep their snake_case JSON
 * names as property names, while the other fields use camelCase.
 */
package com.weltadex.android.data.keystone.json

import com.weltadex.android.data.BaseDeserializer
import com.weltadex.android.data.keystone.model.SystemConfiguration.RateUsDialogConfig
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import java.lang.reflect.Type

class RateUsDeserializer: BaseDeserializer<RateUsDialogConfig>() {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): RateUsDialogConfig {

        val jsonObject = json.asJsonObject
        val config = RateUsDialogConfig()

        // All boolean fallbacks are false and all string fallbacks are empty strings; only the two
        // integer fields use other values.
        config.enabled = parseAsBooleanOrDefault(jsonObject.get("enabled"), false)
        config.enableRTA2 = parseAsBooleanOrDefault(jsonObject.get("enableRTA2"), false)
        config.winAlert = parseAsBooleanOrDefault(jsonObject.get("win_alert"), false)
        config.nativeBridge = parseAsBooleanOrDefault(jsonObject.get("native_bridge"), false)
        // The fallback passed for "app_opens" is 1000000.
        config.appOpens = parseAsIntOrDefault(jsonObject.get("app_opens"), 1000000)
        config.rta_feedback_access_id = parseAsStringOrDefault(jsonObject.get("rta_feedback_access_id"), "")
        config.rta_feedback_endpoint = parseAsStringOrDefault(jsonObject.get("rta_feedback_endpoint"), "")
        config.rta_feedback_cc_email = parseAsStringOrDefault(jsonObject.get("rta_feedback_cc_email"), "")
        config.rta_feedback_to_email = parseAsStringOrDefault(jsonObject.get("rta_feedback_to_email"), "")
        config.rta_feedback_from_email = parseAsStringOrDefault(jsonObject.get("rta_feedback_from_email"), "")
        // The fallback passed here is -1, unlike the positive fallback for app_opens, so code that
        // reads this field must handle a negative value.
        config.max_cancel_count = parseAsIntOrDefault(jsonObject.get("max_cancel_count"), -1)
        // Kept as one raw string; nothing here splits it into separate intervals.
        config.bet_placement_intervals = parseAsStringOrDefault(jsonObject.get("bet_placement_intervals"), "")
        config.feedbackEmailPositive = parseAsStringOrDefault(jsonObject.get("feedbackEmailPositive"), "")
        config.feedbackCCEmailsPositive = parseAsStringOrDefault(jsonObject.get("feedbackCCEmailsPositive"), "")
        config.rta_content = parseAsStringOrDefault(jsonObject.get("rta_content"), "")

        return config
    }

    companion object {
        @JvmStatic
        val TYPE: Type = RateUsDialogConfig::class.java
    }
}
