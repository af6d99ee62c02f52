package com.weltadex.android.data.microservice.source.betting.model;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Subscribes the open session to one outcome.
 */
public class BetSubscriber {
    private final long mOutcomeId;

    public BetSubscriber(long outcomeId) {
        mOutcomeId = outcomeId;
    }

    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("outcomeId", mOutcomeId);
        } catch (JSONException e) {
            Timber.e(e);
        }
        return object;
    }
}
