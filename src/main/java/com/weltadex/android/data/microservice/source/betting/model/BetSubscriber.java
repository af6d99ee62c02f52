/*
 * Builds the JSON body {"outcomeId": n} that subscribes a bet session to one outcome, with the id
 * kept as a long.
 */
package com.weltadex.android.data.microservice.source.betting.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Payload that subscribes the bet session to one selection.
 */
public class BetSubscriber {
    private final long outcomeId;

    public BetSubscriber(long outcomeId) {
        this.outcomeId = outcomeId;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("outcomeId", outcomeId);
        } catch (JSONException e) {
            // JSONException is checked, so it is rethrown unchecked and toJson declares nothing.
            throw new IllegalStateException(e);
        }
        return json;
    }
}
