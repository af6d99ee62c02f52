/*
 * Drives the virtual-betting screen end to end under Robolectric. Each test launches the main
 * screen against the REST and socket servers, fires the page's virtual selection through the
 * NativeBridge interface, and builds VirtualBetActivity from the intent the main screen started.
 * Helpers lay out the bet list to reach a row and tap the first runner's price, the quick stakes
 * and Bet. Anything the screen returns is handed to the main screen by the test, and its effect is
 * read as the JavaScript last evaluated in the shadow WebView.
 */
package com.weltadex.android.screen.stream.bet.virtual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.HorseRaceBindingFactory;
import app.databinding.RacingBetItemBinding;
import app.virtual.outcome.BaseOutcomeItem;
import com.weltadex.android.screen.stream.bet.virtual.adapter.market.group.VirtualGroupMarket;
import app.databinding.StreamBetDropRowBinding;

import com.weltadex.android.MainActivity;
import com.weltadex.android.R;
import com.weltadex.android.SoftwareKeyStore;
import com.weltadex.android.Start;
import com.weltadex.android.data.web.localStorage.model.User;
import com.weltadex.android.screen.main.BaseMainActivity;
import com.weltadex.android.screen.stream.StreamPlayerService;
import com.weltadex.android.screen.stream.bet.virtual.adapter.sport.VirtualSportAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWebView;

import racing.SportMarketAdapter;
import standin.rest.RestStandIn;
import stubs.SocketStandIn;
import web.bridge.NativeWebBridge;

