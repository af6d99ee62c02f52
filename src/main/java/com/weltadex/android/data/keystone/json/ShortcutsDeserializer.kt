/*
 * Turns the shortcuts JSON object into a Shortcuts holder: an enabled flag plus five items read
 * from numbered title, link and image keys. deserialize sets the jsonObject field first, and
 * parseShortcutItem reads from that field, so the helper is valid only after that assignment. It
 * implements Gson's JsonDeserializer directly and uses Kotlin safe calls instead of the
 * BaseDeserializer helpers.
 */
package com.weltadex.android.data.keystone.json

import com.weltadex.android.data.keystone.model.SystemConfiguration.Shortcuts
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import java.lang.reflect.Type

class ShortcutsDeserializer : JsonDeserializer<Shortcuts> {

    private lateinit var jsonObject: JsonObject

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Shortcuts {

        jsonObject = json.asJsonObject

        val shortcuts = Shortcuts()
        shortcuts.isEnabled = jsonObject["enabled"].asBoolean

        val items = shortcuts.items
        // Rank is passed explicitly and equals the key suffix, so the first item gets rank 1 and
        // sits at index 0.
        items.add(parseShortcutItem("title_1", "link_1", "image_1", 1))
        items.add(parseShortcutItem("title_2", "link_2", "image_2", 2))
        items.add(parseShortcutItem("title_3", "link_3", "image_3", 3))
        items.add(parseShortcutItem("title_4", "link_4", "image_4", 4))
        items.add(parseShortcutItem("title_5", "link_5", "image_5", 5))

        return shortcuts
    }

    private fun parseShortcutItem(
        titleJsonProp: String,
        linkJsonProp: String,
        imageLinkJsonProp: String,
        rank: Int
    ): Shortcuts.Item {
        return Shortcuts.Item.Builder()
            .setTitle(jsonObject[titleJsonProp]?.asString ?: "")
            .setLink(jsonObject[linkJsonProp]?.asString ?: "")
            .setImageUri(jsonObject[imageLinkJsonProp]?.asString ?: "")
            .setRank(rank)
            .build()
    }

    companion object {

        @JvmStatic
        val TYPE: Type = Shortcuts::class.java
    }
}
