/*
 * Parses one node of the stream-and-bet tree into a StreamBetConfig. It reads id, name and
 * androidActive, and hands "children" back to Gson.
 */
package com.weltadex.android.data.keystone.json

import com.weltadex.android.data.BaseDeserializer
import com.weltadex.android.data.keystone.model.StreamBetConfig
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import java.lang.reflect.Type

class StreamBetConfigDeserializer: BaseDeserializer<StreamBetConfig>() {

    override fun deserialize(
        jsonElement: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): StreamBetConfig {

        // A JSON null maps to the shared EMPTY instance instead of a new object.
        if (jsonElement.isJsonNull) return StreamBetConfig.EMPTY

        val jsonObject = jsonElement.asJsonObject

        return StreamBetConfig(
            parseAsIntOrDefault(jsonObject["id"], 0),
            parseAsStringOrDefault(jsonObject["name"], ""),
            parseAsBooleanOrDefault(jsonObject["androidActive"], false),
            parseAsListOrDefault(
                context,
                jsonObject["children"],
                StreamBetConfig::class.java
            )
        )
    }

    companion object {
        @JvmStatic
        val TYPE: Class<StreamBetConfig> = StreamBetConfig::class.java
    }
}
