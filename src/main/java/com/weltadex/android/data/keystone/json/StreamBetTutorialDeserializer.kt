/*
 * Maps the tutorial JSON object onto a StreamBetTutorial and renames keys where they differ from
 * the model: textAboveImage becomes subTitle, textBelowImage becomes body and ctaText becomes cta.
 */
package com.weltadex.android.data.keystone.json

import com.weltadex.android.data.BaseDeserializer
import com.weltadex.android.data.keystone.model.SystemConfiguration.StreamBetTutorial
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import java.lang.reflect.Type

class StreamBetTutorialDeserializer : BaseDeserializer<StreamBetTutorial>() {

    override fun deserialize(
        jsonElement: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): StreamBetTutorial {

        // A JSON null returns StreamBetTutorial.empty() before asJsonObject, which would throw for
        // a null element.
        if (jsonElement.isJsonNull) return StreamBetTutorial.empty()

        val jsonObject = jsonElement.asJsonObject

        val tutorial = StreamBetTutorial()
        // Every string field falls back to "" through the helper's default argument.
        tutorial.version = parseAsStringOrDefault(jsonObject["version"], "")
        tutorial.title = parseAsStringOrDefault(jsonObject["title"], "")
        tutorial.subTitle = parseAsStringOrDefault(jsonObject["textAboveImage"], "")
        tutorial.body = parseAsStringOrDefault(jsonObject["textBelowImage"], "")
        tutorial.cta = parseAsStringOrDefault(jsonObject["ctaText"], "")

        return tutorial
    }

    companion object {
        @JvmStatic
        val TYPE: Class<StreamBetTutorial> = StreamBetTutorial::class.java
    }
}
