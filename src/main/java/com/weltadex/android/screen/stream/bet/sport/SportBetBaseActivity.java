/*
 * Runs a live-betting overlay on top of a sports stream: a list of live markets, a betting view
 * fed by a keypad and quick-stake buttons, an optional freebet picker, and a switcher that flips
 * between the betting view and a receipt. The create method looks up every view and wires the
 * listener fields, and onStart then registers the connectivity receiver and starts the presenter
 * subscriptions, which onStop undoes. Results come back through the SportBetListener callbacks
 * (showDatumInView, onLiveUpdate, showEvdenixInView, showBetResultInView, showBetErrorInView),
 * which update the shared datum, evdenix list and freebet total. A tap on an outcome opens a bet
 * session and shows the betting content, a bet click hands a BetPlace to the presenter, and the
 * receipt's Done button resets everything. When the bundle's category is horse racing, a flag
 * restyles most views and evdenix are requested for each tapped outcome.
 */
package com.weltadex.android.screen.stream.bet.sport;

import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.weltadex.android.App;
import com.weltadex.android.R;
import com.weltadex.android.analytics.appsflyyer.AppsFlyerAnalyticsManager;
import com.weltadex.android.analytics.firebase.FirebaseAnalyticsManager;
import com.weltadex.android.data.evdenix.BuildBetSubscriber;
import com.weltadex.android.data.evdenix.ChannelRef;
import com.weltadex.android.data.evdenix.Freebet;
import com.weltadex.android.data.evdenix.Leg;
import com.weltadex.android.data.evdenix.LegGroup;
import com.weltadex.android.data.evdenix.LegPart;
import com.weltadex.android.data.evdenix.LegRef;
import com.weltadex.android.data.evdenix.OutcomeRef;
import com.weltadex.android.data.evdenix.Price;
import com.weltadex.android.data.evdenix.PriceTypeRef;
import com.weltadex.android.data.evdenix.SportsLeg;
import com.weltadex.android.data.evdenix.WinPlaceRef;
import com.weltadex.android.data.microservice.model.live.Live;
import com.weltadex.android.data.microservice.model.module.Datum;
import com.weltadex.android.data.microservice.model.module.Outcome;
import com.weltadex.android.data.microservice.source.betting.model.BetBir;
import com.weltadex.android.data.microservice.source.betting.model.BetError;
import com.weltadex.android.data.microservice.source.betting.model.BetPlace;
import com.weltadex.android.data.microservice.source.betting.model.BetResult;
import com.weltadex.android.data.microservice.source.betting.model.BetSubscription;
import com.weltadex.android.data.microservice.source.betting.model.Stake;
import com.weltadex.android.data.web.localStorage.model.User;
import com.weltadex.android.screen.stream.StreamActivity2;
import com.weltadex.android.screen.stream.StreamBundle;
import com.weltadex.android.screen.stream.StreamFragment;
import com.weltadex.android.screen.stream.bet.sport.view.AbstractBettingView;
import com.weltadex.android.screen.stream.bet.sport.view.KeypadView;
import com.weltadex.android.screen.stream.bet.sport.view.SportBettingView;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetDropButton;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetErrorView;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetFreebetButton;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetIdView;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetList;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetQuickStakeView;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetReceiptView;
import com.weltadex.android.storage.PreferencesStorage;
import com.weltadex.kibana.KibanaEventTracker;

import app.bet.adapter.BetListAdapter;
import app.bet.tracking.JalveDorProvider;
import app.bet.adapter.MarketEntry;
import app.bet.adapter.OutcomeItem;
import galsaro.BetDropPopup;
import galsaro.BetDropViewHolder;
import app.config.AppConfig;
import app.databinding.SportBetLayoutBinding;
import app.evdenix.FreebetPickerDialog;
import app.evdenix.EvdenixSheetFragment;
import app.live.markets.LiveMarketAdapter;
import web.bridge.NativeWebBridge;
import stake.StakeEvents;
import stake.StakeItem;
import app.web.bridge.WebBridge;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * Subclasses must supply resetBetState, which the receipt's Done handler calls first. The class is
 * also the web bridge's balance listener, through bindUserBalance.
 */
