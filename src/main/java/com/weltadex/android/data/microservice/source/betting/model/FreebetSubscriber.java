/*
 * Builds the JSON body {"token": ...} for a free-bet request from the given token.
 */
package com.weltadex.android.data.microservice.source.betting.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Payload that asks for the user's free bets.
 */
public class FreebetSubscriber {
    private final String token;

    public FreebetSubscriber(String token) {
        this.token = token;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // With a null token, put removes the key, leaving an empty object.
            json.put("token", token);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
