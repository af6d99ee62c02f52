/*
 * Maps one outcome JSON object to an Outcome and builds the optional racing-form block with a
 * private method. The prices array goes to Gson's context, so each element goes through the
 * adapter registered for Price. A JSON null yields Outcome.EMPTY.
 */
package com.weltadex.android.data.microservice.json;

import androidx.annotation.Nullable;

import com.weltadex.android.data.BaseDeserializer;
import com.weltadex.android.data.microservice.model.module.Outcome;
import com.weltadex.android.data.microservice.model.module.Price;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class OutcomeDeserializer extends BaseDeserializer<Outcome> {

    @Override
    public Outcome deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json.isJsonNull())
            return Outcome.EMPTY;

        JsonObject jsonObject = json.getAsJsonObject();

        // correctedOutcomeMeaningMinorCode is read as an int with default 0, while runnerNumber
        // stays a string. runnerNumber is read both here and inside racingFormOutcome, and the two
        // values are kept separately.
        return new Outcome(
                parseAsStringOrDefault(jsonObject.get("id"), ""),
                parseAsStringOrDefault(jsonObject.get("marketId"), ""),
                parseAsStringOrDefault(jsonObject.get("name"), ""),
                parseAsIntOrDefault(jsonObject.get("displayOrder"), 0),
                parseAsIntOrDefault(jsonObject.get("correctedOutcomeMeaningMinorCode"), 0),
                parseAsStringOrDefault(jsonObject.get("correctPriceType"), ""),
                parseAsStringOrDefault(jsonObject.get("runnerNumber"), ""),
                parseAsStringOrDefault(jsonObject.get("outcomeMeaningScores"), ""),
                deserializeRacingForm(jsonObject.get("racingFormOutcome")),
                parseAsListOrDefault(context, jsonObject.get("prices"), Price.class),
                parseAsStringOrDefault(jsonObject.get("outcomeStatusCode"), ""),
                parseAsStringOrDefault(jsonObject.get("displayed"), ""));
    }

    /**
     * Unlike the other nested readers in these deserializers, a null racingFormOutcome gives null
     * rather than a placeholder, so an Outcome can hold a null racing form. When the node is
     * present, each field is read with "" as its default.
     */
    @Nullable
    private Outcome.RacingForm deserializeRacingForm(JsonElement jsonElement) {
        if (isJsonNull(jsonElement))
            return null;

        JsonObject json = jsonElement.getAsJsonObject();

        return new Outcome.RacingForm(
                parseAsStringOrDefault(json.get("jockey"), ""),
                parseAsStringOrDefault(json.get("trainer"), ""),
                parseAsStringOrDefault(json.get("formGuide"), ""),
                parseAsStringOrDefault(json.get("silkName"), ""),
                parseAsStringOrDefault(json.get("draw"), ""),
                parseAsStringOrDefault(json.get("runnerNumber"), ""));
    }
}