public abstract class SportBetBaseActivity extends StreamActivity2
        implements SportBetListener, NativeWebBridge.BalanceChangeListener {

    /**
     * Starts at 5 and is passed to presenter.subscribeToEvent in onStart. Each stake-increase
     * request adds 5 before it is passed on.
     */
    private int stakeStep = 5;
    /**
     * Sum of the parsed freebet values, set by updateEvdenix and reduced by deductFreebet after
     * each placed bet that used a freebet.
     */
    protected float freebetTotal = 0;
    StreamBundle streamBundle;
    LiveMarketAdapter betListAdapter;
    Datum datum;
    String currencySymbol;
    ConstraintLayout rootLayout;
    StreamBetList betList;
    TextView titleTextView;
    Button horseRacingToggleButton;
    SportBettingView bettingView;
    StreamBetReceiptView receiptView;
    StreamBetIdView betIdView;
    StreamBetErrorView errorView;
    StreamBetQuickStakeView quickStakeView;
    StreamBetFreebetButton freebetButton;
    ViewSwitcher betContentSwitcher;
    TextView placingBetTextView;
    KeypadView keypadView;
    SportBetPresenter presenter;
    boolean isHorseRacing = false;
    Button balanceButton;
    LinearLayout balanceLayout;
    Button freebetBalanceButton;
    /**
     * Accumulator that updateEvdenix resets to 0 and refills on every call. Its final value is
     * copied into freebetTotal.
     */
    float freebetSum = 0;
    /**
     * When not null, a tap on the stream player closes the freebet picker instead of showing the
     * player controls, and onStop dismisses this sheet.
     */
    EvdenixSheetFragment overlayFragment;
    /**
     * Not null only while the picker dialog is showing. showFreebetPicker uses this to avoid
     * opening a second dialog, and it is reset to null on every dismissal path.
     */
    FreebetPickerDialog freebetPickerFragment;
    /**
     * Set only by showFreebetSelection. The freebet actually applied to the bet is read back from
     * bettingView.getFreebet().
     */
    Freebet selectedFreebet;
    SportBetLayoutBinding binding;
    FirebaseAnalyticsManager firebaseAnalytics;
    JalveDorProvider betTracker;
    AppConfig settingsStore;
    PreferencesStorage preferencesStorage;
    AppsFlyerAnalyticsManager appsFlyerManager;
    /**
     * Raw list of Freebet objects, empty until applyEvdenix replaces it. getEvdenix and
     * updateEvdenix cast its items to Freebet.
     */
    List evdenix = Collections.emptyList();
    /**
     * Handles a tap on an outcome in the market list. It binds the outcome and market, starts
     * stake entry, opens a bet session for the outcome id, scrolls the list to the tapped row and
     * records the selection.
     */
    final BetListAdapter.OnOutcomeClickListener outcomeSelectedListener = new BetListAdapter.OnOutcomeClickListener() {
        @Override
        public void onOutcomeClick(MarketEntry market, OutcomeItem outcomeItem, int position) {
            Timber.d(outcomeItem.toString());
            // While the betting view is active, a bet is already being built. Returning here keeps
            // a second tap from replacing that outcome and opening another session.
            if (bettingView.isActive()) return;
            Outcome outcome = outcomeItem.getOutcome();
            bettingView.bindOutcome(new Outcome(outcome));
            bettingView.bindMarket(market.getMarket());
            bettingView.startStake();
            presenter.openBetSession(outcome.getId());


            // Evdenix are requested per outcome only for horse racing. Other categories get them
            // through showEvdenixInView.
            if (isHorseRacing)
                presenter.subscribeToEvdeNix(streamBundle.getUser().getBppToken(), createBetSubscriber(outcome,
                        market.getMarket().isEachWayAvailable()));
            // The betting content appears only after the scroll finishes, through
            // scrollBetListAndShowBetContentOnPosition.
            scrollBetListAndShowBetContentOnPosition(position);

            trackOutcomeSelected(outcome.getId());
        }
    };

    /**
     * Builds a single-leg WIN request for one outcome, priced from the outcome's current
     * fractional price and price type. The leg group holds one LegRef with no fields set, and the
     * ChannelRef is also left empty.
     */
    private BuildBetSubscriber createBetSubscriber(Outcome outcome, boolean eachWayAvailable) {

        ChannelRef channelRef = new ChannelRef();
        ArrayList<Leg> legArrayList = new ArrayList<>();
        Leg leg = new Leg();
        SportsLeg sportsLeg = new SportsLeg();
        LegPart legPart = new LegPart();
        legPart.setOutcomeRef(new OutcomeRef(outcome.getId()));
        ArrayList<LegPart> legParts = new ArrayList<>();
        legParts.add(legPart);

        WinPlaceRef winPlaceRef = new WinPlaceRef();
        winPlaceRef.setId("WIN");
        sportsLeg.setWinPlaceRef(winPlaceRef);
        sportsLeg.setLegPart(legParts);
        // Numerator and denominator go through Integer.valueOf, so a current price of 5/2 becomes
        // Price(5, 2, ...) with the outcome's price type.
        sportsLeg.setPrice(new Price(Integer.valueOf(outcome.getCurrentPrice().getFractionalNum()),
                Integer.valueOf(outcome.getCurrentPrice().getFractionalDen()),
                new PriceTypeRef(outcome.getPriceType())));
        leg.setSportsLeg(sportsLeg);
        legArrayList.add(leg);

        // The each-way leg is built but not added to the bet
        Leg leg2 = new Leg();
        leg2.setDocumentId(2);
        SportsLeg sportsLeg2 = new SportsLeg();
        LegPart legPart2 = new LegPart();
        legPart2.setOutcomeRef(new OutcomeRef(outcome.getId()));
        ArrayList<LegPart> legParts2 = new ArrayList<>();
        legParts2.add(legPart);

        WinPlaceRef winPlaceRef2 = new WinPlaceRef();
        winPlaceRef2.setId("EACH_WAY");
        sportsLeg2.setWinPlaceRef(winPlaceRef2);
        sportsLeg2.setLegPart(legParts2);
        sportsLeg2.setPrice(new Price(Integer.valueOf(outcome.getCurrentPrice().getFractionalNum()),
                Integer.valueOf(outcome.getCurrentPrice().getFractionalDen()),
                new PriceTypeRef(outcome.getPriceType())));

        leg2.setSportsLeg(sportsLeg2);

        ArrayList<LegGroup> legGrouups = new ArrayList<>();
        ArrayList<LegRef> legRefs = new ArrayList<>();
        LegRef legRef = new LegRef();
        legRefs.add(legRef);
        LegGroup legGroup = new LegGroup();
        legGroup.setLegRef(legRefs);
        legGrouups.add(legGroup);

        // The last argument is passed through as the literal "N".
        BuildBetSubscriber buildBetSubscriber = new BuildBetSubscriber(channelRef, legArrayList, legGrouups, "N");
        return buildBetSubscriber;
    }

    /**
     * Asks for more stake entries. The requested flag on the item is set before the call, so
     * repeated events for the same item send only one request.
     */
    final StakeEvents.StakeListener stakeIncreaseListener = new StakeEvents.StakeListener() {

        @Override
        public void onStakeIncrease(StakeItem item) {
            if (item.isRequested()) return;
            item.setRequested(true);
            // The compound assignment updates the field and passes the new value. From the default
            // of 5, the first request sends 10, the next 15, and so on.
            presenter.subscribeToEvent(stakeStep += 5);
        }
    };

    /**
     * Only records analytics, to Kibana and Firebase. The balance shown is not changed here.
     */
    final View.OnClickListener balanceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            KibanaEventTracker.getInstance().sendSportBetBaseActivityBalance();
            firebaseAnalytics.logBalanceClick();
        }
    };

    /**
     * Reacts when the market list opens or closes. In horse racing the external toggle button is
     * shown on every toggle, and the balance row is shown or hidden with the list.
     */
    final StreamBetList.ToggleListener betListToggleListener = new StreamBetList.ToggleListener() {

        @Override
        public void onToggle(boolean open) {
            if (isHorseRacing) {
                horseRacingToggleButton.setVisibility(View.VISIBLE);
            }

            if (open) {
                if (isHorseRacing) {
                    balanceLayout.setVisibility(View.VISIBLE);

                    // The balance button appears only for a positive balance. With a balance of 0
                    // the layout becomes visible but the button stays as it was.
                    if (betList.getBalance() > 0) {
                        balanceButton.setVisibility(View.VISIBLE);
                    }
                }

                KibanaEventTracker.getInstance().sendSportsBetBaseActivityOpen();
                firebaseAnalytics.logShowClick();

            } else {
                if (isHorseRacing) {
                    balanceButton.setVisibility(View.GONE);
                }

                KibanaEventTracker.getInstance().sendSportsBetBaseActivityClose();
                firebaseAnalytics.logNativeStreamCloseClick();

            }

        }

    };

    /**
     * Submits a bet. Every input view is hidden first so the stake can't change while the
     * presenter places the BetPlace, and the progress state plus the placing text stay up until
     * showBetResultInView or showBetErrorInView hides them.
     */
    final AbstractBettingView.BetClickListener betClickListener = new AbstractBettingView.BetClickListener() {

        @Override
        public void onBetClick(AbstractBettingView bettingView, BetPlace betPlace) {
            keypadView.hide();
            quickStakeView.hide();
            errorView.hide();
            if (freebetButton.isShown()) freebetButton.hide();

            bettingView.showProgress();
            presenter.placeBet(betPlace);

            placingBetTextView.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Only states -2, -1 and 0 are handled; any other state leaves the views as they are.
     */
    final AbstractBettingView.StateChangeListener stateChangeListener = new AbstractBettingView.StateChangeListener() {

        @Override
        public void onStateChanged(int state) {
            switch (state) {
                // States -2 and -1 share one path. The keypad, quick stakes and freebet button are
                // hidden, and an open picker is dismissed and forgotten.
                case -2:
                case -1:
                    keypadView.hide();
                    quickStakeView.hide();
                    freebetButton.hide();
                    // With no picker open the method returns, which skips only the dismissal,
                    // because nothing follows the switch.
                    if (freebetPickerFragment == null) return;
                    freebetPickerFragment.dismissAllowingStateLoss();
                    freebetPickerFragment = null;
                    break;

                // State 0 hides any error. The keypad and quick stakes come back when the view is
                // ready for a stake or already has a freebet; both checks lead to the same show
                // calls.
                case 0:
                    errorView.hide();
                    if (bettingView.isReadyForStake()) {
                        keypadView.show();
                        quickStakeView.show();
                    }

                    if (bettingView.hasFreebet()) {
                        keypadView.show();
                        quickStakeView.show();
                    }
                    break;
            }
        }
    };

    /**
     * A tap on the stake field while an error is fully shown brings the inputs back and removes
     * the error. Without an error the tap does nothing here.
     */
    final AbstractBettingView.StakeClickListener stakeClickListener = new AbstractBettingView.StakeClickListener() {

        @Override
        public void onStakeClick() {
            if (errorView.isFullyVisible()) {
                keypadView.show();
                quickStakeView.show();
                errorView.hide();
            }
        }
    };

    /**
     * Returns from the receipt to the market list. resetBetState runs first, hideBetContent
     * schedules the switcher's removal, and the list is shown or hidden again from the current
     * datum. The receipt and betting view are then cleared, and the presenter's bet session is
     * closed last.
     */
    final View.OnClickListener doneClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            resetBetState();
            hideBetContent();
            refreshBetList();
            receiptView.setVisibility(View.INVISIBLE);
            bettingView.clear();
            presenter.closeBetSession();
        }
    };

    /**
     * Final step of hideBetContent, run on the hide handler after hideBetContentDelay. It undoes
     * what showBetContentOnItemPosition set: the switcher is gone, the list is enabled again and
     * stream mode is off. onStop removes it if it is still pending.
     */
    final Runnable hideContentRunnable = new Runnable() {

        @Override
        public void run() {
            betContentSwitcher.setVisibility(View.GONE);
            freebetButton.reset();
            betList.setEnabled(true);
            betListAdapter.setStreamMode(false);
        }
    };

    /**
     * Each pressed key's string is handed unchanged to the betting view, which builds the stake
     * from it.
     */
    final KeypadView.KeypadListener keypadListener = new KeypadView.KeypadListener() {

        @Override
        public void onKeyPressed(String keyValue) {
            bettingView.bindStake(keyValue);
        }

    };

    /**
     * A quick-stake tap passes its whole-number amount to bindQuickStake.
     */
    final StreamBetQuickStakeView.QuickStakeListener quickStakeListener = new StreamBetQuickStakeView.QuickStakeListener() {
        @Override
        public void onQuickStake(int stake) {
            bettingView.bindQuickStake(stake);
        }
    };

    /**
     * Toggles the freebet. With no freebet and no error showing, the picker opens. Otherwise the
     * freebet is removed and the label goes back to the select text. For example, a tap while an
     * error is fully shown and no freebet is set clears the freebet (a no-op) and hides the error.
     */
    final View.OnClickListener freebetClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!bettingView.hasFreebet() && !errorView.isFullyVisible()) {
                hideKeypadAndDisplayFreebetPickerFragment();
            } else {
                bettingView.bindFreebet(null);
                showFreebetSelection(null);
            }
            if (errorView.isFullyVisible())
                errorView.hide();
        }
    };


    /**
     * Builds the Dagger component from the app-wide dependencies and this screen's parameters:
     * event id, user and this activity as the listener. create calls inject on it before it reads
     * settingsStore.
     */
    private SportBetComponent buildComponent(StreamBundle bundle) {
        return DaggerSportBetComponent.builder()
                .setDependencies(App.getDaggerComponent())
                .setParams(new SportBetParams(bundle.getEventId(), bundle.getUser(), this))
                .build();
    }

    /**
     * Opens the freebet picker with the user's currency symbol and the list from getEvdenix, which
     * leaves out the freebet already applied. A pick goes to setUpFreebet.
     */
    void showFreebetPicker() {

        if (freebetPickerFragment != null) return;
        freebetPickerFragment = FreebetPickerDialog.newInstance(streamBundle.getUser().getCurrencySymbol(),
                getEvdenix(), bettingView.hasFreebet(), bettingView.getFreebet());
        freebetPickerFragment.show(getSupportFragmentManager(), FreebetPickerDialog.TAG);
        freebetPickerFragment.setListener(new FreebetPickerDialog.OnFreebetPickedListener() {
            @Override
            public void onFreebetPicked(Freebet freebet) {
                setUpFreebet(freebet);
            }
        });

        // Hide keypad
        keypadView.hide();
        quickStakeView.hide();
    }

    /**
     * Closes the picker and gives the keypad and quick stakes back. dismissAllowingStateLoss lets
     * this run even after the activity state has been saved. Clearing the field lets
     * showFreebetPicker open a new dialog later.
     */
    void hideFreebetPickerFragment() {

        if (freebetPickerFragment == null) return;
        freebetPickerFragment.dismissAllowingStateLoss();
        keypadView.show();
        quickStakeView.show();
        freebetPickerFragment = null;
    }

    /**
     * showFreebetPicker already hides the keypad. The one-shot listener removes itself once the
     * keypad's hide animation ends, so later hides don't reach it.
     */
    void hideKeypadAndDisplayFreebetPickerFragment() {
        showFreebetPicker();

        keypadView.setToggleAnimationListener(new KeypadView.ToggleAnimationListener() {
            @Override
            public void onHidden() {
                keypadView.setToggleAnimationListener(null);
            }
        });
        keypadView.hide();
        quickStakeView.hide();
    }

    /**
     * Returns the stored list itself when no freebet is applied. Otherwise it returns a new list
     * without any entries equal to the applied one. For example, with [A, B, C] and B applied, the
     * picker gets [A, C].
     */
    private List getEvdenix() {

        List<Freebet> filteredEvdenix = new ArrayList<>();
        Freebet selectedFreebet = bettingView.getFreebet();

        if (selectedFreebet == null) return evdenix;

        // Filter already selected
        for (Freebet freebet : (List<Freebet>) evdenix) {
            if (selectedFreebet.equals(freebet)) continue;
            filteredEvdenix.add(freebet);
        }

        return filteredEvdenix;
    }

    /**
     * A null or empty value counts as 0. Any other value goes to Float.parseFloat, which throws
     * NumberFormatException for text that is not a number.
     */
    private Float parseFreebetValue(Freebet item) {
        if (item.getValue() == null || item.getValue().isEmpty()) {
            return 0f;
        }
        return Float.parseFloat(item.getValue());
    }

    /**
     * Hiding the content waits 250 ms when the error view is fully visible. Otherwise the delay is
     * 0, which still runs on a later pass of the handler's loop, not at once.
     */
    private long hideBetContentDelay() {
        if (errorView.isFullyVisible()) {
            return 250;
        }

        return 0;
    }

    /**
     * Live updates reach the betting view only while the bet content is on screen. The event is
     * re-assigned only when the update carries one.
     */
    private void handleLiveUpdate(Live live) {
        if (isContentHidden()) return;
        bettingView.onLive(live);

        if (live.isEvent()) {
            bettingView.assignEvent(live.getEvent());
        }

        updateMarketsEmptyState();
    }

    /**
     * Child indexes for betContentSwitcher: 0 is the betting view and 1 the receipt. They must
     * match the children's order in the layout. SOURCE retention means the annotation exists only
     * at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface BetContent {
        int BETTING_VIEW = 0;
        int RECEIPT_VIEW = 1;
    }

    /**
     * True when the datum's live event is displayed and the adapter has at least one item. This
     * throws if the datum has no live event yet.
     */
    private boolean isLiveEventDisplayed() {
        return datum.getLiveEvent().isDisplayed() && !betListAdapter.isItemsEmpty();
    }

    /**
     * True when there are no markets but the list is still showing, which refreshBetList treats as
     * a reason to hide it.
     */
    private boolean isMarketsEmptyAndListHidden() {
        return betListAdapter.isMarketListEmpty() && !betList.isHidden();
    }

    /**
     * The bet content counts as hidden only when the switcher is GONE, which only
     * hideContentRunnable sets. INVISIBLE still counts as shown.
     */
    private boolean isContentHidden() {
        return betContentSwitcher.getVisibility() == View.GONE;
    }

    /**
     * Sends the same failure to Kibana and Firebase, tagged with the datum's category name and
     * whether a freebet was used, as the string "true" or "false".
     */
    private void trackBetError(String message, String code) {
        KibanaEventTracker.getInstance().sendSportsStreamBetError(message, code,
                datum.getCategoryName(), String.valueOf(bettingView.hasFreebet()));

        String msg = message;
        firebaseAnalytics.logPlaceBetFailure(msg, code, datum.getCategoryName(),
                String.valueOf(bettingView.hasFreebet()));
    }

    /**
     * Logs the placed bet under its receipt id to Firebase and AppsFlyer, always as a "single"
     * bet.
     */
    private void trackBetSuccess(BetResult result) {
        firebaseAnalytics.logSuccessfulBet(result.getReceiptId(), datum.getCategoryName(),
                String.valueOf(bettingView.hasFreebet()),
                "single");

        appsFlyerManager.trackStreamBetPlaceSuccess(result.getReceiptId(), datum.getCategoryName(),
                String.valueOf(bettingView.hasFreebet()), "single");
    }

    /**
     * First step of the Done handler, before the bet content is hidden and the session is closed.
     */
    abstract void resetBetState();

    /**
     * Records the chosen outcome with the datum's category, type and id.
     */
    private void trackOutcomeSelected(String outcomeId) {
        firebaseAnalytics.logAddJalvedorSuccess(datum.getCategoryId(), datum.getTypeId(), datum.getIdAsString(), outcomeId);

    }

    /**
     * Registered in onStart and unregistered in onStop. The two calls must stay paired, because
     * unregistering a receiver that isn't registered throws IllegalArgumentException.
     */
    private void registerInternetConnectionReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(internetConnectionReceiver, intentFilter);
    }


    /**
     * Called by the web bridge after bindUserBalance registers this activity. An empty string is
     * ignored, and any other text must parse as a float or parseFloat throws.
     */
    @Override
    public void onBalanceChanged(String balance) {
        if (!balance.isEmpty()) {
            showBalanceInView(Float.parseFloat(balance));
        }
    }

    private void updateEvdenix(List evdenix) {

        freebetSum = 0;
        for (Object freebet1 : evdenix) {
            Freebet freebet = (Freebet) freebet1;
            // Each freebet value is parsed as a float, and a null or empty value counts as 0.
            // Example: values "5", "" and "2.5" sum to 7.5, which the button shows as the currency
            // symbol followed by "7.50 \nEVDENIX".
            freebetSum += parseFreebetValue(freebet);
        }

        // The total decides whether the freebet layout is shown. A total of 0, such as from an
        // empty list, hides it.
        freebetTotal = freebetSum;
        if (freebetTotal > 0) {
            setEvdenixVisible(true);
            String freebetbutton_text = String.format(Locale.UK, "%s%.2f \nEVDENIX", currencySymbol, freebetTotal);
            freebetBalanceButton.setText(freebetbutton_text);
        } else setEvdenixVisible(false);
    }

    /**
     * Tells the web side that the balance has changed and that a bet was placed from the stream.
     */
    private void updateMyBetsCounter() {
        WebBridge.getInstance().sendBalanceUpdate();
        WebBridge.getInstance().sendStreamAndBetPlaced();
    }

    /**
     * Sends the user, the viewed event with its URL, the bet summary and the placed bet with its
     * market. Each call that needs a currency uses the user's.
     */
    private void trackBetReceipt(BetResult result) {
        betTracker.trackUser(streamBundle.getUser());
        betTracker.trackView(datum, streamBundle.getEventUrl());
        betTracker.trackBetSummary(result, streamBundle.getUser().getCurrency());
        betTracker.trackBetPlaced(result, datum, bettingView.getBettingMarket(), streamBundle.getUser().getCurrency());
    }

    /**
     * Hides the list when it has no items, is still showing and no bet content is on screen. It
     * expands the list again when the datum is displayed, has items and the list is hidden.
     * Otherwise nothing changes.
     */
    private void updateListVisibility() {
        if (betListAdapter.isItemsEmpty() && !betList.isHidden() && isContentHidden()) {
            betList.hide();
        } else if (datum.isDisplayed() && !betListAdapter.isItemsEmpty() && betList.isHidden()) {
            betList.expand();
        }
    }

    /**
     * Skipped while the bet content is hidden, so the betting view only learns about empty markets
     * while it is on screen.
     */
    private void updateMarketsEmptyState() {
        if (isContentHidden()) return;
        bettingView.setIsMarketsEmpty(betListAdapter.isMarketListEmpty());
    }

    /**
     * Keeps the datum's live event in step with live updates. The first event received becomes the
     * datum's live event, and later updates only copy over status and displayed flag.
     */
    private void updateLiveEvent(Live live) {

        Live.Event event = live.getEvent();

        // The event is read before this check, but an update without an event changes nothing.
        if (!live.isEvent()) return;

        if (datum.getLiveEvent() == null) {
            datum.setLiveEvent(event);
        }

        datum.getLiveEvent().setLiveStatus(event.getStatus(), event.getDisplayed());

        // The list shows for a displayed event with items. Otherwise it hides only while no bet
        // content is on screen, so an open bet keeps its list.
        if (datum.getLiveEvent().isDisplayed() && !betListAdapter.isItemsEmpty()) {
            betList.show();
        } else if (isContentHidden()) {
            betList.hide();
        }
    }

    /**
     * The currency symbol must be stored before updateBalanceText runs, because that method
     * formats with the field, not with the user. It needs betList and balanceButton already looked
     * up, and create relies on the returned user.
     */
    User bindUserBalance() {
        User user = streamBundle.getUser();

        betList.setCurrencySymbol(user.getCurrencySymbol());
        betList.setBalance(user.getBalance());
        setCurrencySymbol(user.getCurrencySymbol());
        updateBalanceText(user.getBalance());

        // Registered through the companion object, so it is not tied to this instance's lifetime.
        NativeWebBridge.Companion.setBalanceChangeListener(this);

        return user;
    }

    /**
     * The adapter is updated first, because updateLiveEvent checks whether the adapter has items
     * to decide the list's visibility. The betting view is updated last.
     */
    @Override
    public void onLiveUpdate(Live live) {
        betListAdapter.onLive(live);
        updateLiveEvent(live);
        handleLiveUpdate(live);
    }

    /**
     * Stores the choice and switches the freebet label between the select and selected texts. Null
     * means no freebet.
     */
    public void showFreebetSelection(Freebet freebet) {
        selectedFreebet = freebet;
        bettingView.freeBetTextView.setText(
                freebet == null ?
                        R.string.title_view_select_free_bet :
                        R.string.title_view_selected_free_bet);
    }

    /**
     * Replaces the freebet list, recomputes the total and resets the label to the select text. It
     * then rebuilds the quick-stake buttons, with a separate value array for SEK accounts.
     */
    public void applyEvdenix(List freebetList) {
        evdenix = freebetList;
        updateEvdenix(freebetList);
        bettingView.freeBetTextView.setText(R.string.title_view_select_free_bet);

        int quickStakeArray = streamBundle.getUser().getCurrency().equals("SEK") ?
                R.array.quick_stake_values_sek : R.array.quick_stake_values;

        // The buttons are cleared and added again because updateEvdenix may have just changed
        // quickStakeView.buttonWidth through setEvdenixVisible. Without the removal, the second
        // addButtons would leave duplicate buttons behind.
        quickStakeView.removeAllViewsInLayout();
        quickStakeView.addButtons(streamBundle.getUser().getCurrencySymbol(), quickStakeArray, isHorseRacing);
        quickStakeView.setQuickStakeListener(quickStakeListener);
    }

    //  StreamActivity2
    @Override
    protected void create() {
        // Without a stream bundle the screen finishes at once, before injection or any view
        // lookup.
        streamBundle = getIntent().getParcelableExtra("EXTRA_STREAM_BUNDLE");

        if (streamBundle == null) {
            finish();
            return;
        }


        buildComponent(streamBundle).inject(this);

        // With default settings the screen also finishes, before any layout is set, so no later
        // code in this method runs.
        if (settingsStore.isUsingDefaults()) {
            finish();
            return;
        }
        setContentView(R.layout.sport_bet_layout);


        rootLayout = ((ConstraintLayout) findViewById(R.id.root_layout));
        betList = ((StreamBetList) findViewById(R.id.bet_list));
        horseRacingToggleButton = findViewById(R.id.horse_racing_toggle_button);
        titleTextView = ((TextView) findViewById(R.id.title_text_view));
        // Upper-casing with Locale.ROOT gives the same result on every device, whatever its
        // language.
        titleTextView.setText(streamBundle.getEventName().toUpperCase(Locale.ROOT));
        balanceLayout = findViewById(R.id.balanceLayout);
        // All the listener fields passed here are set at construction, before create runs, even
        // dropButtonListener, which is declared last.
        betListAdapter = new LiveMarketAdapter(
                outcomeSelectedListener,
                stakeIncreaseListener,
                dropButtonListener,
                settingsStore.getImagesRaceUrl());
        betList.setAdapter(betListAdapter);
        balanceButton = findViewById(R.id.balanceButton);
        freebetBalanceButton = findViewById(R.id.freebet_balance_button);
        // Horse racing hides the list's own show/hide and balance buttons and uses the separate
        // toggle button. The flag set here also drives the later styling, quick-stake layout and
        // per-outcome evdenix requests.
        if (streamBundle.getCategory().equals("HORSE_RACING")) {
            isHorseRacing = true;
            betList.showHideButton.setVisibility(View.GONE);
            betList.balanceButton.setVisibility(View.GONE);
            betList.setUpHrToggleButton(horseRacingToggleButton);
            betList.bindRecyclerListeners();

        }
        // bindUserBalance needs betList and balanceButton, which are looked up above.
        User user = bindUserBalance();

        betList.setBalanceButtonClickListener(balanceClickListener);
        balanceButton.setOnClickListener(balanceClickListener);

        betList.setOnToggleListener(betListToggleListener);
        bettingView = ((SportBettingView) findViewById(R.id.betting_view));
        bettingView.setStakeFormatter(new BettingStakeInput(user.getCurrencySymbol()));
        bettingView.bindUser(user);
        bettingView.setOnBetClickListener(betClickListener);
        bettingView.setOnStateChangeListener(stateChangeListener);
        bettingView.setOnStakeClickListener(stakeClickListener);
        // Starts with an empty event until a live update assigns the real one.
        bettingView.assignEvent(Live.Event.EMPTY);

        receiptView = ((StreamBetReceiptView) findViewById(R.id.receipt_view));
        receiptView.bindUser(user);
        receiptView.setOnDoneClickListener(doneClickListener);

        betIdView = ((StreamBetIdView) findViewById(R.id.betIdView));
        betContentSwitcher = ((ViewSwitcher) findViewById(R.id.bet_content_switcher));
        keypadView = ((KeypadView) findViewById(R.id.keypadView));

        keypadView.setOnKeypadListener(keypadListener);
        quickStakeView = ((StreamBetQuickStakeView) findViewById(R.id.quick_stake_view));
        int quickStakeArray = user.getCurrency().equals("SEK") ? R.array.quick_stake_values_sek : R.array.quick_stake_values;
        // This runs after every view that setEvdenixVisible touches has been looked up. Evdenix
        // start hidden until a freebet list arrives through applyEvdenix.
        setEvdenixVisible(false);
        quickStakeView.addButtons(user.getCurrencySymbol(), quickStakeArray, isHorseRacing);
        quickStakeView.setQuickStakeListener(quickStakeListener);
        errorView = ((StreamBetErrorView) findViewById(R.id.error_view));
        placingBetTextView = ((TextView) findViewById(R.id.placing_bet_text_view));
        freebetButton = ((StreamBetFreebetButton) findViewById(R.id.freebet_button));
        freebetButton.setOnClickListener(freebetClickListener);

        // In horse racing only the bottom margin of the list and switcher changes; left, top and
        // right are passed back unchanged.
        if (isHorseRacing) {
            ViewGroup.MarginLayoutParams betListParams =
                    (ViewGroup.MarginLayoutParams) betList.getLayoutParams();
            betListParams.setMargins(betListParams.leftMargin, betListParams.topMargin, betListParams.rightMargin,
                    getResources().getDimensionPixelSize(R.dimen.bet_list_margin_bottom));
            betList.setLayoutParams(betListParams);

            ViewGroup.MarginLayoutParams betSwitcherParams =
                    (ViewGroup.MarginLayoutParams) betContentSwitcher.getLayoutParams();
            betSwitcherParams.setMargins(betListParams.leftMargin, betListParams.topMargin, betListParams.rightMargin,
                    getResources().getDimensionPixelSize(R.dimen.bet_list_margin_bottom));
            betContentSwitcher.setLayoutParams(betSwitcherParams);

            keypadView.applyDarkTheme();
            bettingView.setHorseRaceEnabled();
            // A fully transparent card with no elevation lets the stream show through the betting
            // view.
            bettingView.setCardBackgroundColor(Color.parseColor("#00000000"));
            bettingView.setCardElevation(0);
            bettingView.beforeStakeMask.setVisibility(View.VISIBLE);
            bettingView.afterStakeMask.setVisibility(View.VISIBLE);
            bettingView.outcomeNameTextView.setTextColor(getResources().getColor(R.color.white));
            bettingView.marketNameTextView.setTextColor(getResources().getColor(R.color.white));
            bettingView.oddTextView.setTextColor(getResources().getColor(R.color.white));
            bettingView.priceTextView.setTextColor(getResources().getColor(R.color.white));
            bettingView.returnsTextView.setTextColor(getResources().getColor(R.color.white));
            bettingView.betButton.setBackground(getResources().getDrawable(R.drawable.bet_button_big_soft_orange));
            bettingView.clearButton.setBackground(getResources().getDrawable(R.drawable.bet_button_inverse_background));
            bettingView.findViewById(R.id.part_count_text_view).setBackground(getResources().getDrawable(R.drawable.bet_part_count_text_background_hr));
            balanceButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.balance_icon, 0, 0, 0);
            bettingView.oddTextView.setText("@");
            bettingView.stakeLayout.setBackground(getResources().getDrawable(R.drawable.edit_text_background_hr));
            bettingView.stakeTextView.setTextColor(getResources().getColor(R.color.white));
            bettingView.returnsTitleTextView.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Handled here rather than by recreating the activity, so the stream keeps running. A
     * forced-landscape stream ignores rotation entirely.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (StreamFragment.Companion.isForceLandscape()) return;

        // Leave the screen when the device turns back to portrait
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // RESULT_OK tells the calling screen that the user left by rotating.
            setResult(RESULT_OK);
            finish();
        }
    }

    // StreamActivity2
    @Override
    protected void onStart() {
        // Subscriptions start on every start and are undone in onStop through presenter.detach.
        // The first stake request uses the current stakeStep.
        super.onStart();
        registerInternetConnectionReceiver();
        presenter.subscribeAll();
        presenter.subscribeToEvent(stakeStep);
        streamPlayerView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // A tap on the player shows the controls unless the sheet is open; then it closes
                // the freebet picker instead.
                if (overlayFragment == null) {
                    showControls();
                } else {
                    hideFreebetPickerFragment();
                }
            }


        });

        // Horse racing also gets a tinted control bar with the secondary tint.
        if (isHorseRacing) {
            streamPlayerControl.setBackgroundResource(R.color.black_alpha_9);
            streamPlayerControl.applySecondaryTint();

        }
        firebaseAnalytics.logViewMarkets();
    }

    // StreamActivity2
    @Override
    protected void onStop() {
        // Tear-down runs before super.onStop: the sheet is dismissed and pending hides are
        // dropped, then the presenter is detached, the betting view released and the receiver
        // unregistered.
        if (overlayFragment != null) {
            overlayFragment.dismissSheet();
        }

        // A null token removes every pending callback on the hide handler, including a scheduled
        // hideContentRunnable.
        getHideHandler().removeCallbacksAndMessages(null);
        presenter.detach();
        bettingView.release();

        unregisterReceiver(internetConnectionReceiver);
        super.onStop();
    }

    /**
     * Locale.UK fixes the decimal point and two decimals. For example, a symbol of "$" and a
     * balance of 12.5 give "$12.50".
     */
    public void updateBalanceText(float balance) {
        String balanceString = String.format(Locale.UK, "%s%.2f", currencySymbol, balance);

        balanceButton.setText(balanceString);
    }

    /**
     * Lowers the shown freebet total by the freebet part of the placed stake. For example, a total
     * of 10 and a freebet of 4 leave 6.00 on the button, while a freebet of 10 leaves 0, which
     * hides the freebet layout.
     */
    private void deductFreebet(Stake stake) {
        if (stake.hasFreebet()) {
            freebetTotal = freebetTotal - stake.getFreebet();
            if (freebetTotal > 0) {
                String freebetbutton_text = String.format(Locale.UK, "%s%.2f \nEVDENIX", currencySymbol, freebetTotal);
                freebetBalanceButton.setText(freebetbutton_text);
            } else setEvdenixVisible(false);
        }
    }

    /**
     * The content is shown only after the list has scrolled to the row.
     */
    void scrollBetListAndShowBetContentOnPosition(int position) {
        betList.smoothScrollToItemThen(position, new StreamBetList.FinishListener() {

            @Override
            public void onFinish() {
                showBetContentOnItemPosition();
            }
        });
    }

    /**
     * Applies a picked freebet, or none for null. A null pick shows the keypad again here, and
     * closing the picker also shows it whenever the picker was open.
     */
    void setUpFreebet(Freebet item) {


        bettingView.bindFreebet(item);
        showFreebetSelection(item);
        if (item == null) {
            keypadView.show();
            quickStakeView.show();
        }
        hideFreebetPickerFragment();
    }


    /**
     * Keeps the list's balance and the separate balance button in step.
     */
    public void showBalanceInView(float balance) {
        betList.setBalance(balance);
        updateBalanceText(balance);
    }

    @Override
    public void showBetBirInView(BetBir bir) {
        bettingView.bindBir(bir);
    }

    /**
     * Disables the list, selects the betting view and turns on stream mode. hideContentRunnable
     * reverses each of these steps.
     */
    void showBetContentOnItemPosition() {
        betList.setEnabled(false);
        betContentSwitcher.setDisplayedChild(BetContent.BETTING_VIEW);
        betContentSwitcher.setVisibility(View.VISIBLE);
        betListAdapter.setStreamMode(true);
        keypadView.show();
        quickStakeView.show();
    }

    /**
     * The bet button is enabled again only if the error says betting is still possible and a bet
     * is still active, so a final error leaves it disabled.
     */
    @Override
    public void showBetErrorInView(BetError error) {

        bettingView.hideProgress();
        bettingView.setBetButtonEnabled(error.isBetAvailable() && bettingView.isActive());
        placingBetTextView.setVisibility(View.GONE);

        // The freebet button was hidden when the bet was submitted, so it is shown again for the
        // retry when evdenix exist.
        if (freebetButton.hasEvdenix() && bettingView.isActive()) {
            freebetButton.show();
        }

        errorView.showError(error, bettingView.getBettingPlace());
        trackBetError(error.getMessage(), error.getCode());
    }

    /**
     * The receipt reads the stake, freebet and market from the betting view before clearStake
     * wipes the stake. Moving clearStake earlier would show an empty stake on the receipt.
     */
    @Override
    public void showBetResultInView(BetResult result) {

        receiptView.bindResult(result, bettingView.hasFreebet());
        receiptView.bindExtra(bettingView.getStake(), bettingView.hasFreebet());
        receiptView.bindMarketName(bettingView.getMarketName());
        receiptView.setVisibility(View.VISIBLE);

        // Horse racing resets the switcher to the normal list width for the receipt and passes the
        // stake, freebet stake and currency symbol to the receipt's layout.
        if (isHorseRacing) {
            ViewGroup.LayoutParams betListParams = betContentSwitcher.getLayoutParams();
            betListParams.width = getResources().getDimensionPixelSize(R.dimen.bet_list_width);
            betContentSwitcher.setLayoutParams(betListParams);

            receiptView.applyLayout(bettingView.getStake(), bettingView.getFreeBetStake(), currencySymbol);
        }
        bettingView.clearStake();
        bettingView.hideProgress();
        betContentSwitcher.setDisplayedChild(BetContent.RECEIPT_VIEW);
        betIdView.showText(result.getReceiptId());
        placingBetTextView.setVisibility(View.GONE);

        trackBetSuccess(result);
        trackBetReceipt(result);
        // The freebet deduction uses the stake from the result, not from the betting view, which
        // was cleared above.
        deductFreebet(result.getStake());
        updateMyBetsCounter();
    }

    /**
     * A bet subscription only replaces the market shown in the betting view.
     */
    @Override
    public void showBetSubscriptionInView(BetSubscription subscription) {
        bettingView.bindMarket(subscription.getMarket());
    }

    /**
     * Each new datum takes over the live event of the previous one, so status from live updates is
     * not lost when the market data is refreshed. The first datum keeps its own live event.
     */
    @Override
    public void showDatumInView(Datum datum) {

        Datum cachedDatum = this.datum;

        if (cachedDatum != null) {
            datum.setLiveEvent(cachedDatum.getLiveEvent());
        }

        this.datum = datum;
        titleTextView.setText(datum.getName().toUpperCase(Locale.ROOT));
        betListAdapter.setDatum(this.datum);
        updateListVisibility();
        updateMarketsEmptyState();
    }

    @Override
    public void showEvdenixInView(List freebetList) {
        applyEvdenix(freebetList);
    }

    /**
     * Only stored; updateBalanceText and the freebet button text read it when they next format.
     */
    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;

    }

    /**
     * Hides the list when its live event is not displayed, or when there are no markets while the
     * list is showing. Otherwise it shows the list only for a displayed event with items.
     */
    void refreshBetList() {
        if (!datum.getLiveEvent().isDisplayed() || isMarketsEmptyAndListHidden()) {
            betList.hide();
        } else if (isLiveEventDisplayed()) {
            betList.show();
        }
    }

    /**
     * Switches between the wide freebet layout and the normal one. It sets the quick-stake button
     * width, keypad compactness, the widths of the switcher and three betting-view parts, and the
     * freebet views' visibility. The new button width applies only when addButtons runs again.
     */
    public void setEvdenixVisible(Boolean visible) {
        if (visible) {
            quickStakeView.buttonWidth = getResources().getDimensionPixelSize(R.dimen.quick_stake_button_width_freebet);
            keypadView.setCompact(true);
            ViewGroup.LayoutParams betSwitcherParams = betContentSwitcher.getLayoutParams();
            ViewGroup.LayoutParams outcomeNameParams = bettingView.outcomeNameTextView.getLayoutParams();
            ViewGroup.LayoutParams beforeStakeMaskParams = bettingView.beforeStakeMask.getLayoutParams();
            ViewGroup.LayoutParams switcherParams = bettingView.switcher.getLayoutParams();
            betSwitcherParams.width = getResources().getDimensionPixelSize(R.dimen.bet_list_width_freebet);
            outcomeNameParams.width = getResources().getDimensionPixelSize(R.dimen.betting_view_outcome_name_width_freebet);
            beforeStakeMaskParams.width = getResources().getDimensionPixelSize(R.dimen.betting_view_outcome_name_width_freebet);
            switcherParams.width = getResources().getDimensionPixelSize(R.dimen.betting_view_switcher_width_freebet);

            betContentSwitcher.setLayoutParams(betSwitcherParams);
            bettingView.outcomeNameTextView.setLayoutParams(outcomeNameParams);
            bettingView.beforeStakeMask.setLayoutParams(beforeStakeMaskParams);
            bettingView.switcher.setLayoutParams(switcherParams);
            bettingView.stakeLayout.setVisibility(View.VISIBLE);
            bettingView.evdenixLayout.setVisibility(View.VISIBLE);
            bettingView.evdenixLinearLayout.setOnClickListener(freebetClickListener);

            bettingView.evdenixLinearLayout.setVisibility(View.VISIBLE);
            bettingView.freeBetTextView.setVisibility(View.VISIBLE);
            if (isHorseRacing) {
                bettingView.evdenixLinearLayout.setBackground(getResources().getDrawable(R.drawable.input_text_background_with_stroke_hr));
                bettingView.evdenixLayout.setBackground(getResources().getDrawable(R.drawable.input_text_background_with_stroke_hr));
                bettingView.freeBetTextView.setTextColor(getResources().getColor(R.color.white));
            }

            // Cloning the root layout keeps every other constraint, and only the keypad and
            // quick-stake links are changed. The opposite side is cleared first so that the old
            // and new constraints don't both pull on the view. With evdenix shown, the
            // quick-stake column is pinned to the switcher's end and the keypad sits to its left.
            ConstraintSet set = new ConstraintSet();
            set.clone(rootLayout);
            set.clear(keypadView.getId(), ConstraintSet.END);
            set.connect(keypadView.getId(), ConstraintSet.END, quickStakeView.getId(), ConstraintSet.START);
            set.clear(quickStakeView.getId(), ConstraintSet.START);
            set.connect(quickStakeView.getId(), ConstraintSet.END, betContentSwitcher.getId(), ConstraintSet.END);

            set.applyTo(rootLayout);
        } else {

            quickStakeView.buttonWidth = getResources().getDimensionPixelSize(R.dimen.quick_stake_button_width);
            keypadView.setCompact(false);
            ViewGroup.LayoutParams betListParams = betContentSwitcher.getLayoutParams();
            ViewGroup.LayoutParams outcomeNameParams = bettingView.outcomeNameTextView.getLayoutParams();
            ViewGroup.LayoutParams beforeStakeMaskParams = bettingView.beforeStakeMask.getLayoutParams();
            ViewGroup.LayoutParams switcherParams = bettingView.switcher.getLayoutParams();


            betListParams.width = getResources().getDimensionPixelSize(R.dimen.bet_list_width);
            outcomeNameParams.width = getResources().getDimensionPixelSize(R.dimen.betting_view_outcome_name_width);
            beforeStakeMaskParams.width = getResources().getDimensionPixelSize(R.dimen.betting_view_outcome_name_width);
            switcherParams.width = getResources().getDimensionPixelSize(R.dimen.betting_view_switcher_width);
            betContentSwitcher.setLayoutParams(betListParams);
            bettingView.outcomeNameTextView.setLayoutParams(outcomeNameParams);
            bettingView.beforeStakeMask.setLayoutParams(beforeStakeMaskParams);
            bettingView.switcher.setLayoutParams(switcherParams);

            bettingView.stakeLayout.setVisibility(View.VISIBLE);
            bettingView.evdenixLayout.setVisibility(View.GONE);

            bettingView.evdenixLinearLayout.setOnClickListener(freebetClickListener);

            bettingView.evdenixLinearLayout.setVisibility(View.GONE);
            bettingView.freeBetTextView.setVisibility(View.GONE);
            if (isHorseRacing) {
                bettingView.evdenixLinearLayout.setBackground(getResources().getDrawable(R.drawable.input_text_background_with_stroke_hr));
                bettingView.evdenixLayout.setBackground(getResources().getDrawable(R.drawable.input_text_background_with_stroke_hr));
                bettingView.freeBetTextView.setTextColor(getResources().getColor(R.color.white));
            }

            // Without evdenix the keypad is pinned to the switcher's end, and the quick-stake
            // column hangs off the keypad's end.
            ConstraintSet set = new ConstraintSet();
            set.clone(rootLayout);
            set.clear(keypadView.getId(), ConstraintSet.END);
            set.connect(keypadView.getId(), ConstraintSet.END, betContentSwitcher.getId(), ConstraintSet.END);
            set.clear(quickStakeView.getId(), ConstraintSet.END);
            set.connect(quickStakeView.getId(), ConstraintSet.START, keypadView.getId(), ConstraintSet.END);
            set.applyTo(rootLayout);
        }
    }

    /**
     * The keypad is hidden only when fully shown; the other parts are hidden at once. The switcher
     * itself goes away later, when hideContentRunnable runs.
     */
    void hideBetContent() {
        if (keypadView.isFullyShown()) {
            keypadView.hide();
        }
        quickStakeView.hide();
        betIdView.hide();
        errorView.hide();

        getHideHandler().postDelayed(hideContentRunnable, hideBetContentDelay());
    }

    /**
     * Opens the drop-down popup for a market row once the list has scrolled to it. While the popup
     * is open, stream mode is on and list scrolling plus the show/hide button are disabled.
     * Dismissing the popup restores both.
     */
    final BetDropViewHolder.DropClickListener dropButtonListener = new BetDropViewHolder.DropClickListener() {

        @Override
        public void onDropButtonClick(final StreamBetDropButton button,
                                      final BetDropPopup.PopupDataSource dataSource,
                                      int position) {

            betList.smoothScrollToItemThen(position, new StreamBetList.FinishListener() {

                @Override
                public void onFinish() {
                    betListAdapter.setStreamMode(true);
                    betList.setScrollAndShowHideButtonEnabled(false);
                    BetDropPopup betDropPopup = new BetDropPopup(rootLayout, button, dataSource);
                    betDropPopup.setDismissListener(new BetDropPopup.DismissListener() {
                        @Override
                        public void onDismiss() {

                            betList.setScrollAndShowHideButtonEnabled(true);
                            betListAdapter.setStreamMode(false);
                        }
                    });
                }
            });
        }
    };
}
