/*
 * Reads the URL-redirect settings: an enabled flag, plus a map of URLs that the server sends as a
 * JSON-encoded string inside the object.
 */
package com.weltadex.android.data.keystone.json

import com.weltadex.android.data.BaseDeserializer
import com.weltadex.android.data.keystone.model.SystemConfiguration
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

class UrlRedirectDeserializer : BaseDeserializer<SystemConfiguration.URLRedirect>() {

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): SystemConfiguration.URLRedirect {

        val jsonObject = json.asJsonObject
        val urlRedirect = SystemConfiguration.URLRedirect()

        urlRedirect.enabled = parseAsBooleanOrDefault(jsonObject["enabled"], false)

        // "urls" arrives as a JSON-encoded string and is parsed a second time into a map
        val urls = parseAsStringOrDefault(jsonObject["urls"], "")

        // A new default Gson instance decodes the inner string, so type adapters registered on the
        // outer parser do not apply. Because the cast allows null, readers of urls must treat it
        // as nullable.
        @Suppress("UNCHECKED_CAST")
        val map = Gson().fromJson(urls, HashMap::class.java) as HashMap<String, String>?
        urlRedirect.urls = map

        return urlRedirect
    }

    companion object {
        @JvmStatic
        val TYPE: Type = SystemConfiguration.URLRedirect::class.java
    }
}
