/*
 * Builds a Live update from an event object plus type and publishedDate strings, with one private
 * method per nesting level: event to market to outcome to price, and event to scoreboard to period
 * lists. Each level checks isJsonNull first. A missing node gives a different result by level: the
 * event and price become their EMPTY placeholders, market, outcome and scoreboard become null, and
 * period lists become empty.
 */
package com.weltadex.android.data.microservice.json;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltadex.android.data.BaseDeserializer;
import com.weltadex.android.data.microservice.model.live.Live;
import com.weltadex.android.data.microservice.model.live.LiveMarket;
import com.weltadex.android.data.microservice.model.live.LiveScoreboard;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LiveDeserializer extends BaseDeserializer<Live> {
    /**
     * Shared member keys. displayed is read at event, market and outcome level, and status at
     * market and outcome level, while the event level spells out the same "status" key as a
     * literal.
     */
    private static final String DISPLAYED = "displayed";
    private static final String STATUS = "status";

    @Override
    public Live deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Unlike the nested levels, the top level has no null check, so the input must be a JSON
        // object or getAsJsonObject throws.
        JsonObject jsonObject = json.getAsJsonObject();

        return new Live(
                deserializeEvent(jsonObject.get("event")),
                parseAsStringOrDefault(jsonObject.get("type"), ""),
                parseAsStringOrDefault(jsonObject.get("publishedDate"), ""));
    }

    private Live.Event deserializeEvent(@Nullable JsonElement jsonElement) {
        if (isJsonNull(jsonElement))
            return Live.Event.EMPTY;

        JsonObject json = jsonElement.getAsJsonObject();

        return new Live.Event(
                parseAsStringOrDefault(json.get("eventId"), ""),
                deserializeLiveMarket(json.get("market")),
                deserializeLiveScoreboard(json.get("scoreboard")),
                parseAsStringOrDefault(json.get("status"), ""),
                parseAsStringOrDefault(json.get(DISPLAYED), ""));
    }

    /**
     * Returns null rather than a placeholder when the market node is null, so code reading
     * Live.Event must handle a null market.
     */
    @Nullable
    private LiveMarket deserializeLiveMarket(@Nullable JsonElement jsonElement) {
        if (isJsonNull(jsonElement))
            return null;

        JsonObject json = jsonElement.getAsJsonObject();

        return new LiveMarket(
                parseAsStringOrDefault(json.get("marketId"), ""),
                deserializeLiveOutcome(json.get("outcome")),
                parseAsStringOrDefault(json.get(STATUS), ""),
                parseAsStringOrDefault(json.get(DISPLAYED), ""));
    }

    @Nullable
    private LiveMarket.LiveOutcome deserializeLiveOutcome(@Nullable JsonElement jsonElement) {
        if (isJsonNull(jsonElement))
            return null;

        JsonObject json = jsonElement.getAsJsonObject();

        return new LiveMarket.LiveOutcome(
                parseAsStringOrDefault(json.get("outcomeId"), ""),
                deserializeLivePrice(json.get("price")),
                parseAsStringOrDefault(json.get(STATUS), ""),
                parseAsStringOrDefault(json.get(DISPLAYED), ""));
    }

    /**
     * Never returns null: a null price node gives LivePrice.EMPTY, and lp_num and lp_den are read
     * with a default of 0, so the denominator can be 0.
     */
    @NonNull
    private LiveMarket.LivePrice deserializeLivePrice(@Nullable JsonElement jsonElement) {
        if (isJsonNull(jsonElement))
            return LiveMarket.LivePrice.EMPTY;

        JsonObject json = jsonElement.getAsJsonObject();

        return new LiveMarket.LivePrice(
                parseAsIntOrDefault(json.get("lp_num"), 0),
                parseAsIntOrDefault(json.get("lp_den"), 0));
    }

    /**
     * The three scoreboard keys ALL, SUBPERIOD and CURRENT each hold an array of periods, and each
     * is read separately into its own list.
     */
    @Nullable
    private LiveScoreboard deserializeLiveScoreboard(@Nullable JsonElement jsonElement) {
        if (isJsonNull(jsonElement))
            return null;

        JsonObject json = jsonElement.getAsJsonObject();

        return new LiveScoreboard(
                deserializePeriods(json.get("ALL")),
                deserializePeriods(json.get("SUBPERIOD")),
                deserializePeriods(json.get("CURRENT")));
    }

    /**
     * Expects a non-null JSON object, whose value member becomes the period's only field.
     * deserializePeriods drops null entries before calling this.
     */
    private LiveScoreboard.Period deserializePeriod(@NonNull JsonElement jsonElement) {
        JsonObject json = jsonElement.getAsJsonObject();
        String value = parseAsStringOrDefault(json.get("value"), "");
        return new LiveScoreboard.Period(value);
    }

    /**
     * Copies the array in order into a new list and skips JSON null entries, so [{"value":"1"},
     * null, {"value":"2"}] gives two periods. For a null array it returns the immutable
     * Collections.emptyList(), not a new list.
     */
    private List<LiveScoreboard.Period> deserializePeriods(JsonElement jsonElement) {
        if (isJsonNull(jsonElement))
            return Collections.emptyList();

        JsonArray jsonArray = jsonElement.getAsJsonArray();
        List<LiveScoreboard.Period> periodList = new ArrayList<>();
        for (int x = 0; x < jsonArray.size(); x++) {
            JsonElement jsonItem = jsonArray.get(x);

            if (isJsonNull(jsonItem))
                continue;

            LiveScoreboard.Period Period = deserializePeriod(jsonItem);
            periodList.add(Period);
        }
        return periodList;
    }
}
