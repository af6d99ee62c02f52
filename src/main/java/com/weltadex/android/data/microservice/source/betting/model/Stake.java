/*
 * Gson model of the stake figures read from a bet receipt. Any key missing from the JSON leaves
 * its value at 0.
 */
package com.weltadex.android.data.microservice.source.betting.model;

import com.google.gson.annotations.SerializedName;

public class Stake {

    @SerializedName(value = "amount")
    private float mAmount;

    @SerializedName(value = "freebet")
    private float mFreebet;

    @SerializedName(value = "maxAllowed")
    private float mMaxAllowed;

    @SerializedName(value = "stakePerLine")
    private float mStakePerLine;

    public float getAmount() {
        return mAmount;
    }

    public float getFreebet() {
        return mFreebet;
    }

    public String getMaxAllowedAsString() {
        // Float.toString turns 50 into "50.0".
        return Float.toString(mMaxAllowed);
    }

    public float getStakePerLine() {
        return mStakePerLine;
    }

    public boolean hasFreebet() {
        // A zero or negative freebet amount counts as no freebet.
        return mFreebet > 0;
    }
}
