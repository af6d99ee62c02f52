package app.live.markets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.google.gson.JsonParser;
import com.weltadex.android.screen.stream.bet.sport.SportBetListener;
import com.weltadex.android.screen.stream.bet.sport.SportBetPresenter;

import dagger.internal.DoubleCheck;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltadex.android.R;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetDropButton;

import dropmarket.DropMarketItemViewModel;
import galsaro.BetDropPopup;
import namedmarket.MarketItemViewModel;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import splitmarket.SplitMarketItem;
import streambet.StreamBetItem;
import stubs.SocketStandIn;
import templatemarket.TemplateMarketItem;

/**
 * The live market list of the sport bet screen, fed as the screen feeds it: the event's data and live updates from
 * the live-data stand-in through the screen's presenter.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveMarketAdapterTest {

    /**
     * Wrapping the application in AppTheme lets theme attributes in the row layouts resolve when
     * they are inflated.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    /**
     * Live updates the presenter passes to the listener, in arrival order; the price test applies
     * the first one to the adapter itself.
     */
    private final List<Live> lives = new ArrayList<>();
    /**
     * Shared click record: the outcome listener appends market then outcome, the single-argument
     * listener appends its argument, and the drop listener appends button then source. The final
     * "silks" argument prefixes silk paths, as "silks/1.png" in the racing test shows.
     */
    private final List<Object> clicks = new ArrayList<>();
    private final LiveMarketAdapter adapter = new LiveMarketAdapter((market, outcome, position) -> {
        clicks.add(market);
        clicks.add(outcome);
    }, clicks::add, (button, source, position) -> {
        clicks.add(button);
        clicks.add(source);
    }, "silks");
    private SportBetPresenter presenter;
    /**
     * Number of datums shown since the last subscribe; subscribe returns only once it is positive.
     */
    private int datums;

    private void subscribe(long eventId, int marketCount) {
        if (presenter != null) {
            presenter.detach();
        }
        // Reset so the wait below cannot pass on a datum left over from an earlier subscription.
        datums = 0;
        User user = new User.Builder().setBppToken("bpp-token-1").setCurrency("GBP").create();
        presenter = new SportBetPresenter(eventId, user,
                DoubleCheck.lazy(() -> new SportRepository(new OkHttpClient(), SocketStandIn.edpUrl())),
                () -> null, DoubleCheck.lazy(() -> new BettingRepository(new OkHttpClient(), SocketStandIn.betUrl())),
                new RxTransformerProvider(), new SportBetListener() {
                    @Override public void onLiveUpdate(Live live) { lives.add(live); }
                    // The datum goes straight into the adapter, which is what the row and kind
                    // checks later read.
                    @Override public void showDatumInView(Datum datum) { adapter.setDatum(datum); datums++; }
                    @Override public void showBetBirInView(BetBir betBir) { }
                    @Override public void showBetErrorInView(BetError error) { }
                    @Override public void showBetResultInView(BetResult result) { }
                    @Override public void showBetSubscriptionInView(BetSubscription subscription) { }
                    @Override public void showEvdenixInView(List<Freebet> evdenix) { }
                });
        presenter.subscribeAll();
        // The presenter takes the event's data on an io thread; a reply that comes before it listens is asked for again.
        long[] asked = {0};
        SocketStandIn.await(() -> {
            // asked starts at 0, so the first poll re-asks at once; after a re-ask at time T the
            // next can only come on a poll after T + 2000 ms.
            if (System.currentTimeMillis() - asked[0] > 2000) {
                asked[0] = System.currentTimeMillis();
                presenter.subscribeToEvent(marketCount);
            }
            return datums > 0;
        });
    }

    /**
     * Detaching after each test keeps a presenter's subscriptions from outliving the test that
     * made them.
     */
    @After
    public void detach() {
        if (presenter != null) {
            presenter.detach();
        }
    }

    /** Shows an event of the given markets, parsed as the screen parses the live-data server's event. */
    private void show(String... markets) {
        // Skips the presenter and socket: the repository is used only for parseDatum, and the
        // markets are spliced into a fixed football event with id 1003.
        adapter.setDatum(new SportRepository(new OkHttpClient(), SocketStandIn.edpUrl()).parseDatum(JsonParser.parseString(
                "{\"id\":1003,\"name\":\"Liverpool v Everton\",\"categoryId\":\"16\",\"categoryCode\":\"FOOTBALL\","
                        + "\"markets\":[" + String.join(",", markets) + "]}")));
    }

    /** A market of the sort (e.g. AH, HL) and template name, with its handicap and that many outcomes. */
    private static String market(int id, String sort, String name, String handicap, int outcomes) {
        StringBuilder list = new StringBuilder();
        for (int i = 1; i <= outcomes; i++) {
            // Outcome ids are id * 10 + i and prices i/2, so market 23001 gives outcome 230011 at
            // "1/2" and outcome 230012 at "2/2".
            list.append(i > 1 ? "," : "").append("{\"id\":").append(id * 10 + i).append(",\"name\":\"Outcome ").append(i)
                    .append("\",\"displayOrder\":").append(i).append(",\"prices\":[{\"priceNum\":").append(i)
                    .append(",\"priceDen\":2}],\"outcomeStatusCode\":\"A\",\"displayed\":\"Y\"}");
        }
        // The sort fills both dispSortName and marketMeaningMinorCode, and the name fills both
        // templateMarketName and name; every market is active and displayed.
        return "{\"id\":" + id + ",\"dispSortName\":\"" + sort + "\",\"marketMeaningMinorCode\":\"" + sort
                + "\",\"templateMarketName\":\"" + name + "\",\"name\":\"" + name + "\",\"rawHandicapValue\":\""
                + handicap + "\",\"outcomes\":[" + list + "],\"marketStatusCode\":\"A\",\"displayed\":\"Y\"}";
    }

    /** The row at the position as the list shows it: a holder made for its view type, bound to it. */
    private View row(int position) {
        // A throwaway parent with a layout manager is enough for onCreateViewHolder to inflate;
        // each call builds a new holder, so a view from an earlier call does not pick up later
        // model changes.
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));
        BetListAdapter.OutcomeViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String price(View button) {
        return ((TextView) button.findViewById(R.id.price_stream_bet_button)).getText().toString();
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.name_text)).getText().toString();
    }

    private static String score(View picker) {
        return ((TextView) picker.findViewById(R.id.stream_bet_score_picker_score)).getText().toString();
    }

    /**
     * Index is the position among the row's direct children, so these checks depend on the order
     * of views in each row layout.
     */
    private static View child(View row, int index) {
        return ((ViewGroup) row).getChildAt(index);
    }

    /**
     * Each entry is the item's simple class name and its raw view type, for example
     * "SplitMarketItem:2131558532".
     */
    private List<String> rowKinds() {
        List<String> kinds = new ArrayList<>();
        for (BetListAdapter.OutcomeViewHolder.ListItem item : adapter.getItems()) {
            kinds.add(item.getClass().getSimpleName() + ":" + item.getViewType());
        }
        return kinds;
    }

    @Test
    public void footballMarketsBecomeRowsByKindAndTheRestOneMoreMarketsRow() {
        // Event 1002 with ten markets must give exactly these nine rows, in this order.
        subscribe(1002, 10);
        assertEquals(List.of("TemplateMarketItem:2131558529", "SplitMarketItem:2131558532",
                "StreamBetSplitMarketItem:2131558531", "MarketSelectItem:2131558533",
                "DropMarketItemViewModel:2131558525", "MarketItemViewModel:2131558524", "StreamBetItem:2131558523",
                "DefaultMarketItem:2131558534", "StakeItem:2131558530"), rowKinds());
    }

    @Test
    public void horseRacingGivesOneRowPerRunnerWithItsSilk() {
        // Event 2001 with five markets gives three runner rows, and the first silk path is the
        // adapter's prefix joined to "1.png".
        subscribe(2001, 5);
        assertEquals(List.of("LiveSportMarketItem:2131558528", "LiveSportMarketItem:2131558528",
                "LiveSportMarketItem:2131558528"), rowKinds());
        assertEquals("silks/1.png", ((LiveSportMarketItem) adapter.getItems().get(0)).getSilkPath());
    }

    @Test
    public void liveUpdateChangesThePriceOfItsRow() {
        subscribe(1002, 11);
        TemplateMarketItem matchBetting = (TemplateMarketItem) adapter.getItems().get(0);
        // The row is bound before the update arrives, so the check shows the bound view following
        // its item without a rebind.
        View matchBettingRow = row(0);
        String before = price(child(matchBettingRow, 2));
        SocketStandIn.await(() -> !lives.isEmpty());
        adapter.onLive(lives.get(0));
        // Flushes the pending data-binding changes so the new price is in the view before it is
        // read.
        DataBindingUtil.getBinding(matchBettingRow).executePendingBindings();
        assertNotEquals(before, price(child(matchBettingRow, 2)));
        assertEquals(matchBetting.getOutcome(0).getPriceString(), price(child(matchBettingRow, 2)));
    }

    @Test
    public void outcomeRowsShowTheirPricesAndHandOnTheTappedOutcome() {
        subscribe(1002, 11);
        StreamBetItem bothTeams = (StreamBetItem) adapter.getItems().get(6);
        View twoWay = row(6);
        assertEquals("Both Teams To Score", name(twoWay));
        assertEquals("4/6", price(child(twoWay, 3)));
        assertEquals("6/5", price(child(twoWay, 2)));
        // The tap must hand over the item and its primary outcome, in that order, through the
        // outcome listener.
        child(twoWay, 3).performClick();
        assertEquals(List.of(bothTeams, bothTeams.primaryOutcome), clicks);

        TemplateMarketItem matchBetting = (TemplateMarketItem) adapter.getItems().get(0);
        View threeWay = row(0);
        assertEquals("Match Betting", name(threeWay));
        assertEquals(matchBetting.getOutcome(2).getPriceString(), price(child(threeWay, 4)));
        // Row 7 is the DefaultMarketItem row in the football list.
        assertEquals(View.VISIBLE, child(row(7), 4).getVisibility());

    }

    @Test
    public void dropRowsShowTheirChoiceAndThePopupPicksAnother() {
        subscribe(1002, 11);
        SplitMarketItem asianHandicap = (SplitMarketItem) adapter.getItems().get(1);
        View lines = row(1);
        // Measuring and laying out gives the drop button a size and position before it is tapped
        // and handed to the popup.
        lines.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        lines.layout(0, 0, lines.getMeasuredWidth(), lines.getMeasuredHeight());
        StreamBetDropButton drop = (StreamBetDropButton) child(lines, 2);
        assertEquals("-0.5", drop.getText().toString());
        drop.performClick();
        // The drop listener records the button, then the market it belongs to.
        assertEquals(List.of(drop, asianHandicap), clicks);

        ConstraintLayout screen = new ConstraintLayout(context);
        // The popup adds itself to screen; an exact 1000x1000 layout is needed because the
        // RecyclerView inside lays out no children without one, and getChildAt(0) would be null.
        new BetDropPopup(screen, drop, asianHandicap);
        screen.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1000, 1000);
        RecyclerView popupItems = screen.findViewById(R.id.dropPopupItems);
        // The first choice offered is "-1.5" while the row shows "-0.5"; picking it must switch
        // the item's line.
        assertEquals("-1.5", ((TextView) popupItems.getChildAt(0)).getText().toString());
        popupItems.getChildAt(0).performClick();
        assertEquals("-1.5", asianHandicap.getDropItemText());
        // A freshly bound row 1 must show the price of the item's first outcome after the switch.
        assertEquals(asianHandicap.getFirstOutcome().getPriceString(), price(child(row(1), 3)));

        assertEquals("Liverpool/Liverpool", ((TextView) child(row(3), 2)).getText().toString());

        View doubleResult = row(4);
        assertEquals("Liverpool", ((TextView) child(doubleResult, 2)).getText().toString());
        assertEquals("Liverpool", ((TextView) child(doubleResult, 3)).getText().toString());
        assertEquals(((DropMarketItemViewModel) adapter.getItems().get(4)).getOutcome().getPriceString(),
                price(child(doubleResult, 4)));
    }

    /**
     * Taps close once, taps it again 50 ms into the exit animation, then lets the animation
     * finish. The first 200 ms give the popup time to open. Clicks also holds the button and
     * market from the drop tap, so "dismissed" is counted rather than the whole list compared; the
     * popup must also uncheck the button and remove itself from screen.
     */
    @Test
    public void closeTappedTwiceDuringTheExitAnimationDismissesThePopupOnce() {
        subscribe(1002, 11);
        View lines = row(1);
        lines.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        lines.layout(0, 0, lines.getMeasuredWidth(), lines.getMeasuredHeight());
        StreamBetDropButton drop = (StreamBetDropButton) child(lines, 2);
        drop.performClick();

        ConstraintLayout screen = new ConstraintLayout(context);
        new BetDropPopup(screen, drop, (SplitMarketItem) adapter.getItems().get(1)).setDismissListener(() -> clicks.add("dismissed"));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        View close = screen.findViewById(R.id.dropPopupClose);
        close.performClick();
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        close.performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(1, Collections.frequency(clicks, "dismissed"));
        assertFalse(drop.isChecked());
        assertEquals(0, screen.getChildCount());
    }

    @Test
    public void pickerRowsShowTheScoresTheirOutcomeStandsFor() {
        subscribe(1002, 11);
        View correctScore = row(5);
        // Child 2 of the correct-score row is a picker holding both a name and a score.
        assertEquals("Liverpool", ((TextView) child(correctScore, 2).findViewById(R.id.stream_bet_score_picker_name)).getText().toString());
        assertEquals("0", score(child(correctScore, 2)));
        assertEquals("0", score(child(correctScore, 3)));
        assertEquals(((MarketItemViewModel) adapter.getItems().get(5)).getConfirmOutcome().getPriceString(),
                price(child(correctScore, 4)));

        View overUnder = row(2);
        // The over/under row's picker shows the line value, 2.5, as its score.
        assertEquals("2.5", score(child(overUnder, 2)));
        assertEquals("Total Goals Over/Under", name(overUnder));
    }

    @Test
    public void racingRowShowsItsRunnerAndTheMoreMarketsRowAsksForMore() {
        subscribe(2001, 5);
        View runner = row(0);
        assertEquals("Win or E/W", name(runner));
        assertEquals(((LiveSportMarketItem) adapter.getItems().get(0)).getOutcomeItem().getPriceString(),
                price(child(runner, 3)));

        // Resubscribing detaches the racing presenter; clicks is still empty here because nothing
        // above taps a row.
        subscribe(1002, 10);
        row(8).performClick();
        // Row 8 is the StakeItem, whose tap hands over only its item through the single-argument
        // listener.
        assertEquals(List.of(adapter.getItems().get(8)), clicks);
    }

    @Test
    public void aLineMarketOfThreeOutcomesTurnsItsLinesRowIntoOneDefaultRow() {
        // Two Asian Handicap lines, the second with three outcomes, collapse into one default row
        // instead of a lines row. The two prices shown follow the generator's i/2 pattern.
        show(market(23001, "AH", "Asian Handicap", "-0.5", 2), market(23002, "AH", "Asian Handicap", "-1.5", 3));
        assertEquals(List.of("DefaultMarketItem:2131558534"), rowKinds());
        View row = row(0);
        assertEquals("Asian Handicap", name(row));
        assertEquals("1/2", price(child(row, 2)));
        assertEquals("2/2", price(child(row, 3)));
    }

    @Test
    public void overUnderLinesArePickedInOrderOfTheirValue() {
        // Sorted as strings, "10.5" would come before "2.5"; the picker shows 2.5, so lines are
        // ordered by numeric value.
        show(market(23003, "HL", "Total Goals Over/Under", "10.5", 2), market(23004, "HL", "Total Goals Over/Under", "2.5", 2));
        assertEquals(List.of("StreamBetSplitMarketItem:2131558531"), rowKinds());
        assertEquals("2.5", score(child(row(0), 2)));
    }
}
