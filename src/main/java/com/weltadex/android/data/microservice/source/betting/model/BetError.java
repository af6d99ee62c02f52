/*
 * Carries a quick-bet refusal read by Gson, whose SerializedName maps the JSON key isBetAvailable
 * onto betAvailable. A no-argument constructor exists, so Gson runs it, and subErrorCode stays
 * empty and betAvailable stays true when the JSON leaves them out.
 */
package com.weltadex.android.data.microservice.source.betting.model;

import com.google.gson.annotations.SerializedName;
import com.weltadex.android.data.microservice.model.module.Price;

/**
 * Why the quick-bet server refused a bet, with the stake, handicap or price it now offers.
 */
public class BetError {
    private String message;
    private String code;
    private String subErrorCode = "";
    private Stake stake;
    private String handicap;
    private Price price;
    @SerializedName("isBetAvailable")
    private boolean betAvailable = true;

    public BetError() {
    }

    /**
     * Builds a local error holding only the message; code, stake, handicap and price stay null.
     */
    public BetError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }

    public String getSubErrorCode() {
        return subErrorCode;
    }

    public Stake getStake() {
        return stake;
    }

    public String getHandicap() {
        return handicap;
    }

    public Price getBetPrice() {
        return price;
    }

    public boolean isBetAvailable() {
        return betAvailable;
    }
}
