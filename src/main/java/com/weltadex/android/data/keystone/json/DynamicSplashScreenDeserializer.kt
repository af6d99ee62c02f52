/*
 * Turns the splash-screen JSON object into a DynamicSplashScreen with an enabled flag and five
 * items read from numbered keys. deserialize stores the object in the jsonObject field before it
 * calls parseSplashScreenItem, which reads back from that field, so the helper only works inside
 * deserialize. Each item takes both its start and end dates from the same date-range element, once
 * with the "from" name and once with the "to" name.
 */
package com.weltadex.android.data.keystone.json

import com.weltadex.android.data.BaseDeserializer
import com.weltadex.android.data.keystone.model.SystemConfiguration.DynamicSplashScreen
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

class DynamicSplashScreenDeserializer : BaseDeserializer<DynamicSplashScreen>() {

    /**
     * Shared between deserialize and the helper, and overwritten on every deserialize call, so the
     * helper always reads the object of the latest call.
     */
    private lateinit var jsonObject: JsonObject

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): DynamicSplashScreen {

        jsonObject = json.asJsonObject

        val dynamicSplashScreen = DynamicSplashScreen()
        dynamicSplashScreen.isEnabled = jsonObject["enabled"].asBoolean

        val items = dynamicSplashScreen.items
        // Items are appended in suffix order 1 to 5, so list index 0 holds the values of the "_1"
        // keys.
        items.add(parseSplashScreenItem("splash_title_1", "splash_image_1", "splash_daterange_1"))
        items.add(parseSplashScreenItem("splash_title_2", "splash_image_2", "splash_daterange_2"))
        items.add(parseSplashScreenItem("splash_title_3", "splash_image_3", "splash_daterange_3"))
        items.add(parseSplashScreenItem("splash_title_4", "splash_image_4", "splash_daterange_4"))
        items.add(parseSplashScreenItem("splash_title_5", "splash_image_5", "splash_daterange_5"))

        return dynamicSplashScreen
    }

    private fun parseSplashScreenItem(
        titleJsonProp: String,
        imageLinkJsonProp: String,
        dateRangeJsonProp: String
    ): DynamicSplashScreen.Item {
        return DynamicSplashScreen.Item.Builder()
            .setTitle(parseAsStringOrDefault(jsonObject[titleJsonProp], ""))
            .setImage(parseAsStringOrDefault(jsonObject[imageLinkJsonProp], ""))
            .setStartDate(parseAsDateOrNull(jsonObject[dateRangeJsonProp], DATE_FROM))
            .setEndDate(parseAsDateOrNull(jsonObject[dateRangeJsonProp], DATE_TO))
            .build()
    }

    companion object {

        @JvmStatic
        val TYPE: Type = DynamicSplashScreen::class.java

        const val DATE_FROM = "from"
        const val DATE_TO = "to"
    }
}
