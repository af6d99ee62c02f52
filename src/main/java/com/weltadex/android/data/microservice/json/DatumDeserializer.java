/*
 * Turns one JSON object from the module payload into a Datum. Each scalar member is read through a
 * BaseDeserializer helper with a fixed default for that field. The nested markets array is handed
 * back to Gson's context, so each element goes through whatever adapter is registered for Market.
 * A JSON null yields the shared Datum.EMPTY instead of a new object.
 */
package com.weltadex.android.data.microservice.json;

import com.weltadex.android.data.BaseDeserializer;
import com.weltadex.android.data.microservice.model.module.Datum;
import com.weltadex.android.data.microservice.model.module.Market;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class DatumDeserializer extends BaseDeserializer<Datum> {

    @Override
    public Datum deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A JSON null input returns Datum.EMPTY at once, so callers get the shared placeholder
        // instead of null, and no member is read.
        if (json.isJsonNull())
            return Datum.EMPTY;

        // getAsJsonObject throws IllegalStateException for an array or a primitive, so only a null
        // or an object gets through. JsonObject.get returns null for an absent member, and that
        // null is passed to the helper together with its default.
        JsonObject jsonObject = json.getAsJsonObject();

        // Arguments are positional and must match the Datum constructor order exactly. Many
        // neighbours share a type (long runs of Strings, several ints and booleans), so a swap
        // still compiles but fills the wrong field. Defaults are 0, "" or false, except
        // categoryCode, whose default is "UNKNOWN", and millisUntilStart, which is read as a long
        // with 0L.
        return new Datum(
                parseAsIntOrDefault(jsonObject.get("id"), 0),
                parseAsIntOrDefault(jsonObject.get("marketsCount"), 0),
                parseAsStringOrDefault(jsonObject.get("name"), ""),
                parseAsStringOrDefault(jsonObject.get("nameOverride"), ""),
                parseAsBooleanOrDefault(jsonObject.get("outcomeStatus"), false),
                parseAsBooleanOrDefault(jsonObject.get("outright"), false),
                parseAsBooleanOrDefault(jsonObject.get("isActive"), false),
                parseAsIntOrDefault(jsonObject.get("displayOrder"), 0),
                parseAsStringOrDefault(jsonObject.get("siteChannels"), ""),
                parseAsStringOrDefault(jsonObject.get("eventSortCode"), ""),
                parseAsStringOrDefault(jsonObject.get("startTime"), ""),
                parseAsStringOrDefault(jsonObject.get("rawIsOffCode"), ""),
                parseAsStringOrDefault(jsonObject.get("classId"), ""),
                parseAsStringOrDefault(jsonObject.get("typeId"), ""),
                parseAsStringOrDefault(jsonObject.get("sportId"), ""),
                parseAsStringOrDefault(jsonObject.get("liveServChannels"), ""),
                parseAsStringOrDefault(jsonObject.get("liveServChildrenChannels"), ""),
                parseAsStringOrDefault(jsonObject.get("liveServLastMsgId"), ""),
                parseAsStringOrDefault(jsonObject.get("categoryId"), ""),
                parseAsStringOrDefault(jsonObject.get("categoryCode"), "UNKNOWN"),
                parseAsStringOrDefault(jsonObject.get("categoryName"), ""),
                parseAsStringOrDefault(jsonObject.get("className"), ""),
                parseAsIntOrDefault(jsonObject.get("classDisplayOrder"), 0),
                parseAsStringOrDefault(jsonObject.get("classSortCode"), ""),
                parseAsStringOrDefault(jsonObject.get("classFlagCodes"), ""),
                parseAsStringOrDefault(jsonObject.get("typeName"), ""),
                parseAsIntOrDefault(jsonObject.get("typeDisplayOrder"), 0),
                parseAsBooleanOrDefault(jsonObject.get("isOpenEvent"), false),
                parseAsBooleanOrDefault(jsonObject.get("isNext24HourEvent"), false),
                parseAsBooleanOrDefault(jsonObject.get("isAvailable"), false),
                parseAsStringOrDefault(jsonObject.get("cashoutAvail"), ""),
                parseAsStringOrDefault(jsonObject.get("responseCreationTime"), ""),
                parseAsStringOrDefault(jsonObject.get("localTime"), ""),
                parseAsBooleanOrDefault(jsonObject.get("isUS"), false),
                parseAsBooleanOrDefault(jsonObject.get("eventIsLive"), false),
                parseAsBooleanOrDefault(jsonObject.get("liveStreamAvailable"), false),
                parseAsListOrDefault(context, jsonObject.get("markets"), Market.class),
                parseAsBooleanOrDefault(jsonObject.get("isLiveNowOrFutureEvent"), false),
                parseAsStringOrDefault(jsonObject.get("drilldownTagNames"), ""),
                parseAsLongOrDefault(jsonObject.get("millisUntilStart"), 0L),
                parseAsStringOrDefault(jsonObject.get("eventStatusCode"), ""),
                parseAsStringOrDefault(jsonObject.get("displayed"), ""));
    }
}
