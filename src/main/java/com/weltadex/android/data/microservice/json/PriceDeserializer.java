/*
 * Maps one price JSON object to a Price holding both a fractional form (priceNum over priceDen)
 * and a decimal form (priceDec); a JSON null yields Price.EMPTY.
 */
package com.weltadex.android.data.microservice.json;

import com.weltadex.android.data.BaseDeserializer;
import com.weltadex.android.data.microservice.model.module.Price;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class PriceDeserializer extends BaseDeserializer<Price> {

    @Override
    public Price deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json.isJsonNull())
            return Price.EMPTY;

        JsonObject jsonObject = json.getAsJsonObject();

        // Defaults are "LP" for priceType and 0 for numerator and denominator, so a price read
        // without priceDen has denominator 0. priceDec is read as a float with 0.0f.
        return new Price(
                parseAsStringOrDefault(jsonObject.get("id"), ""),
                parseAsBooleanOrDefault(jsonObject.get("isActive"), false),
                parseAsIntOrDefault(jsonObject.get("displayOrder"), 0),
                parseAsStringOrDefault(jsonObject.get("priceType"), "LP"),
                parseAsIntOrDefault(jsonObject.get("priceNum"), 0),
                parseAsIntOrDefault(jsonObject.get("priceDen"), 0),
                parseAsFloatWithDefault(jsonObject.get("priceDec"), 0.0f));
    }
}
