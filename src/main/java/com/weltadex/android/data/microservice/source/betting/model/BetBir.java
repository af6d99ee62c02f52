package com.weltadex.android.data.microservice.source.betting.model;

import com.google.gson.annotations.SerializedName;

/**
 * Bet-in-running notice: the bet waits for confirmation for the given number of seconds.
 */
public class BetBir {

    @SerializedName("confirmationExpectedAt")
    private int mConfirmationExpectedAt;

    public static BetBir empty() {
        return new BetBir();
    }

    public int getConfirmationExpectedAt() {
        return mConfirmationExpectedAt;
    }
}
