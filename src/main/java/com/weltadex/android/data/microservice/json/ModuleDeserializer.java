/*
 * Maps a module JSON object to a Module. Scalar flags and counts come from the BaseDeserializer
 * helpers. The dataSelection and footerLink objects are built by two private methods that return
 * EMPTY placeholders for a null node. The data, outcomeColumnsTitles and publishedDevices arrays
 * go back through Gson's context, the first as Datum elements and the other two as strings. A JSON
 * null yields Module.EMPTY.
 */
package com.weltadex.android.data.microservice.json;

import androidx.annotation.Nullable;

import com.weltadex.android.data.BaseDeserializer;
import com.weltadex.android.data.microservice.model.module.DataSelection;
import com.weltadex.android.data.microservice.model.module.Datum;
import com.weltadex.android.data.microservice.model.module.FooterLink;
import com.weltadex.android.data.microservice.model.module.Module;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ModuleDeserializer extends BaseDeserializer<Module> {

    @Override
    public Module deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json.isJsonNull())
            return Module.EMPTY;

        JsonObject jsonObject = json.getAsJsonObject();

        // The id comes from the "_id" key. cashoutAvail is read as a boolean here, whereas the
        // Datum and Market deserializers keep their cashoutAvail as a string. Argument order must
        // match the Module constructor.
        return new Module(
                parseAsStringOrDefault(jsonObject.get("_id"), ""),
                parseAsStringOrDefault(jsonObject.get("title"), ""),
                parseAsIntOrDefault(jsonObject.get("displayOrder"), 0),
                parseAsIntOrDefault(jsonObject.get("totalEvents"), 0),
                parseAsBooleanOrDefault(jsonObject.get("isSpecial"), false),
                parseAsBooleanOrDefault(jsonObject.get("isEnhanced"), false),
                parseAsBooleanOrDefault(jsonObject.get("showExpanded"), false),
                parseAsBooleanOrDefault(jsonObject.get("cashoutAvail"), false),
                parseAsBooleanOrDefault(jsonObject.get("isYourCallAvailable"), false),
                deserializeDataSelection(jsonObject.get("dataSelection")),
                deserializeFooterLink(jsonObject.get("footerLink")),
                parseAsListOrDefault(context, jsonObject.get("data"), Datum.class),
                parseAsListOrDefault(context, jsonObject.get("outcomeColumnsTitles"), String.class),
                parseAsListOrDefault(context, jsonObject.get("publishedDevices"), String.class));

    }

    /**
     * Returns DataSelection.EMPTY for a null node. Within a present node, selectionType is read
     * with "Undefined" as its default rather than "".
     */
    private DataSelection deserializeDataSelection(@Nullable JsonElement jsonElement) {
        if (isJsonNull(jsonElement))
            return DataSelection.EMPTY;

        JsonObject json = jsonElement.getAsJsonObject();

        return new DataSelection(
                parseAsStringOrDefault(json.get("selectionType"), "Undefined"),
                parseAsStringOrDefault(json.get("selectionId"), ""));
    }

    /**
     * A null footerLink node gives FooterLink.EMPTY; otherwise text and url are read with "" as
     * their default.
     */
    private FooterLink deserializeFooterLink(@Nullable JsonElement jsonElement) {
        if (isJsonNull(jsonElement))
            return FooterLink.EMPTY;

        JsonObject json = jsonElement.getAsJsonObject();

        return new FooterLink(
                parseAsStringOrDefault(json.get("text"), ""),
                parseAsStringOrDefault(json.get("url"), ""));
    }
}
