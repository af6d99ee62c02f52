/*
 * Runs a full-screen virtual-sport stream with a native betting panel on top, and finishes with a
 * result for the calling screen. create() reads the event and StreamBundle extras, injects the
 * presenter and configs, and wires the listener fields to the bet list, betting view, keypad,
 * quick stakes and freebet button. The presenter calls back through the show*InView methods, which
 * swap the list between a sport picker (sportAdapter) and a market list (marketAdapter). Tapping
 * an outcome opens the betting panel, and the receipt or an error comes back from the presenter.
 * onStart/onStop register and unregister the connectivity receiver, and onStop detaches the
 * presenter.
 */
package com.weltadex.android.screen.stream.bet.virtual

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.Uri
import android.os.IBinder
import android.view.View
import app.bet.adapter.BetListAdapter
import app.bet.adapter.MarketEntry
import app.bet.adapter.OutcomeItem
import galsaro.BetDropPopup
import galsaro.BetDropViewHolder
import virtual.adapter.MarketItemAdapter
import com.weltadex.android.App
import com.weltadex.android.R
import com.weltadex.android.analytics.firebase.FirebaseAnalyticsManager
import com.weltadex.android.data.evdenix.Freebet
import com.weltadex.android.data.microservice.model.module.Datum
import com.weltadex.android.data.microservice.model.module.Outcome
import com.weltadex.android.data.microservice.source.betting.model.BetBir
import com.weltadex.android.data.microservice.source.betting.model.BetError
import com.weltadex.android.data.microservice.source.betting.model.BetPlace
import com.weltadex.android.data.microservice.source.betting.model.BetResult
import com.weltadex.android.data.microservice.source.betting.model.BetSubscription
import com.weltadex.android.data.microservice.source.betting.model.Stake
import com.weltadex.android.data.microservice.source.streamBet.virtual.model.VirtualSport
import com.weltadex.android.data.web.localStorage.model.User
import com.weltadex.android.data.web.stream.model.VirtualStreamEvent
import com.weltadex.android.screen.stream.StreamActivity2
import com.weltadex.android.screen.stream.StreamBundle
import com.weltadex.android.screen.stream.StreamPlayerService
import com.weltadex.android.screen.stream.bet.sport.BettingStakeInput
import com.weltadex.android.screen.stream.bet.sport.view.AbstractBettingView
import com.weltadex.android.screen.stream.bet.sport.view.KeypadView
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetList
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetQuickStakeView
import com.weltadex.android.screen.stream.bet.virtual.adapter.sport.VirtualSportAdapter
import com.weltadex.android.screen.stream.bet.virtual.adapter.sport.VirtualSportViewHolder
import com.weltadex.android.screen.stream.bet.virtual.view.CountDownTextView
import com.weltadex.kibana.KibanaEventTracker
import app.config.AppConfig
import app.config.SystemConfig
import marketlist.MarketListAdapter as VirtualMarketListAdapter
import app.databinding.VirtualBettingLayoutBinding
import app.di.providers.UserViewPair
import app.evdenix.EvdenixSheetFragment
import javax.inject.Inject
import app.market.ui2.OutcomeListAdapter
import app.market.ui2.SpacerViewHolder
import app.market.adapter.MarketListAdapter
import web.bridge.NativeWebBridge
import racing.SportMarketAdapter
import app.sport.SportItem
import timber.log.Timber
import app.web.bridge.WebBridge

