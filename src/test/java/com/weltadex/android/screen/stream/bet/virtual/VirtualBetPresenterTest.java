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

    /** Records what the presenter shows. */
    static class Screen implements VirtualBetView {
        final List<List<VirtualSport>> sports = new ArrayList<>();
        final List<Datum> data = new ArrayList<>();

        @Override public void showSportsInView(List<VirtualSport> list) { sports.add(list); }
        @Override public void showDatumInView(Datum datum) { data.add(datum); }
        @Override public void showBetBirInView(BetBir betBir) {}
        @Override public void showBetErrorInView(BetError error) {}
        @Override public void showBetResultInView(BetResult result) {}
        @Override public void showBetSubscriptionInView(BetSubscription subscription) {}
        @Override public void showEvdenixInView(List<Freebet> evdenix) {}
    }

    private final Screen screen = new Screen();
    private final User user = new User.Builder().setBppToken("bpp-token-1").setCurrency("GBP").create();
    private final VirtualBetPresenter presenter = new VirtualBetPresenter(user,
            DoubleCheck.lazy(() -> new VirtualRepository(new OkHttpClient(), SocketStandIn.edpUrl())),
            DoubleCheck.lazy(() -> new BettingRepository(new OkHttpClient(), SocketStandIn.betUrl())),
            () -> { throw new AssertionError("no REST free bets on the virtual screen"); },
            new RxTransformerProvider(), screen);

    @After
    public void detach() {
        presenter.detach();
    }

    @Test
    public void pickedSportShowsItsEventsMarkets() {
        presenter.subscribeAll();
        presenter.subscribeSportsUpdates();
        SocketStandIn.await(() -> !screen.sports.isEmpty());
        List<VirtualSport> sports = screen.sports.get(0);
        assertEquals(2, sports.size());
        VirtualSport racing = sports.get(1);
        assertEquals(VirtualSport.VIRTUAL_HORSE_RACING, racing.getId());

        presenter.subscribeWithEventId2(racing.getDatum().getId());
        SocketStandIn.await(() -> !screen.data.isEmpty());
        Datum datum = screen.data.get(0);
        assertEquals("15:05 Virtual Downs", datum.getName());
        assertEquals(VirtualSport.VIRTUAL_HORSE_RACING, datum.getClassIdAsInt());
        assertEquals("Win or Each Way", datum.getMarkets().get(0).getName());
        assertEquals(1, screen.sports.size());
    }
}
