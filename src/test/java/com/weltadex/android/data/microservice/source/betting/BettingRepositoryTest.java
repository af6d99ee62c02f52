package com.weltadex.android.data.microservice.source.betting;

import static org.junit.Assert.assertEquals;

import com.weltadex.android.data.microservice.source.betting.model.BetError;
import com.weltadex.android.data.microservice.source.betting.model.BetPlace;
import com.weltadex.android.data.microservice.source.betting.model.BetResult;
import com.weltadex.android.data.microservice.source.betting.model.BetSubscription;

import io.reactivex.rxjava3.subscribers.TestSubscriber;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.SocketStandIn;

@RunWith(RobolectricTestRunner.class)
public class BettingRepositoryTest {

    private final BettingRepository repository =
            new BettingRepository(new OkHttpClient(), SocketStandIn.betUrl());

    private BetPlace bet(String stake) {
        return new BetPlace.Builder().setBppToken("bpp-token-1").setCurrency("GBP").setPrice("6/4")
                .setStake(stake).setWinType(BetPlace.WinType.WIN.getType()).setOutcomeName("Arsenal").build();
    }

    private void openSession() {
        TestSubscriber<BetSubscription> subscription = repository.subscribeToBetSubscription().test();
        repository.openBetSession("30001");
        SocketStandIn.awaitValues(subscription, 1);
        assertEquals("Arsenal", subscription.values().get(0).getOutcome().getName());
    }

    @After
    public void close() {
        repository.closeBetSession();
    }

    @Test
    public void placedBetGetsReceiptForStakeAndPrice() {
        TestSubscriber<BetResult> results = repository.subscribeToBetResult().test();
        openSession();
        repository.placeBet(bet("10"));
        SocketStandIn.awaitValues(results, 1);
        BetResult result = results.values().get(0);
        assertEquals(10f, result.getStakeAmount(), 0f);
        assertEquals(25f, result.getPotential(), 0.001f);
        assertEquals("6/4", result.getFractionalPriceAsString());
        assertEquals("Arsenal", result.getOutcomeName());
    }

    @Test
    public void stakeOverBalanceGetsError() throws InterruptedException {
        TestSubscriber<BetError> errors = repository.subscribeToBetError().test();
        TestSubscriber<BetResult> results = repository.subscribeToBetResult().test();
        openSession();
        repository.placeBet(bet("1000"));
        SocketStandIn.awaitValues(errors, 1);
        assertEquals("INSUFFICIENT_FUNDS", errors.values().get(0).getSubErrorCode());
        results.await(300, TimeUnit.MILLISECONDS);
        results.assertNoValues();
    }
}