class VirtualBetActivity :
    StreamActivity2(),
    VirtualBetView,
    NativeWebBridge.BalanceChangeListener {

    /**
     * Set by inject() in create(); every presenter call in this class depends on create() having
     * passed that step.
     */
    @Inject lateinit var presenter: VirtualBetPresenter

    @Inject lateinit var envConfigHolder: AppConfig

    @Inject lateinit var systemConfigHolder: SystemConfig

    @Inject lateinit var fireBaseAnalytics: FirebaseAnalyticsManager

    /**
     * The last popup opened from a drop button; kept so showUpcomingButton() can animate it out.
     */
    var dropDownPopup: BetDropPopup? = null

    lateinit var user: User
    /**
     * Null means no picker is shown: displayFreeBetPickerFragment() checks it to allow only one
     * picker, and a tap on the player either hides the picker or shows controls, depending on it.
     */
    var freeBetPickerFragment: EvdenixSheetFragment? = null

    /**
     * showDatumInView() always clears this, and showSportsInView() clears marketAdapter when it
     * builds a new one, so the list switches between sport picking and market picking.
     */
    var sportAdapter: VirtualSportAdapter? = null
    var marketAdapter: OutcomeListAdapter? = null
    lateinit var virtualStreamEvent: VirtualStreamEvent
    lateinit var streamBundle: StreamBundle
    lateinit var binding: VirtualBettingLayoutBinding
    /**
     * Assigned only in showDatumInView(); showBetErrorInView() reads its category name, so a bet
     * error needs a datum to have arrived first.
     */
    lateinit var datum: Datum

    val onCountDownFinishedListener = object : CountDownTextView.OnCountDownFinishedListener {
        override fun onFinished() {
            // Runs whether or not a bet is open, so the countdown is idle afterwards; onClearClick
            // later checks that idle state to decide whether to show the upcoming button.
            binding.virtualBetList.stopCountdown()

            // While a stake is being entered, the list is left in place; the upcoming button then
            // appears after the user clears the bet.
            if (binding.virtualBettingView.isActive) {
                return
            }

            showUpcomingButton()
        }
    }

    val onUpcomingClickListener = SpacerViewHolder.SpacerListener {
        // Drop all outcome selections and lock list scrolling before onUpcomingClick() resets the
        // list and asks for sports.
        marketAdapter?.setAllSelected(false)
        binding.virtualBetList.setScrollAndShowHideButtonEnabled(false)
        onUpcomingClick()
    }

    val onOutcomeClickListener = object : BetListAdapter.OnOutcomeClickListener {
        override fun onOutcomeClick(marketItem: MarketEntry, outcomeItem: OutcomeItem?, position: Int) {
            // Only one bet at a time: outcome taps are ignored while the betting view is active.
            if (binding.virtualBettingView.isActive) {
                return
            }

            val outcome = outcomeItem!!.outcome

            // Outcome, market and name are bound before startStake() so the betting view has the
            // full selection when stake entry begins.
            binding.virtualBettingView.bindOutcome(Outcome(outcome), outcomeItem.getName())
            binding.virtualBettingView.bindMarket(marketItem.market)
            binding.virtualBettingView.bindMarketName(marketItem.getName())
            binding.virtualBettingView.startStake()

            // A bet session and evdenix are requested only for a logged-in user. A guest can
            // still enter a stake, and pressing bet then returns to the caller asking for login.
            if (user.isLoggedIn) {
                presenter.openBetSession(outcome.id)
                presenter.fetchEvdenix(user.bppToken)
            }

            // Scrolls the tapped row into place first; the betting panel, keypad and quick stakes
            // appear only after the scroll ends.
            scrollBetListAndShowBetContentOnPosition(position)
        }
    }

    val onStateChangeListener = object : AbstractBettingView.StateChangeListener {
        override fun onStateChanged(state: Int) {
            // Only -2, -1 and 0 are handled; any other state leaves the keypad, quick stakes and
            // freebet button as they are.
            when (state) {
                -2,
                -1 -> {
                    binding.keypadView.hide()
                    binding.quickStakeView.hide()
                    binding.freebetButton.hide()
                }
                0 -> {
                    binding.errorView.hide()

                    // For state 0, the keypad and quick stakes come back only when the view is
                    // ready for a stake, and the freebet button also needs evdenix on it.
                    if (binding.virtualBettingView.isReadyForStake()) {
                        binding.keypadView.show()
                        binding.quickStakeView.show()

                        if (binding.freebetButton.hasEvdenix()) {
                            binding.freebetButton.show()
                        }
                    }
                }
            }
        }
    }

    val freebetClickListener = View.OnClickListener {
        // With a freebet already bound or an error showing, the picker opens at once; otherwise
        // the keypad is hidden first and the picker opens from its hide animation callback. The
        // error view is checked here before it is hidden below.
        if (binding.virtualBettingView.hasFreebet() || binding.errorView.isFullyVisible()) {
            displayFreeBetPickerFragment()
        } else {
            hideKeypadAndDisplayFreebetPickerFragment()
        }

        if (binding.errorView.isFullyVisible()) {
            binding.errorView.hide()
        }
    }

    val onStakeClickListener = object : AbstractBettingView.StakeClickListener {
        override fun onStakeClick() {
            // A tap on the stake field after an error brings the keypad back and removes the
            // error.
            if (binding.errorView.isFullyVisible()) {
                binding.keypadView.show()
                binding.quickStakeView.show()

                binding.errorView.hide()
            }
        }
    }

    val onClearClickListener = object : AbstractBettingView.ClearClickListener {
        override fun onClearClick(bettingView: AbstractBettingView) {
            // The view is cleared and the panel hidden before the bet session is closed, so the
            // list is usable again.
            bettingView.clear()

            hideBetContent()

            presenter.closeBetSession()

            // After clearing, the upcoming button is shown only if the countdown is idle.
            if (binding.virtualBetList.isCountdownIdle()) {
                showUpcomingButton()
            }
        }
    }

    val onDoneClickListener = View.OnClickListener {
        // Closes the receipt: the panel is hidden, the receipt made invisible and the betting view
        // cleared for the next selection.
        hideBetContent()

        binding.receiptView.visibility = View.INVISIBLE
        binding.virtualBettingView.clear()

        presenter.closeBetSession()
    }

    /**
     * The deferred half of hideBetContent(); it undoes showBetContentOnItemPosition() by hiding
     * the switcher and re-enabling the list.
     */
    private val hideBetContentRunnable = Runnable {
        binding.switcherView.visibility = View.GONE
        binding.freebetButton.reset()
        binding.virtualBetList.isEnabled = true

        // The countdown views come back only while a countdown is still running.
        if (!binding.virtualBetList.isCountdownIdle()) {
            binding.virtualBetList.showCountdownViews()
        }
    }

    private fun hideBetContentDelay(): Long {
        // Waits 250 ms when the error view is fully visible and posts at once otherwise; the value
        // is read when hideBetContent() posts the runnable.
        return if (binding.errorView.isFullyVisible()) 250 else 0
    }

    val onBetClickListener = object : AbstractBettingView.BetClickListener {
        override fun onBetClick(bettingView: AbstractBettingView, betPlace: BetPlace) {
            if (user.isLoggedIn) {
                // Stake input, quick stakes and the error are hidden while the bet is in flight;
                // showBetErrorInView() or showBetResultInView() ends the progress.
                binding.keypadView.hide()
                binding.quickStakeView.hide()
                binding.errorView.hide()

                if (binding.freebetButton.isShown) {
                    binding.freebetButton.hide()
                }

                bettingView.showProgress()

                presenter.placeBet(betPlace)
                // Status text stays visible until the presenter reports an error or a result, and
                // both of those hide it.
                binding.statusText.visibility = View.VISIBLE
            } else {
                finishActivityWithParams(true)
            }
        }
    }

    val quickStakeListener =
        StreamBetQuickStakeView.QuickStakeListener { stake -> binding.virtualBettingView.bindQuickStake(stake) }

    val onKeypadListener = KeypadView.KeypadListener { stake ->
        binding.virtualBettingView.bindStake(stake!!)
    }

    val onToggleListener = StreamBetList.ToggleListener { open ->
        if (open) {
            KibanaEventTracker.getInstance().sendVirtualBetActivityOpen()
            fireBaseAnalytics.logShowClick()
        } else {
            KibanaEventTracker.getInstance().sendVirtualBetActivityClose()
            fireBaseAnalytics.logNativeStreamCloseClick()

            // After closing, list scrolling is allowed only if the market adapter reports it is at
            // its end; with no market adapter, scrolling is left unchanged.
            marketAdapter?.let { binding.virtualBetList.setScrollEnabled(it.isAtEnd()) }
        }
    }

    val onSportItemListener = object : VirtualSportViewHolder.OnItemClickListener {
        override fun onItemClick(item: SportItem) {
            // The chosen sport id is stored on the event as a string; onServiceBind() later parses
            // it back with toInt() to pick the stream URL.
            virtualStreamEvent.sportId = item.sport.id.toString()

            binding.virtualBetList.setScrollAndShowHideButtonEnabled(false)

            // The item is marked inactive and the whole sport adapter disabled, so further taps
            // are blocked until the presenter answers through showDatumInView().
            item.inactiveFlag.set(true)

            sportAdapter?.setEnabled(false)

            presenter.subscribeWithEventId2(item.sport.datum.id)
        }
    }

    val onDropButtonClickListener = BetDropViewHolder.DropClickListener { button,
        anchorView, position ->

        // scroll to the item first, then open the popup on it
        binding.virtualBetList.smoothScrollToItemThen(position) {
            // Scrolling is locked while the popup is open and unlocked by its dismiss listener.
            binding.virtualBetList.setScrollAndShowHideButtonEnabled(false)

            dropDownPopup = BetDropPopup(binding.contentLayout, button, anchorView)
            dropDownPopup?.setDismissListener {
                binding.virtualBetList.setScrollAndShowHideButtonEnabled(true)
            }
        }
    }

    val onBalanceClickListener = View.OnClickListener {
        KibanaEventTracker.getInstance().sendVirtualBetBaseActivityBalance()
        fireBaseAnalytics.logBalanceClick()
    }

//    CREATION
    override fun create() {
        // Both extras are required; createIntent() writes them under these same keys, and the !!
        // throws if either is missing.
        virtualStreamEvent = intent.getParcelableExtra(EXTRA_VIRTUAL_STREAM_EVENT)!!
        streamBundle = intent.getParcelableExtra("EXTRA_STREAM_BUNDLE")!!
        // The user comes from the bundle and is passed to injection, the bet list, the betting
        // view and the receipt view.
        user = streamBundle.user

        NativeWebBridge.setBalanceChangeListener(this)
        // Injection has to run before envConfigHolder is read just below.
        buildVirtualStreamPresentations(user).inject(this)

        // With default config the activity finishes before the layout is inflated, so binding is
        // never set on that path.
        if (envConfigHolder.isUsingDefaults) {
            finish()
            return
        }

        binding = VirtualBettingLayoutBinding.inflate(layoutInflater)

        setContentView(binding.root)

        binding.virtualBetList.setBalanceButtonClickListener(onBalanceClickListener)
        binding.virtualBetList.setOnToggleListener(onToggleListener)
        binding.virtualBetList.resetList()
        // The list starts empty and hidden; it is shown only when showDatumInView() or
        // showSportsInView() installs an adapter.
        binding.virtualBetList.hideList()

        // Currency symbol and balance are set on the list only for a logged-in user; later
        // balances come through onBalanceChanged().
        if (user.isLoggedIn) {
            binding.virtualBetList.setCurrencySymbol(user.currencySymbol)
            binding.virtualBetList.setBalance(user.balance)
        }

        binding.upcomingView.setOnClickListener { onUpcomingClick() }
        binding.virtualBettingView.bindUser(user)
        binding.virtualBettingView.setStakeFormatter(BettingStakeInput(user.currencySymbol))
        binding.virtualBettingView.onBetClickListener = onBetClickListener
        binding.virtualBettingView.onStateChangeListener = onStateChangeListener
        binding.virtualBettingView.onStakeClickListener = onStakeClickListener
        binding.virtualBettingView.onClearClickListener = onClearClickListener
        binding.receiptView.bindUser(user)
        binding.receiptView.setOnDoneClickListener(onDoneClickListener)
        binding.keypadView.setOnKeypadListener(onKeypadListener)

        // A user currency of "SEK" selects the SEK quick-stake array, and every other currency
        // uses the EUR array.
        val quickStakeId =
            if (user.currency == "SEK") {
                R.array.quick_stakes_sek
            } else R.array.quick_stakes_eur

        binding.quickStakeView.addButtons(
                user.currencySymbol, quickStakeId, false)
        binding.quickStakeView.setQuickStakeListener(quickStakeListener)
        binding.freebetButton.setOnClickListener(freebetClickListener)
    }

//    STATUS
    override fun onStart() {
        super.onStart()
        // Paired with the unregisterReceiver call in onStop().
        registerInternetConnectionReceiver()

        // A tap on the player closes an open freebet picker; with no picker open, it shows the
        // player controls.
        streamPlayerView.setOnClickListener {
            if (freeBetPickerFragment == null) {
                showControls()
            } else {
                hideFreebetPickerFragment()
            }
        }

        fireBaseAnalytics.logViewMarkets()
    }

    override fun onStop() {
        // The presenter is detached before the receiver is removed, and super.onStop() runs last.
        presenter.detach()
        unregisterReceiver(internetConnectionReceiver)
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onNetworkConnectionBack() {
        super.onNetworkConnectionBack()
        presenter.subscribeAll()

        if (sportAdapter != null) {
            presenter.subscribeSportsUpdates()
        }

        sportAdapter ?: presenter.subscribeWithEventId2(virtualStreamEvent.eventId.toLong())
    }

    override fun onNetworkConnectionLost() {
        presenter.detach()
        super.onNetworkConnectionLost()
    }

    /**
     * The built component is returned as a VirtualBetActivityInjector, and create() calls
     * inject(this) on it; the UserViewPair ties the user to this activity as the view.
     */
    fun buildVirtualStreamPresentations(user: User): VirtualBetActivityInjector {
        val activityComponent =
            VirtualBetComponent.builder()
                .appComponent(App.getDaggerComponent())
                .userViewPair(UserViewPair(user, this))
                .build()

        return activityComponent
    }

    override fun onServiceBind(binder: IBinder) {
        // The binder must be a StreamPlayerBinder, and the cast throws otherwise.
        this.streamPlayerBinder = binder as StreamPlayerService.StreamPlayerBinder

        streamPlayerBinder!!.let {
            it.addEventListener(playerErrorListener)
            streamPlayerView.setPlayer(it.player)
            // The stream URL comes from the sport id stored on the event, as a string at first or
            // as set by a sport tap.
            it.playHlsStream(Uri.parse(provideStreamLink(virtualStreamEvent.sportId.toInt())))

            // If the player is not already playing after playHlsStream, the remote media is
            // reloaded; the play/pause button is then set from the final playing state.
            if (!it.isPlaying) {
                it.reloadRemoteMedia()
            }

            streamPlayerControl.setOnPlayPauseButtonChecked(it.isPlaying)
        }
    }

    fun provideStreamLink(sportId: Int): String {
        val virtualStreamUrls = systemConfigHolder.virtualStreamUrls

        // The listed ids map to their own URL fields, and ids in the darts or boxing ranges use
        // those URLs. Any other id falls back to footballUrl, and a null URL becomes "". For
        // example, 291 gives tennisUrl and 287 gives footballUrl.
        return when (sportId) {
            290 -> virtualStreamUrls.cyclingUrl
            289 -> virtualStreamUrls.speedwayUrl
            288 -> virtualStreamUrls.motorsportsUrl
            286 -> virtualStreamUrls.greyhoundsUrl
            285 -> virtualStreamUrls.horseRacingUrl
            890 -> virtualStreamUrls.grandNationalUrl
            2036 -> virtualStreamUrls.footballRushUrl
            291 -> virtualStreamUrls.tennisUrl
            879 -> virtualStreamUrls.hrJumpsUrl
            in VirtualSport.VIRTUAL_DARTS -> virtualStreamUrls.dartsUrl
            in VirtualSport.VIRTUAL_BOXING -> virtualStreamUrls.boxingUrl
            else -> virtualStreamUrls.footballUrl
        } ?: ""
    }

    fun playRemoteMedia(bundle: StreamBundle) {
        // Only logs the bundle, and only while a player binder is bound.
        streamPlayerBinder?.let { Timber.d("Stream&Bet bundle: $bundle") }
    }

    //    CREATING BET VIEWS
    fun createMarketAdapter(sportId: Int): OutcomeListAdapter? = when (sportId) {
        // racing sports
        290,
        289,
        288,
        286,
        285,
        890,
        879 -> SportMarketAdapter(
            onUpcomingClickListener,
            onOutcomeClickListener,
            envConfigHolder.virtualRacingImg2
        )
        // 287 and 2036 build the same adapter type with a drop-button listener; the darts adapter
        // gets no drop listener, and any id matched by no case gets null.
        287 -> MarketListAdapter(
            onUpcomingClickListener,
            onOutcomeClickListener,
            onDropButtonClickListener
        )
        2036 -> MarketListAdapter(
            onUpcomingClickListener,
            onOutcomeClickListener,
            onDropButtonClickListener
        )

        in VirtualSport.VIRTUAL_DARTS -> VirtualMarketListAdapter(
            onUpcomingClickListener,
            onOutcomeClickListener
        )
        in VirtualSport.VIRTUAL_BOXING -> MarketItemAdapter(
            onUpcomingClickListener,
            onOutcomeClickListener,
            onDropButtonClickListener
        )
        else -> null
    }

//    PRESENTERS INTERFACE METHODS

    fun showBalanceInView(balance: Float) {
        // Called from onBalanceChanged() with the value parsed from the bridge string.
        binding.virtualBetList.setBalance(balance)
    }

    override fun showEvdenixInView(evdenix: List<Freebet>) {
        // Evdenix that arrive after the betting view was hidden are dropped.
        if (binding.virtualBettingView.isShown) {
            binding.freebetButton.setEvdenix(evdenix)
        }
    }

    override fun showBetSubscriptionInView(subscription: BetSubscription) {
        // noop
    }

    override fun showBetBirInView(betBir: BetBir) {
        binding.virtualBettingView.bindBir(betBir)
    }

    override fun showBetErrorInView(error: BetError) {
        binding.virtualBettingView.hideProgress()
        // The bet button is enabled again only if the error says betting is still available and
        // the betting view is still active.
        binding.virtualBettingView.setBetButtonEnabled(
                error.isBetAvailable && binding.virtualBettingView.isActive)
        binding.statusText.visibility = View.GONE
        binding.errorView.showError(error, binding.virtualBettingView.getBettingPlace())

        // The freebet button is shown again only when it holds evdenix and the view is active, the
        // same rule as in onStateChanged.
        if (binding.freebetButton.hasEvdenix()) {
            if (binding.virtualBettingView.isActive) {
                binding.freebetButton.show()
            }
        }

        // The last value is "true" or "false", telling whether evdenix were on offer when the bet
        // failed.
        KibanaEventTracker.getInstance().sendVirtualStreamBetError(
                error.message,
                error.code,
                datum.getCategoryName(),
                (binding.freebetButton.hasEvdenix()).toString()
        )
    }

    override fun showBetResultInView(result: BetResult) {
        // The receipt is filled from the betting view (freebet flag, total stake, market name)
        // before clearStake() runs, and then the switcher moves to the receipt panel.
        binding.receiptView.bindResult(result, binding.virtualBettingView.hasFreebet())
        binding.receiptView.bindExtra(binding.virtualBettingView.totalStake, false)
        binding.receiptView.bindMarketName(binding.virtualBettingView.marketName)
        binding.receiptView.visibility = View.VISIBLE
        binding.virtualBettingView.clearStake()
        binding.virtualBettingView.hideProgress()
        binding.switcherView.displayedChild = ContentPanel.RECEIPT_VIEW.num
        binding.betIdView.showText(result.receiptId)
        binding.statusText.visibility = View.GONE
        // After a result the bridge is sent a balance update and a bet-placed notice.
        updateMyBetsCounter()
    }

    private fun updateMyBetsCounter() {
        // Both calls go through the WebBridge singleton.
        WebBridge.getInstance().sendBalanceUpdate()
        WebBridge.getInstance().sendStreamAndBetPlaced()
    }

    override fun showDatumInView(datum: Datum) {
        // Stored for error logging in showBetErrorInView().
        this.datum = datum
        binding.virtualBetList.setScrollAndShowHideButtonEnabled(true)
        sportAdapter = null

        // mapStreamBundle() also replaces the streamBundle field with the mapped copy.
        playRemoteMedia(mapStreamBundle(datum))

        // A negative time to start means the event has begun: the list is hidden, no market
        // adapter is built and the upcoming button waits for a tap. Zero or more goes on to build
        // the market list.
        if (datum.getMillisUntilStart() < 0) {
            binding.virtualBetList.hideList()
            binding.virtualBetList.stopCountdown()
            binding.upcomingView.showAsTappable()

            return
        }

        // The class id selects the adapter type. If it matches no case, marketAdapter stays null
        // and the list is neither filled nor shown.
        val spacerAdapter = createMarketAdapter(datum.getClassIdAsInt())
        marketAdapter = spacerAdapter

        if (marketAdapter != null) {
            marketAdapter!!.addItems(datum)

            binding.virtualBetList.setAdapter(spacerAdapter)
            binding.virtualBetList.showCountdown(
                    datum.getName(), datum.getMillisUntilStart(), onCountDownFinishedListener)
            binding.virtualBetList.showList()
        }
    }

    override fun showSportsInView(sportsItems: List<VirtualSport>) {
        // The placeholder shows whenever sports arrive, even when the adapter already exists.
        binding.upcomingView.showPlaceholder()

        // The adapter is built and installed only once; later calls only refresh its sports.
        if (sportAdapter == null) {
            marketAdapter = null
            sportAdapter = VirtualSportAdapter(onSportItemListener)

            binding.virtualBetList.setAdapter(sportAdapter)
            binding.virtualBetList.setScrollAndShowHideButtonEnabled(true)
            binding.virtualBetList.showList()
        }

        sportAdapter!!.setSports(sportsItems)
    }

//    ACTIONS
    internal fun hideBetContent() {

        // Keypad and quick stakes are hidden together, only when the keypad is fully shown.
        if (binding.keypadView.isFullyShown) {
            binding.keypadView.hide()
            binding.quickStakeView.hide()
        }

        binding.betIdView.hide()
        binding.errorView.hide()

        // The panel itself disappears in hideBetContentRunnable after hideBetContentDelay().
        hideHandler.postDelayed(hideBetContentRunnable, hideBetContentDelay())
    }

    fun scrollBetListAndShowBetContentOnPosition(position: Int) {
        binding.virtualBetList.smoothScrollToItemThen(position) { showBetContentOnItemPosition() }
    }

    fun showBetContentOnItemPosition() {
        // Disables the list while the betting panel is open; hideBetContentRunnable re-enables it.
        binding.virtualBetList.isEnabled = false
        binding.virtualBetList.hideCountdownViews()
        // The switcher children follow ContentPanel numbering, so 0 is the betting view.
        binding.switcherView.displayedChild = ContentPanel.BETTING_VIEW.num
        binding.switcherView.visibility = View.VISIBLE
        binding.keypadView.show()
        binding.quickStakeView.show()
    }

    private fun hideFreebetPickerFragment() {
        // The keypad comes back in the dismiss callback, and only if the view is ready for a
        // stake.
        freeBetPickerFragment?.dismissWithCallback {
            if (binding.virtualBettingView.isReadyForStake()) {
                binding.keypadView.show()
                binding.quickStakeView.show()
            }
        }

        // The field is cleared right away, not in the callback, so a new picker can be opened
        // while this one is still dismissing.
        freeBetPickerFragment = null
    }

    fun displayFreeBetPickerFragment() {
        // At most one picker at a time: a second call while one is shown does nothing.
        if (freeBetPickerFragment != null) {
            return
        }

        freeBetPickerFragment = createFreebetPickerFragment()
        freeBetPickerFragment!!.show(supportFragmentManager, R.id.contentLayout)
        // The picker reports the chosen freebet, or null for none, to setUpFreebet().
        freeBetPickerFragment!!.setListener { freebet: Freebet? -> setUpFreebet(freebet) }

        binding.keypadView.hide()
        binding.quickStakeView.hide()
    }

    private fun hideKeypadAndDisplayFreebetPickerFragment() {
        // A one-shot listener: it opens the picker after the keypad's hide animation and then
        // removes itself, so later hides do not open the picker again.
        binding.keypadView.setToggleAnimationListener(
                object : KeypadView.ToggleAnimationListener() {
                    override fun onHidden() {
                        displayFreeBetPickerFragment()
                        binding.keypadView.setToggleAnimationListener(null)
                    }
                }
        )
        binding.keypadView.hide()
        binding.quickStakeView.hide()
    }

    private fun createFreebetPickerFragment(): EvdenixSheetFragment {
        return EvdenixSheetFragment.newInstance(
                user.currencySymbol,
                getEvdenix(),
                binding.virtualBettingView.hasFreebet())
    }

    /**
     * Leaves out the freebet already bound to the betting view. For example, if the button holds
     * [A, B] and A is bound, the picker is given [B]. With none bound, it gets the full list.
     */
    private fun getEvdenix(): List<Freebet> = binding.virtualBettingView.freebet?.let { freebet ->
            binding.freebetButton.getEvdenix().filter { freebet != it }
        } ?: binding.freebetButton.getEvdenix()

    private fun setUpFreebet(freebet: Freebet?) {
        binding.virtualBettingView.bindFreebet(freebet)
        binding.freebetButton.setFreebet(freebet)

        // Choosing no freebet brings the stake keypad back at once; hideFreebetPickerFragment()
        // may also show it again when the dismiss ends.
        if (freebet == null) {
            binding.keypadView.show()
            binding.quickStakeView.show()
        }

        hideFreebetPickerFragment()
    }

    /**
     * Returns RESULT_OK with the current event, sport id included, and a flag asking the caller to
     * open login.
     */
    fun finishActivityWithParams(openLogIn: Boolean) {
        val extra =
            Intent().apply {
                putExtra(EXTRA_VIRTUAL_STREAM_EVENT, virtualStreamEvent)
                putExtra(EXTRA_VIRTUAL_OPEN_LOGIN, openLogIn)
            }

        setResult(RESULT_OK, extra)
        finish()
    }

    fun onUpcomingClick() {
        // The list is reset and the countdown stopped; the placeholder shows until
        // showSportsInView() installs the sport list.
        binding.virtualBetList.resetList()
        binding.virtualBetList.stopCountdown()
        presenter.subscribeSportsUpdates()
        binding.upcomingView.showPlaceholder()
    }

    fun showUpcomingButton() {
        binding.virtualBetList.hideList()
        binding.upcomingView.showAsTappable()
        // Any open drop popup is animated out along with the list.
        dropDownPopup?.animateOut()
    }

    fun calculateBalance(stake: Stake): Float {
        // A freebet stake leaves the balance unchanged. For example, with a balance of 50, a cash
        // stake of 10 gives 40, and a freebet stake gives 50.
        return if (stake.hasFreebet()) {
            binding.virtualBetList.balance
        } else {
            binding.virtualBetList.balance - stake.amount
        }
    }
//    UTILS
    override fun onBalanceChanged(balance: String) {
        var floatBalance: Float? = null

        // Empty strings are ignored, and a non-numeric string makes toFloat() throw.
        if (!balance.isEmpty()) {
            floatBalance = balance.toFloat()
            showBalanceInView(floatBalance)
        }
    }

    private fun registerInternetConnectionReceiver() {
        val networkFilter =
                IntentFilter().apply { addAction(ConnectivityManager.CONNECTIVITY_ACTION) }
        registerReceiver(internetConnectionReceiver, networkFilter)
    }

    private fun mapStreamBundle(datum: Datum): StreamBundle {
        // Keeps the bundle from the intent and replaces the stream URL, category, event id, league
        // type and event name with values from the datum.
        streamBundle = streamBundle.copy(
            streamUrl = provideStreamLink(datum.getClassIdAsInt()),
            category = datum.getCategoryName(),
            eventId = datum.id,
            leagueType = datum.getTypeName(),
            eventName  = datum.getClassName())

        return streamBundle
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Turning the device to portrait ends this screen with openLogIn false.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            finishActivityWithParams(false)
        }
    }

    /**
     * num is the child index used for switcherView.displayedChild.
     */
    enum class ContentPanel(val num: Int) {
        BETTING_VIEW(0),
        RECEIPT_VIEW(1);
    }

    companion object {
        const val EXTRA_VIRTUAL_STREAM_EVENT = "EXTRA_VIRTUAL_STREAM_EVENT"
        const val EXTRA_VIRTUAL_OPEN_LOGIN = "OPEN_LOGIN"

        /**
         * The stream bundle key is the literal that create() reads; the event key is the shared
         * constant.
         */
        fun createIntent(context: Context, bundle: StreamBundle, streamEvent: VirtualStreamEvent): Intent {
            return Intent(context, VirtualBetActivity::class.java)
                .putExtra("EXTRA_STREAM_BUNDLE", bundle)
                .putExtra(EXTRA_VIRTUAL_STREAM_EVENT, streamEvent)
        }
    }
}
