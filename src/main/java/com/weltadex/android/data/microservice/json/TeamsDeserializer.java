/*
 * Builds a Teams pair from a JSON object whose two sides are keyed either home/away or
 * player_1/player_2. The home/away key is preferred when both exist. Each side is read by
 * deserializeTeam into id, eventId, score and currentPoints, and a side with neither key becomes
 * Teams.Team.EMPTY.
 */
package com.weltadex.android.data.microservice.json;

import androidx.annotation.Nullable;

import com.weltadex.android.data.BaseDeserializer;
import com.weltadex.android.data.microservice.model.module.Teams;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class TeamsDeserializer extends BaseDeserializer<Teams> {
    private static final String HOME = "home";
    private static final String AWAY = "away";
    private static final String HOME_ALTERNATIVE = "player_1";
    private static final String AWAY_ALTERNATIVE = "player_2";
    private static final String ID = "id";
    private static final String EVENT_ID = "eventId";
    private static final String SCORE = "score";
    private static final String CURRENT_POINTS = "currentPoints";

    @Override
    public Teams deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // There is no null check at this level, so the input must be a JSON object.
        JsonObject jsonObject = json.getAsJsonObject();

        Teams.Team homeTeam = null;
        Teams.Team awayTeam = null;
        // has tests only that the key is present, so a home key whose value is JSON null is still
        // chosen. deserializeTeam then returns EMPTY, and player_1 is not tried.
        if (jsonObject.has(HOME)) {
            homeTeam = deserializeTeam(jsonObject.get(HOME));
        } else if(jsonObject.has(HOME_ALTERNATIVE)) {
            homeTeam = deserializeTeam(jsonObject.get(HOME_ALTERNATIVE));
        } else {
            homeTeam = Teams.Team.EMPTY;
        }
        if (jsonObject.has(AWAY)) {
            awayTeam = deserializeTeam(jsonObject.get(AWAY));
        } else if(jsonObject.has(AWAY_ALTERNATIVE)) {
            awayTeam = deserializeTeam(jsonObject.get(AWAY_ALTERNATIVE));
        } else {
            awayTeam = Teams.Team.EMPTY;
        }

        return new Teams(homeTeam, awayTeam);
    }

    private Teams.Team deserializeTeam(@Nullable JsonElement jsonElement) {
        if (isJsonNull(jsonElement))
            return Teams.Team.EMPTY;

        JsonObject json = jsonElement.getAsJsonObject();

        String id = parseAsStringOrDefault(json.get(ID), "");
        String eventId = parseAsStringOrDefault(json.get(EVENT_ID), "");
        // score is read with -1 as its default, so a missing score stays apart from a real 0,
        // while currentPoints uses 0. For {"id":"7"} the team is ("7", "", -1, 0).
        int score = parseAsIntOrDefault(json.get(SCORE), -1);
        int currentPoints = parseAsIntOrDefault(json.get(CURRENT_POINTS), 0);

        return new Teams.Team(id, eventId, score, currentPoints);
    }
}
