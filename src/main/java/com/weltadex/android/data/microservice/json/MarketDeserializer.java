/*
 * Maps one market JSON object to a Market, reading scalar members through the BaseDeserializer
 * helpers. The outcomes array is passed back through Gson's context, so each element goes through
 * the adapter registered for Outcome. A JSON null gives Market.EMPTY.
 */
package com.weltadex.android.data.microservice.json;

import com.weltadex.android.data.BaseDeserializer;
import com.weltadex.android.data.microservice.model.module.Market;
import com.weltadex.android.data.microservice.model.module.Outcome;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class MarketDeserializer extends BaseDeserializer<Market> {

    @Override
    public Market deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Returns the shared placeholder for a JSON null; any other non-object input makes
        // getAsJsonObject throw.
        if (json.isJsonNull())
            return Market.EMPTY;

        JsonObject jsonObject = json.getAsJsonObject();

        // Positional arguments must follow the Market constructor order. The each-way trio is read
        // denominator first (eachWayFactorDen, eachWayFactorNum, eachWayPlaces), and all three are
        // ints, so reordering them here swaps values without a compile error. cashoutAvail is kept
        // as a raw string at this level.
        return new Market(
                parseAsStringOrDefault(jsonObject.get("id"), ""),
                parseAsStringOrDefault(jsonObject.get("eventId"), ""),
                parseAsStringOrDefault(jsonObject.get("dispSortName"), ""),
                parseAsStringOrDefault(jsonObject.get("marketMeaningMajorCode"), ""),
                parseAsStringOrDefault(jsonObject.get("marketMeaningMinorCode"), ""),
                parseAsStringOrDefault(jsonObject.get("templateMarketName"), ""),
                parseAsStringOrDefault(jsonObject.get("templateMarketId"), ""),
                parseAsStringOrDefault(jsonObject.get("name"), ""),
                parseAsIntOrDefault(jsonObject.get("displayOrder"), 0),
                parseAsIntOrDefault(jsonObject.get("maxAccumulators"), 0),
                parseAsStringOrDefault(jsonObject.get("cashoutAvail"), ""),
                parseAsStringOrDefault(jsonObject.get("terms"), ""),
                parseAsStringOrDefault(jsonObject.get("rawHandicapValue"), ""),
                parseAsListOrDefault(context, jsonObject.get("outcomes"), Outcome.class),
                parseAsStringOrDefault(jsonObject.get("marketStatusCode"), ""),
                parseAsStringOrDefault(jsonObject.get("displayed"), ""),
                parseAsIntOrDefault(jsonObject.get("eachWayFactorDen"), 0),
                parseAsIntOrDefault(jsonObject.get("eachWayFactorNum"), 0),
                parseAsIntOrDefault(jsonObject.get("eachWayPlaces"), 0),
                parseAsBooleanOrDefault(jsonObject.get("isEachWayAvailable"), false));
    }
}
