package com.weltadex.android.data.microservice.source.betting.model;

import com.google.gson.annotations.SerializedName;
import com.weltadex.android.data.microservice.model.module.Price;

/**
 * A refused bet, filled by Gson from the error payload; subErrorCode names the reason.
 */
public class BetError {

    @SerializedName("code")
    private String mCode = "";
    @SerializedName("subErrorCode")
    private String mSubErrorCode = "";
    @SerializedName("message")
    private String mMessage;
    @SerializedName("stake")
    private Stake mStake;
    @SerializedName("handicap")
    private String mHandicap;
    @SerializedName("price")
    private Price mBetPrice;
    @SerializedName("betAvailable")
    private boolean mBetAvailable;

    public BetError(String message) {
        mMessage = message;
    }

    public String getCode() {
        return mCode;
    }

    public String getSubErrorCode() {
        return mSubErrorCode;
    }

    public String getMessage() {
        return mMessage;
    }

    public Stake getStake() {
        return mStake;
    }

    public String getHandicap() {
        return mHandicap;
    }

    public Price getBetPrice() {
        return mBetPrice;
    }

    public boolean isBetAvailable() {
        return mBetAvailable;
    }
}