/**
 * The page's virtual selection opens the virtual screen from the main screen, which feeds it from the
 * live-data and betting stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class VirtualBetScreenTest {

    private RestStandIn standIn;
    private MainActivity main;
    private ShadowWebView web;
    /**
     * Calling its methods does what the page's JavaScript would do when it calls the app.
     */
    private NativeWebBridge page;

    @Before
    public void start() throws Exception {
        SoftwareKeyStore.install();
        // Called only for its side effect: it starts the socket servers and sets the standin.edpms
        // and standin.remotebetslipms properties, which the REST server started next reads for
        // EDPMS and REMOTEBETSLIPMS.
        SocketStandIn.edpUrl();
        standIn = Start.serve();
        main = (MainActivity) Start.launch(null);
        Start.settle(1500);
        web = shadowOf(Start.webView(main));
        page = (NativeWebBridge) web.getJavascriptInterface("NativeBridge");
    }

    @After
    public void stop() {
        // The current user is static on the companion, so it is cleared here to stop one test's
        // login from carrying into the next.
        BaseMainActivity.Companion.setCurrentUser(null);
        standIn.stop();
    }

    /** The page's virtual selection; the system's sticky connectivity broadcast reaches the screen as it starts. */
    private VirtualBetActivity select(String sportId, String eventId) throws Exception {
        page.onVirtualsSelected(sportId, eventId);
        Start.settle(800);
        // The main screen asks for the virtual screen for a result, but Robolectric does not
        // launch it, so the test checks the class and keeps the intent to build the activity
        // itself.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(VirtualBetActivity.class.getName(), started.intent.getComponent().getClassName());
        Application app = RuntimeEnvironment.getApplication();
        // Gives the cache directory's StatFs 1000 blocks in total, 1000 free and 1000 available
        // before the screen starts.
        ShadowStatFs.registerStats(app.getCacheDir(), 1000, 1000, 1000);
        // Any bindService for StreamPlayerService is answered with the binder of this service,
        // which is created here through Robolectric.
        StreamPlayerService service = Robolectric.buildService(StreamPlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StreamPlayerService.class),
                service.onBind(StreamPlayerService.Companion.createIntent(app)));
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // setup runs create, start, postCreate, resume and visible, so the screen comes back fully
        // started.
        return Robolectric.buildActivity(VirtualBetActivity.class, started.intent).setup().get();
    }

    private static View row(VirtualBetActivity screen, int position) {
        RecyclerView list = screen.binding.virtualBetList.recyclerView;
        // findViewHolderForAdapterPosition finds only rows that are laid out, so the list is
        // scrolled and given an exact 4000 x 300 layout first. A row that is still unbound would
        // give null and a NullPointerException.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 300);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the first runner's price, puts the quick stake on it and presses Bet. */
    private static void betOnFirstRunner(VirtualBetActivity screen, boolean eachWay, int... quickStakes) {
        ((RacingBetItemBinding) DataBindingUtil.getBinding(row(screen, 1))).betButton.performClick();
        // Runs the work the tap posted, so the betting view is filled before the each-way box and
        // stakes are set.
        ShadowLooper.idleMainLooper();
        if (eachWay) {
            screen.binding.virtualBettingView.getEachWayCheckbox().setChecked(true);
        }
        for (int quickStake : quickStakes) {
            // Each value is used as a view id in the quick-stake view and clicked once, and
            // repeats add up: in the balance test three clicks on 20 give a stake of 60.
            screen.binding.quickStakeView.findViewById(quickStake).performClick();
        }
        screen.binding.virtualBettingView.findViewById(R.id.betButton).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pageSelectionShowsTheEventThenTheSportsAndAGuestsBetAsksTheMainScreenForLogin() throws Exception {
        VirtualBetActivity screen = select("287", "3001");
        SocketStandIn.await(() -> screen.getMarketAdapter() != null);
        assertEquals("Match Betting", text(row(screen, 1), R.id.name));

        screen.binding.upcomingView.performClick();
        // Waits for all three sports before reading the second one, the 15:05 race.
        SocketStandIn.await(() -> screen.getSportAdapter() != null && screen.getSportAdapter().getItemCount() == 3);
        VirtualSportAdapter sports = screen.getSportAdapter();
        assertEquals("15:05 Virtual Downs", sports.getItems().get(1).getSport().getDatum().getName());

        // Tapping that sport swaps in a SportMarketAdapter, whose row 1 holds the first runner.
        row(screen, 1).performClick();
        SocketStandIn.await(() -> screen.getMarketAdapter() instanceof SportMarketAdapter);
        assertEquals("Lucky Star", ((RacingBetItemBinding) DataBindingUtil.getBinding(row(screen, 1))).subtitleView.getText().toString());

        // A guest's bet is not placed. The screen finishes and asks, through
        // EXTRA_VIRTUAL_OPEN_LOGIN, for the main screen to log the user in.
        betOnFirstRunner(screen, false, 5);
        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        assertTrue(result.getBooleanExtra(VirtualBetActivity.EXTRA_VIRTUAL_OPEN_LOGIN, false));

        // The test delivers the screen's result to the main screen, which then tells the page to
        // open its login dialog.
        shadowOf(main).receiveResult(new Intent(main, VirtualBetActivity.class), Activity.RESULT_OK, result);
        assertEquals("window.openLoginDialog(false, false);", web.getLastEvaluatedJavascript());
    }

    @Test
    public void aSportPickedOnTheScreenReachesThePageWhenAPortraitTurnClosesIt() throws Exception {
        VirtualBetActivity screen = select("287", "3001");
        SocketStandIn.await(() -> screen.getMarketAdapter() != null);
        screen.binding.upcomingView.performClick();
        SocketStandIn.await(() -> screen.getSportAdapter() != null && screen.getSportAdapter().getItemCount() == 3);
        row(screen, 1).performClick();

        // +port switches the resources to portrait. The activity is told of the change directly,
        // and that finishes it.
        RuntimeEnvironment.setQualifiers("+port");
        screen.onConfigurationChanged(new Configuration(screen.getResources().getConfiguration()));
        assertTrue(screen.isFinishing());
        shadowOf(main).receiveResult(new Intent(main, VirtualBetActivity.class), Activity.RESULT_OK, shadowOf(screen).getResultIntent());

        // 285 is the sport the user picked in the list, not the 287 the page selected, so the page
        // learns of the change.
        assertTrue(web.getLastEvaluatedJavascript().contains("'virtualSportSelected',\n{ detail: '285'}"));
    }

    /** The user the main screen read from the page's storage after the page's login. */
    private static void logIn(String bppToken) {
        // The tests tell the server's users apart by bpp token: bpp-token-2 has no free bets,
        // while bpp-token-1 gets free bets over the betting socket.
        BaseMainActivity.Companion.setCurrentUser(new User.Builder().setName("jane").setSessionToken("session-1")
                .setBppToken(bppToken).setCurrency("GBP").setCurrencySymbol("£").setBalance(50f).create());
    }

    @Test
    public void loggedInEachWayBetPlacesAndShowsTheReceipt() throws Exception {
        logIn("bpp-token-1");
        VirtualBetActivity screen = select("285", "3002");
        SocketStandIn.await(() -> screen.getMarketAdapter() instanceof SportMarketAdapter);

        // One click on quick stake 5 with each way checked gives a total of 10, because each way
        // doubles the stake.
        betOnFirstRunner(screen, true, 5);
        // The switcher shows child 1, the receipt, once the bet is accepted. On an error it stays
        // on child 0.
        SocketStandIn.await(() -> screen.binding.switcherView.getDisplayedChild() == 1);
        assertTrue(screen.binding.betIdView.getText().toString().contains("O/"));
        assertEquals(10f, screen.binding.virtualBettingView.getTotalStake(), 0f);
    }

    @Test
    public void aBetOverTheBalanceShowsTheServersErrorAndKeepsTheSlip() throws Exception {
        // a user without free bets
        logIn("bpp-token-2");
        VirtualBetActivity screen = select("285", "3002");
        SocketStandIn.await(() -> screen.getMarketAdapter() instanceof SportMarketAdapter);

        // Three clicks of 20 make a stake of 60, which is more than the balance of 50 set in
        // logIn.
        betOnFirstRunner(screen, false, 20, 20, 20);
        SocketStandIn.await(() -> screen.binding.errorView.getText().length() > 0);
        assertEquals("Insufficient funds", screen.binding.errorView.getText().toString());
        assertEquals(0, screen.binding.switcherView.getDisplayedChild());
        assertEquals(60f, screen.binding.virtualBettingView.getStake(), 0f);
        assertFalse(screen.binding.freebetButton.hasEvdenix());
    }

    @Test
    public void aDropRowsPopupOffersTheOtherOutcomesAndThePickedOneGoesOnItsBetButton() throws Exception {
        VirtualBetActivity screen = select("287", "3001");
        SocketStandIn.await(() -> screen.getMarketAdapter() != null);
        // Row 2 is a drop-down market, and its button shows the outcome currently chosen.
        StreamBetDropRowBinding totalGoals = (StreamBetDropRowBinding) DataBindingUtil.getBinding(row(screen, 2));
        assertEquals("0 Goals", totalGoals.streamBetDropButton.getText().toString());

        totalGoals.streamBetDropButton.performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView popup = screen.binding.contentLayout.findViewById(R.id.dropPopupItems);
        assertEquals(3, popup.getAdapter().getItemCount());
        // The popup list needs its own exact 400 x 600 layout before its rows have view holders to
        // click.
        popup.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        popup.layout(0, 0, 400, 600);
        // Picking position 1 chooses 2 Goals. That replaces the button's text and puts that
        // outcome's 2/1 price on the bet button.
        popup.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("2 Goals", totalGoals.streamBetDropButton.getText().toString());
        assertEquals("2/1", ((TextView) totalGoals.streamBetButton.findViewById(R.id.price_stream_bet_button)).getText().toString());
    }

    @Test
    public void boxingSplitsSecondsSurvivedIntoGroupsOfThreeAndItsPickerStartsOnTheFirstOutcome() throws Exception {
        VirtualBetActivity screen = select("901", "3003");
        SocketStandIn.await(() -> screen.getMarketAdapter() != null);
        // Item 1 of the market adapter is a grouped market. Its inner adapter holds two groups,
        // and the second group starts at the outcome 40.
        VirtualGroupMarket groups = (VirtualGroupMarket) screen.getMarketAdapter().getItems().get(1);
        assertEquals(2, groups.adapter.getItemCount());
        assertEquals("40", ((BaseOutcomeItem) groups.adapter.items.get(1)).getFirstOutcomeItem().getOutcome().getName());

        // Row 2 is bound as a two-button picker that starts on the first outcome, 30s, next to
        // KO'd.
        HorseRaceBindingFactory picker = (HorseRaceBindingFactory) DataBindingUtil.getBinding(row(screen, 2));
        assertEquals("30s", picker.firstButton.getText().toString());
        assertEquals("KO'd", picker.secondButton.getText().toString());
    }

    @Test
    public void theBettingSocketsFreeBetsArePickedFromTheSheetForTheSlip() throws Exception {
        logIn("bpp-token-1");
        VirtualBetActivity screen = select("285", "3002");
        SocketStandIn.await(() -> screen.getMarketAdapter() instanceof SportMarketAdapter);
        ((RacingBetItemBinding) DataBindingUtil.getBinding(row(screen, 1))).betButton.performClick();
        // Waits until the free bets sent over the betting socket reach the free-bet button.
        SocketStandIn.await(() -> screen.binding.freebetButton.hasEvdenix());

        screen.binding.freebetButton.performClick();
        // Idles the looper for one second so the sheet has opened before its list is looked up.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        RecyclerView sheet = screen.binding.contentLayout.findViewById(R.id.freebet_recycler);
        sheet.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        sheet.layout(0, 0, 400, 600);
        // Picking position 1 of the sheet puts free bet fb-2 on the slip.
        sheet.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        assertEquals("fb-2", screen.binding.virtualBettingView.getFreebet().getId());
    }
}
