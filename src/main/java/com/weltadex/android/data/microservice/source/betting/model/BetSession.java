package com.weltadex.android.data.microservice.source.betting.model;

import com.google.gson.annotations.SerializedName;

/**
 * The quick-bet session the server opens on connection.
 */
public class BetSession {

    @SerializedName("id")
    private String mId;

    public String getId() {
        return mId;
    }
}
