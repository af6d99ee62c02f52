/*
 * Declares the quick-bet operations: commands that open or close a session for one outcome, place
 * a bet or send a token, and streams that deliver each kind of answer. The commands return
 * nothing, so every result reaches a caller only through one of the five Flowable streams.
 */
package com.weltadex.android.data.microservice.source.betting;

import com.weltadex.android.data.evdenix.Freebet;
import com.weltadex.android.data.microservice.source.betting.model.BetBir;
import com.weltadex.android.data.microservice.source.betting.model.BetError;
import com.weltadex.android.data.microservice.source.betting.model.BetPlace;
import com.weltadex.android.data.microservice.source.betting.model.BetResult;
import com.weltadex.android.data.microservice.source.betting.model.BetSubscription;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

/**
 * Quick-bet data layer source: one bet session per selection, bet placement and the streams of
 * its answers.
 */
public interface BettingSource {
    void openBetSession(String outcomeId);

    void closeBetSession();

    void placeBet(BetPlace place);

    void fetchEvdenix(String token);

    Flowable<BetBir> subscribeToBetBir();

    Flowable<BetError> subscribeToBetError();

    Flowable<BetResult> subscribeToBetResult();

    Flowable<BetSubscription> subscribeToBetSubscription();

    /**
     * Each emission is a whole list of Freebet, not single items.
     */
    Flowable<List<Freebet>> subscribeToEvdenix();
}
