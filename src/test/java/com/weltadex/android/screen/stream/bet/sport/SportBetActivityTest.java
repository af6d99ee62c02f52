package com.weltadex.android.screen.stream.bet.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltadex.android.MainActivity;
import com.weltadex.android.R;
import com.weltadex.android.SoftwareKeyStore;
import com.weltadex.android.Start;
import com.weltadex.android.data.web.localStorage.model.User;
import com.weltadex.android.screen.main.BaseMainActivity;
import com.weltadex.android.screen.stream.StreamBundle;
import com.weltadex.android.screen.stream.StreamPlayerService;
import com.weltadex.android.screen.stream.bet.sport.view.KeypadView;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetDropButton;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetRecyclerView;

import androidx.recyclerview.widget.RecyclerView;

import app.evdenix.FreebetPickerDialog;

import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import standin.rest.RestStandIn;
import stubs.SocketStandIn;
import web.bridge.NativeWebBridge;

/**
 * The sport bet screen, started from the mini player (or with the intent it builds for a stream with betting),
 * against the live-data and quick-bet stand-ins and the configuration the app loads at its start.
 */
@RunWith(RobolectricTestRunner.class)
public class SportBetActivityTest {

    /**
     * Keypad keys in screen order, three per row from the top: index i sits in column i % 3 and
     * row i / 3. For example, '.' at index 9 is bottom left and 'B' at index 11 is bottom right.
     */
    private static final String KEYS = "123456789.0B";
    private RestStandIn standIn;
    /**
     * The screen under test, set by open and read by every helper below.
     */
    private SportBetBaseActivity activity;

    private MainActivity main;

