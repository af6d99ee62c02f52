package com.weltadex.android.data.microservice.source.betting.model;

/**
 * The quick-bet session the server opened.
 */
public class BetSession {
    private String id;

    public String getId() {
        return id;
    }
}
