/*
 * Checks that the virtual-bet presenter, wired to real repositories aimed at the local socket
 * servers, sends its view a sports list and then the event of the picked sport. The anonymous view
 * keeps only the two callbacks the test reads, appending each to a list that the test polls
 * through SocketStandIn.await. The free-bet supplier throws an AssertionError if it is ever asked.
 * Teardown detaches the presenter and then unsubscribes the virtual source.
 */
package com.weltadex.android.screen.stream.bet.virtual;

import static org.junit.Assert.assertEquals;

import app.retry.RxTransformerProvider;

import com.weltadex.android.data.evdenix.Freebet;
import com.weltadex.android.data.microservice.model.module.Datum;
import com.weltadex.android.data.microservice.source.betting.BettingRepository;
import com.weltadex.android.data.microservice.source.betting.model.BetBir;
import com.weltadex.android.data.microservice.source.betting.model.BetError;
import com.weltadex.android.data.microservice.source.betting.model.BetResult;
import com.weltadex.android.data.microservice.source.betting.model.BetSubscription;
import com.weltadex.android.data.microservice.source.streamBet.virtual.VirtualRepository;
import com.weltadex.android.data.microservice.source.streamBet.virtual.model.VirtualSport;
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
public class VirtualBetPresenterTest {

    private final List<List<?>> sports = new ArrayList<>();
    private final List<Datum> data = new ArrayList<>();

    private final VirtualBetView screen = new VirtualBetView() {
        @Override public void showSportsInView(List list) { sports.add(list); }
        @Override public void showDatumInView(Datum datum) { data.add(datum); }
        @Override public void showBetBirInView(BetBir betBir) { }
        @Override public void showBetErrorInView(BetError error) { }
        @Override public void showBetResultInView(BetResult result) { }
        @Override public void showBetSubscriptionInView(BetSubscription subscription) { }
        @Override public void showEvdenixInView(List<Freebet> evdenix) { }
    };

    /**
     * Both repositories sit inside DoubleCheck.lazy, so each is built, and edpUrl or betUrl starts
     * the socket servers, only when the presenter first gets it.
     */
    private final VirtualBetPresenter presenter = new VirtualBetPresenter(new User.Builder().create(),
            DoubleCheck.lazy(() -> new VirtualRepository(new OkHttpClient(), SocketStandIn.edpUrl())),
            DoubleCheck.lazy(() -> new BettingRepository(new OkHttpClient(), SocketStandIn.betUrl())),
            () -> { throw new AssertionError("no REST free bets"); },
            new RxTransformerProvider(), screen);

    @After
    public void detach() {
        presenter.detach();
        presenter.getVirtualBetSource().get().unsubscribe();
    }

    @Test
    public void sportsListThenThePickedSportsEvent() {
        presenter.subscribeAll();
        presenter.subscribeSportsUpdates();
        // await idles the main looper every 20 ms for up to 20 s, so socket updates posted to the
        // main thread reach the view.
        SocketStandIn.await(() -> !sports.isEmpty());
        // The first sport in the first list must be virtual football, and its datum id is the
        // event subscribed to next.
        VirtualSport football = (VirtualSport) sports.get(0).get(0);
        assertEquals(VirtualSport.VIRTUAL_FOOTBALL, football.getId());

        presenter.subscribeWithEventId2(football.getDatum().getId());
        SocketStandIn.await(() -> !data.isEmpty());
        assertEquals("Virtual United v Virtual City", data.get(0).getName());
        assertEquals(120000L, data.get(0).getMillisUntilStart());
    }
}