    @Before
    public void start() throws Exception {
        SocketStandIn.edpUrl();
        SoftwareKeyStore.install();
        standIn = Start.serve();
        main = (MainActivity) Start.launch(null);
        Start.settle(1500);
        Application app = RuntimeEnvironment.getApplication();
        ShadowStatFs.registerStats(app.getCacheDir(), 1000, 1000, 1000);
        // The binder of a created service is registered for the service's component, so the
        // screen's bindService connects without a real service start.
        StreamPlayerService service = Robolectric.buildService(StreamPlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StreamPlayerService.class),
                service.onBind(StreamPlayerService.Companion.createIntent(app)));
    }

    @After
    public void stop() {
        standIn.stop();
    }

    /** Category, class and type ids of the page's event details, as the stream-and-bet configuration lists them. */
    private static final String FOOTBALL = "\"categoryId\":16,\"classId\":100,\"typeId\":442";
    private static final String RACING = "\"categoryId\":21,\"classId\":223,\"typeId\":1";

    /**
     * A balance of 50 sits below the 1000 stake of the insufficient-funds test, and the £ symbol
     * is what the slip and receipt amounts start with.
     */
    private static final User USER = new User.Builder().setBppToken("bpp-token-1").setCurrency("GBP")
            .setCurrencySymbol("£").setBalance(50f).create();

    /** Opens the screen with the intent the mini player starts for a stream with betting. */
    private void open(long eventId, String category, String name) {
        StreamBundle bundle = new StreamBundle("https://127.0.0.1:9/live.m3u8", category, "/event/" + eventId, "",
                eventId, USER, true, "", name, "IGM");
        open(SportBetActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), bundle));
    }

    private void open(Intent intent) {
        // setup takes the activity through its lifecycle to visible. The wait then holds until a
        // price button is shown in the list, so every test starts with the markets already in it.
        activity = (SportBetBaseActivity) Robolectric.buildActivity(SportBetActivity.class, intent).setup().get();
        SocketStandIn.await(() -> find(activity.betList, v -> v.getId() == R.id.price_stream_bet_button) != null);
    }

    /** The page shows the event's video with betting; the device turns to landscape and the mini player goes full screen. */
    private NativeWebBridge openFromTheMiniPlayer(long eventId, String category, String ids) throws Exception {
        // the logged-in user, as the main screen reads it from the page's storage at login
        BaseMainActivity.Companion.setCurrentUser(USER);
        // The event page loads in the main web view; its bridge then reports the stream and the
        // event details as the page's script would.
        main.webView.loadUrl(main.urlHandler.getAbsoluteUrlPath("/en/sports/event/" + eventId));
        // The object registered under the name NativeBridge is the one the page's script calls, so
        // calling it here acts for the page.
        NativeWebBridge page = (NativeWebBridge) shadowOf(Start.webView(main)).getJavascriptInterface("NativeBridge");
        page.showVideoStreamV2(standIn.streamUrl(String.valueOf(eventId)), eventId, category, "IGM");
        // The details JSON is the ids plus the event id wrapped in braces, for football
        // {"categoryId":16,"classId":100,"typeId":442,"eventId":1001}.
        page.onEventDetailsStreamAvailable("{" + ids + ",\"eventId\":" + eventId + "}");
        Start.settle(1500);
        // The turn to landscape needs both the new qualifiers and the configuration change passed
        // to the activity and its decor view; the settle afterwards lets main start the bet
        // screen.
        RuntimeEnvironment.setQualifiers("+land");
        Configuration config = new Configuration(main.getResources().getConfiguration());
        main.onConfigurationChanged(config);
        main.getWindow().getDecorView().dispatchConfigurationChanged(config);
        Start.settle(300);
        // Main starts the screen for result, and the test opens that very intent, so its extras
        // are the ones main built.
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SportBetActivity.class.getName(), started.getComponent().getClassName());
        open(started);
        return page;
    }

    /**
     * Depth-first, a parent before its children, returning the first shown view that matches, or
     * null if none does. isShown is false for any view under a hidden parent, so hidden branches
     * are walked but never match.
     */
    private static View find(View view, Predicate<View> match) {
        if (view.isShown() && match.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View text(View root, String text) {
        // contentEquals compares the characters of the view's CharSequence, so styled text still
        // matches a plain label.
        return find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /** Picks an outcome in the market list the way a tap on its button (shown by its name or price) does. */
    private void pick(String label) throws Exception {
        ((View) text(activity.betList, label).getParent()).performClick();
        // The click goes to the parent of the label, the button that holds the text, and the wait
        // gives it 600 ms before the caller reads the slip.
        Start.settle(600);
    }

    /** Taps keys on the keypad as drawn on screen (3 columns, 4 rows). */
    private void type(String keys) {
        KeypadView keypad = activity.keypadView;
        // The keypad is drawn once into an off-screen bitmap of its own size before any touch, the
        // same drawing pass a frame on screen would run.
        keypad.draw(new Canvas(Bitmap.createBitmap(keypad.getWidth(), keypad.getHeight(), Bitmap.Config.ARGB_8888)));
        for (char key : keys.toCharArray()) {
            int i = KEYS.indexOf(key);
            // The touch lands at the centre of the key's cell. For example, '0' at index 10 is
            // column 1, row 3, giving x = 1.5 × width / 3 and y = 3.5 × height / 4.
            float x = (i % 3 + 0.5f) * keypad.getWidth() / 3, y = (i / 3 + 0.5f) * keypad.getHeight() / 4;
            long now = SystemClock.uptimeMillis();
            // A down and, 50 ms later, an up at the same point make one tap per key.
            keypad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            keypad.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    /** Opens the free bet picker from the slip, taps its first free bet and confirms it. */
    private void pickFirstFreeBet() throws Exception {
        activity.bettingView.evdenixLinearLayout.performClick();
        Start.settle(300);
        FreebetPickerDialog picker = (FreebetPickerDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(FreebetPickerDialog.TAG);
        RecyclerView list = picker.requireView().findViewById(R.id.recycler_list);
        // The dialog's list is measured and laid out at 800 × 1200 by hand; until a layout pass
        // runs, findViewHolderForAdapterPosition(0) has no holder to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1200);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        picker.requireView().findViewById(R.id.dialog_btn_confirm).performClick();
        Start.settle(300);
    }

    @Test
    public void eventMarketsThenPickedOutcomeAndTypedStakePlaceABetWhoseReceiptShowsStakeAndReturns() throws Exception {
        NativeWebBridge page = openFromTheMiniPlayer(1001, "FOOTBALL", FOOTBALL);
        assertEquals("ARSENAL V CHELSEA", text(activity.titleTextView));
        assertNotNull(text(activity.betList, "Match Betting"));
        // the live update moves Arsenal to 13/8, a price whose returns use a listed multiplier
        SocketStandIn.await(() -> text(activity.betList, "13/8") != null);

        pick("Arsenal");
        assertEquals("Arsenal", text(activity.bettingView.outcomeNameTextView));
        type("10");
        assertEquals("£ 10", text(activity.bettingView.stakeTextView));
        // The slip's 26.20 is the stake times the listed multiplier for 13/8, while the receipt
        // below shows 26.25, which is 10 × (1 + 13/8).
        assertEquals("£ 26.20", text(activity.bettingView.returnsTextView));

        activity.bettingView.betButton.performClick();
        SocketStandIn.await(() -> activity.receiptView.isShown());
        // The receipt's stake text starts with a space before the symbol.
        assertEquals(" £10.00", text(activity.receiptView.findViewById(R.id.extra_text)));
        assertEquals("£26.25", text(activity.receiptView.findViewById(R.id.potential_text)));
        assertEquals("13/8", text(activity.receiptView.findViewById(R.id.price_text)));
        assertEquals("Bet placed", text(activity.receiptView.findViewById(R.id.status_text)));
        assertTrue(activity.betIdView.getText().toString().contains("O/"));
        // the bet asks the page for the balance, and the page's answer reaches the screen
        page.onBalanceChanged("40.00");
        Start.settle(100);
        // The page's balance comes back with the user's symbol and two decimal places.
        assertEquals("£40.00", text(activity.balanceButton));

        activity.receiptView.findViewById(R.id.done_button).performClick();
        Start.settle(300);
        // Done hides the switcher that holds the slip and receipt, and leaves the list enabled
        // again.
        assertEquals(View.GONE, activity.betContentSwitcher.getVisibility());
        assertTrue(activity.betList.isEnabled());
    }

    @Test
    public void doneOnTheReceiptAndClearOnTheSlipShowTheListAgainForAnEventWithOnlyAPriceUpdate() throws Exception {
        openFromTheMiniPlayer(1002, "FOOTBALL", FOOTBALL);
        // Waits for the live price 6/5 before picking, so the slip takes the updated price.
        SocketStandIn.await(() -> text(activity.betList, "6/5") != null);
        pick("Everton");
        // The keypad takes the point and two decimals, giving a stake of 12.50.
        type("12.50");
        activity.bettingView.betButton.performClick();
        SocketStandIn.await(() -> activity.receiptView.isShown());

        activity.receiptView.findViewById(R.id.done_button).performClick();
        Start.settle(300);
        assertTrue(activity.betList.isEnabled() && !activity.betList.isHidden());

        // the Asian Handicap drop row
        ((RecyclerView) activity.betList.findViewById(R.id.list)).scrollToPosition(1);
        Start.settle(300);
        // 10/11 is a price on the drop row, and picking it opens the slip just as picking a named
        // outcome does.
        pick("10/11");
        assertEquals(View.VISIBLE, activity.betContentSwitcher.getVisibility());
        activity.bettingView.clearButton.performClick();
        Start.settle(300);
        assertTrue(activity.betList.isEnabled() && !activity.betList.isHidden());
    }

    @Test
    public void aPullCancelledMidwaySnapsTheListBackAndTheNextPullStartsAfresh() throws Exception {
        open(1001, "FOOTBALL", "Arsenal v Chelsea");
        Start.settle(600);
        StreamBetRecyclerView list = activity.betList.recyclerView;
        long now = SystemClock.uptimeMillis();
        // Two moves with no down: dragging from x 100 to 200 slides the list by 50, half the drag.
        list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 200, 10, 0));
        assertEquals(50f, activity.betList.getTranslationX(), 0f);

        // a parent takes the gesture over: the list gets a cancel instead of the lift
        list.onTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_CANCEL, 200, 10, 0));
        Start.settle(600);
        // After the cancel and a settle, the list is back at 0.
        assertEquals(0f, activity.betList.getTranslationX(), 0f);
        // A lone move to 250 leaves the list at 0. Had the old start at 100 been kept, it would
        // read (250 − 100) / 2 = 75.
        list.onTouchEvent(MotionEvent.obtain(now + 1000, now + 1000, MotionEvent.ACTION_MOVE, 250, 10, 0));
        assertEquals(0f, activity.betList.getTranslationX(), 0f);
    }

    @Test
    public void stakeOverTheBalanceShowsTheServersError() throws Exception {
        open(1001, "FOOTBALL", "Arsenal v Chelsea");
        // Draw at 1000 against a balance of 50: the error view words the server's reason, and no
        // receipt appears.
        pick("Draw");
        type("1000");
        activity.bettingView.betButton.performClick();
        SocketStandIn.await(() -> activity.errorView.getText().length() > 0);
        assertEquals("Insufficient funds", text(activity.errorView));
        assertEquals(View.GONE, activity.receiptView.getVisibility());
    }

    @Test
    public void dropButtonOpensItsPopupOverTheScreenAndMoreMarketsAsksForFiveMore() throws Exception {
        open(1002, "FOOTBALL", "Liverpool v Everton");
        RecyclerView list = activity.betList.findViewById(R.id.list);
        // Position 1 holds the drop row; scrolling to it binds the row, so find can reach its
        // button.
        list.scrollToPosition(1);
        Start.settle(300);
        find(list, v -> v instanceof StreamBetDropButton).performClick();
        Start.settle(1000);
        RecyclerView popupItems = activity.rootLayout.findViewById(R.id.dropPopupItems);
        assertTrue(popupItems.isShown());

        activity.rootLayout.findViewById(R.id.dropPopupClose).performClick();
        Start.settle(500);
        // The event starts with five markets. The last adapter item is the more-markets row, and
        // tapping it brings the total to ten.
        assertEquals(5, activity.datum.getMarkets().size());
        int more = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(more);
        Start.settle(300);
        list.findViewHolderForAdapterPosition(more).itemView.performClick();
        SocketStandIn.await(() -> activity.datum.getMarkets().size() == 10);
    }

    @Test
    public void freeBetsOfARaceCanBePickedForTheStakeAndTheReceiptPaysCashAndFreeBet() throws Exception {
        openFromTheMiniPlayer(2001, "HORSE_RACING", RACING);
        pick("5/2");
        type("2");
        // The test waits for the free bet row to be shown before picking from it.
        SocketStandIn.await(() -> activity.bettingView.evdenixLinearLayout.isShown());

        pickFirstFreeBet();
        assertTrue(activity.bettingView.hasFreebet());
        assertEquals("Free bet selected", text(activity.bettingView.freeBetTextView));

        // £2 cash at 5/2 returns £7, the £5 free bet its winnings of £12.50
        activity.bettingView.betButton.performClick();
        SocketStandIn.await(() -> activity.receiptView.isShown());
        assertEquals("£19.50", text(activity.receiptView.findViewById(R.id.potential_text)));
    }

    @Test
    public void removingAPickedFreeBetKeepsTheTypedStakeForTheNextKeys() throws Exception {
        openFromTheMiniPlayer(2001, "HORSE_RACING", RACING);
        pick("5/2");
        type("2");
        SocketStandIn.await(() -> activity.bettingView.evdenixLinearLayout.isShown());
        pickFirstFreeBet();
        // a tap on the free bet row with one attached removes it
        activity.bettingView.evdenixLinearLayout.performClick();
        Start.settle(300);
        type("3");
        // The 2 typed before the free bet stays, so the 3 follows it, giving £ 23 rather than £ 3.
        assertEquals("£ 23", text(activity.bettingView.stakeTextView));
    }
}
