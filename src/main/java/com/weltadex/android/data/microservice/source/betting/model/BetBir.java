package com.weltadex.android.data.microservice.source.betting.model;

/**
 * Bet-in-running answer: the bet waits for confirmation until the given time.
 */
public class BetBir {
    private int confirmationExpectedAt;

    public static BetBir empty() {
        return new BetBir();
    }

    public int getConfirmationExpectedAt() {
        return confirmationExpectedAt;
    }
}
