/*
 * Builds a VirtualSport from JSON for Gson. A JSON null gives the default VirtualSport();
 * otherwise id is read as an int falling back to 0, and event is read as a Datum.
 */
package com.weltadex.android.data.microservice.source.streamBet.virtual.json

import com.weltadex.android.data.BaseDeserializer
import com.weltadex.android.data.microservice.model.module.Datum
import com.weltadex.android.data.microservice.source.streamBet.virtual.model.VirtualSport
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import java.lang.reflect.Type

class VirtualSportDeserializer : BaseDeserializer<VirtualSport>() {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type, context: JsonDeserializationContext
    ): VirtualSport {

        if (json.isJsonNull) {
            return VirtualSport()
        }

        val jsonObject = json.asJsonObject
        // A null Datum result becomes Datum.EMPTY, so datum is never null.
        return VirtualSport(
            parseAsIntOrDefault(jsonObject.get("id"), 0),
            parseAsObjectOrNull(context, jsonObject.get("event"), Datum::class.java)
                ?: Datum.EMPTY)
    }
}
