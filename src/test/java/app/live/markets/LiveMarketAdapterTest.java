package app.live.markets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import app.retry.RxTransformerProvider;
import app.sport.market.LiveSportMarketItem;
import app.bet.adapter.BetListAdapter;

import com.weltadex.android.data.evdenix.Freebet;
import com.weltadex.android.data.microservice.model.live.Live;
import com.weltadex.android.data.microservice.model.module.Datum;
import com.weltadex.android.data.microservice.source.betting.BettingRepository;
import com.weltadex.android.data.microservice.source.betting.model.BetBir;
import com.weltadex.android.data.microservice.source.betting.model.BetError;
import com.weltadex.android.data.microservice.source.betting.model.BetResult;
import com.weltadex.android.data.microservice.source.betting.model.BetSubscription;
import com.weltadex.android.data.microservice.source.streamBet.sport.SportRepository;
import com.weltadex.android.data.web.localStorage.model.User;
import com.weltadex.android.screen.stream.bet.sport.SportBetListener;
import com.weltadex.android.screen.stream.bet.sport.SportBetPresenter;

import dagger.internal.DoubleCheck;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.SocketStandIn;
import templatemarket.TemplateMarketItem;

/**
 * The live market list of the sport bet screen, fed as the screen feeds it: the event's data and live updates from
 * the live-data stand-in through the screen's presenter.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveMarketAdapterTest {

    private final List<Live> lives = new ArrayList<>();
    private final List<String> moreMarkets = new ArrayList<>();
    private final LiveMarketAdapter adapter = new LiveMarketAdapter((market, outcome, position) -> { },
            item -> moreMarkets.add("more"), (button, source, position) -> { }, "silks");
    private SportBetPresenter presenter;
    private int datums;

    private void subscribe(long eventId, int marketCount) {
        User user = new User.Builder().setBppToken("bpp-token-1").setCurrency("GBP").create();
        presenter = new SportBetPresenter(eventId, user,
                DoubleCheck.lazy(() -> new SportRepository(new OkHttpClient(), SocketStandIn.edpUrl())),
                () -> null, DoubleCheck.lazy(() -> new BettingRepository(new OkHttpClient(), SocketStandIn.betUrl())),
                new RxTransformerProvider(), new SportBetListener() {
                    @Override public void onLiveUpdate(Live live) { lives.add(live); }
                    @Override public void showDatumInView(Datum datum) { adapter.setDatum(datum); datums++; }
                    @Override public void showBetBirInView(BetBir betBir) { }
                    @Override public void showBetErrorInView(BetError error) { }
                    @Override public void showBetResultInView(BetResult result) { }
                    @Override public void showBetSubscriptionInView(BetSubscription subscription) { }
                    @Override public void showEvdenixInView(List<Freebet> evdenix) { }
                });
        presenter.subscribeAll();
        presenter.subscribeToEvent(marketCount);
        SocketStandIn.await(() -> datums > 0);
    }

    @After
    public void detach() {
        presenter.detach();
    }

    private List<String> rowKinds() {
        List<String> kinds = new ArrayList<>();
        for (BetListAdapter.OutcomeViewHolder.ListItem item : adapter.getItems()) {
            kinds.add(item.getClass().getSimpleName() + ":" + item.getViewType());
        }
        return kinds;
    }

    @Test
    public void footballMarketsBecomeRowsByKindAndTheRestOneMoreMarketsRow() {
        subscribe(1002, 10);
        assertEquals(List.of("TemplateMarketItem:2131558529", "SplitMarketItem:2131558532",
                "StreamBetSplitMarketItem:2131558531", "MarketSelectItem:2131558533",
                "DropMarketItemViewModel:2131558525", "MarketItemViewModel:2131558524", "StreamBetItem:2131558523",
                "DefaultMarketItem:2131558534", "StakeItem:2131558530"), rowKinds());
    }

    @Test
    public void horseRacingGivesOneRowPerRunnerWithItsSilk() {
        subscribe(2001, 5);
        assertEquals(List.of("LiveSportMarketItem:2131558528", "LiveSportMarketItem:2131558528",
                "LiveSportMarketItem:2131558528"), rowKinds());
        assertEquals("silks/1.png", ((LiveSportMarketItem) adapter.getItems().get(0)).getSilkPath());
    }

    @Test
    public void liveUpdateChangesThePriceOfItsRow() {
        subscribe(1002, 11);
        TemplateMarketItem matchBetting = (TemplateMarketItem) adapter.getItems().get(0);
        String before = matchBetting.getOutcome(0).getPriceString();
        SocketStandIn.await(() -> !lives.isEmpty());
        adapter.onLive(lives.get(0));
        assertNotEquals(before, matchBetting.getOutcome(0).getPriceString());
        assertEquals(1, matchBetting.getOutcome(0).consumePriceChange());
    }
}
