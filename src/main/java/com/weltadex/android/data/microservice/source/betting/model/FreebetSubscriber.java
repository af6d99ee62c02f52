package com.weltadex.android.data.microservice.source.betting.model;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Asks the quick-bet server for the free bets of the user with this token.
 */
public class FreebetSubscriber {
    private final String mToken;

    public FreebetSubscriber(String token) {
        mToken = token;
    }

    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("token", mToken);
        } catch (JSONException e) {
            Timber.e(e);
        }
        return object;
    }
}
