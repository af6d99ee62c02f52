package com.weltadex.android.screen.stream.bet.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.betting.presenter.LiveUpdateListener;
import app.retry.RxTransformerProvider;

import com.weltadex.android.data.evdenix.Freebet;
import com.weltadex.android.data.microservice.model.live.Live;
import com.weltadex.android.data.microservice.model.module.Datum;
import com.weltadex.android.data.microservice.source.betting.BettingRepository;
import com.weltadex.android.data.microservice.source.betting.model.BetBir;
import com.weltadex.android.data.microservice.source.betting.model.BetError;
import com.weltadex.android.data.microservice.source.betting.model.BetPlace;
import com.weltadex.android.data.microservice.source.betting.model.BetResult;
import com.weltadex.android.data.microservice.source.betting.model.BetSubscription;
import com.weltadex.android.data.microservice.source.streamBet.sport.SportRepository;
import com.weltadex.android.data.web.localStorage.model.User;

import dagger.internal.DoubleCheck;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.SocketStandIn;

@RunWith(RobolectricTestRunner.class)
public class SportBetPresenterTest {

    /** Records what the presenter shows. */
    static class Screen implements SportBetListener {
        /**
         * Every callback appends its argument here, whatever its type, in the order it arrives.
         */
        final List<Object> shown = new ArrayList<>();

        <T> List<T> of(Class<T> type) {
            // Returns the recorded items of one type, in their recorded order; List.class picks up
            // the free bet lists.
            List<T> list = new ArrayList<>();
            for (Object o : shown) if (type.isInstance(o)) list.add(type.cast(o));
            return list;
        }

        @Override public void onLiveUpdate(Live live) { shown.add(live); }
        @Override public void showBetBirInView(BetBir betBir) { shown.add(betBir); }
        @Override public void showBetErrorInView(BetError error) { shown.add(error); }
        @Override public void showBetResultInView(BetResult result) { shown.add(result); }
        @Override public void showBetSubscriptionInView(BetSubscription subscription) { shown.add(subscription); }
        @Override public void showDatumInView(Datum datum) { shown.add(datum); }
        @Override public void showEvdenixInView(List<Freebet> evdenix) { shown.add(evdenix); }
    }

    private final Screen screen = new Screen();
    private final User user = new User.Builder().setBppToken("bpp-token-1").setCurrency("GBP").create();
    private final SportBetPresenter presenter = new SportBetPresenter(1001L, user,
            DoubleCheck.lazy(() -> new SportRepository(new OkHttpClient(), SocketStandIn.edpUrl())),
            () -> { throw new AssertionError("no REST free bets for a football event"); },
            DoubleCheck.lazy(() -> new BettingRepository(new OkHttpClient(), SocketStandIn.betUrl())),
            new RxTransformerProvider(), screen);

    @After
    public void detach() {
        presenter.detach();
    }

    private BetPlace bet(String stake) {
        // A WIN bet on Arsenal at 6/4 in GBP for this user's token; only the stake varies between
        // tests.
        return new BetPlace.Builder().setBppToken(user.getBppToken()).setCurrency("GBP").setPrice("6/4")
                .setStake(stake).setWinType(BetPlace.WinType.WIN.getType()).setOutcomeName("Arsenal").build();
    }

    private void openSession() {
        // subscribeAll comes before the session is opened, as in every test here. The wait ends
        // with the subscription for outcome 30001, which must be named Arsenal.
        presenter.subscribeAll();
        presenter.openBetSession("30001");
        SocketStandIn.await(() -> !screen.of(BetSubscription.class).isEmpty());
        assertEquals("Arsenal", screen.of(BetSubscription.class).get(0).getOutcome().getName());
    }

    @Test
    public void subscribedEventShowsItsMarketsThenLiveUpdates() {
        presenter.subscribeAll();
        // Event 2 yields two markets out of a count of three, and a live update for outcome 30001
        // whose price numerator is 13.
        presenter.subscribeToEvent(2);
        SocketStandIn.await(() -> !screen.of(Datum.class).isEmpty() && !screen.of(Live.class).isEmpty());
        Datum datum = screen.of(Datum.class).get(0);
        assertEquals("Arsenal v Chelsea", datum.getName());
        assertEquals(2, datum.getMarkets().size());
        assertEquals(3, datum.getMarketsCount());
        Live live = screen.of(Live.class).get(0);
        assertEquals("30001", live.getEvent().getMarket().getOutcome().getId());
        assertEquals(13, live.getEvent().getMarket().getOutcome().getLivePrice().getFractionalNum());
    }

    @Test
    public void placedBetShowsReceiptForStakeAndPrice() {
        openSession();
        presenter.placeBet(bet("10"));
        SocketStandIn.await(() -> !screen.of(BetResult.class).isEmpty());
        BetResult result = screen.of(BetResult.class).get(0);
        assertEquals(10f, result.getStakeAmount(), 0f);
        // A potential of 25 is 10 × (1 + 6/4), the stake back plus winnings of 15. A single result
        // means one placement is shown only once.
        assertEquals(25f, result.getPotential(), 0.001f);
        assertEquals("6/4", result.getFractionalPriceAsString());
        assertEquals(1, screen.of(BetResult.class).size());
    }

    @Test
    public void theBetInRunningUpdateOfASecondBetIsShownOnce() {
        presenter.subscribeAll();
        presenter.openBetSession("30006"); // Draw No Bet, whose bets wait in running
        SocketStandIn.await(() -> !screen.of(BetSubscription.class).isEmpty());
        presenter.placeBet(bet("10"));
        SocketStandIn.await(() -> screen.of(BetResult.class).size() == 1);
        presenter.placeBet(bet("10"));
        SocketStandIn.await(() -> screen.of(BetResult.class).size() == 2);
        // Two bets give two in-running updates, one per bet, so the second bet's update is not
        // shown twice.
        assertEquals(2, screen.of(BetBir.class).size());
    }

    @Test
    public void stakeOverBalanceShowsTheServersError() {
        openSession();
        presenter.placeBet(bet("1000"));
        SocketStandIn.await(() -> !screen.of(BetError.class).isEmpty());
        // The error carries the server's sub-code, and no receipt is recorded.
        assertEquals("INSUFFICIENT_FUNDS", screen.of(BetError.class).get(0).getSubErrorCode());
        assertTrue(screen.of(BetResult.class).isEmpty());
    }

    @Test
    public void fetchedFreeBetsReachTheView() {
        openSession();
        presenter.fetchEvdenix(user.getBppToken());
        SocketStandIn.await(() -> !screen.of(List.class).isEmpty());
        List<?> freebets = screen.of(List.class).get(0);
        assertEquals(2, freebets.size());
        assertEquals("fb-1", ((Freebet) freebets.get(0)).getId());
    }
}
