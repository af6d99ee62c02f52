/*
 * Turns a Gson JSON element into a SportStreamEvent. A JSON null becomes the shared EMPTY
 * instance, and an object has its four integer ids read into the builder.
 */
package com.weltadex.android.data.web.stream.json

import com.weltadex.android.data.BaseDeserializer
import com.weltadex.android.data.web.stream.model.SportStreamEvent
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import java.lang.reflect.Type

class SportStreamEventDeserializer: BaseDeserializer<SportStreamEvent>()  {
    companion object {
        /**
         * Exposes the target class so callers can pair it with this deserializer.
         */
        val TYPE = SportStreamEvent::class.java
    }

    override fun deserialize(
        jsonElement: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): SportStreamEvent {
        if (jsonElement.isJsonNull) {
            return SportStreamEvent.EMPTY
        }
        // Gson's asJsonObject throws IllegalStateException when the element is not an object, such
        // as an array or primitive.
        val json = jsonElement.asJsonObject
        // An absent key makes json[key] null, so each id gets the default 0 passed to
        // parseAsIntOrDefault.
        return SportStreamEvent.Builder()
            .setCategoryId(BaseDeserializer.parseAsIntOrDefault(json["categoryId"], 0))
            .setClassId(BaseDeserializer.parseAsIntOrDefault(json["classId"], 0))
            .setTypeId(BaseDeserializer.parseAsIntOrDefault(json["typeId"], 0))
            .setEventId(BaseDeserializer.parseAsIntOrDefault(json["eventId"], 0))
            .build()
    }
}
