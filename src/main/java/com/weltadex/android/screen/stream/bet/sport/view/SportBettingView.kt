/*
 * Shows one sport bet selection with its market, outcome, price and stake, and keeps them in step
 * with live updates. Live messages arrive through onLive, are routed by type tag, and are dropped
 * unless their market and outcome ids match the bound ones. Status messages re-run refreshState,
 * which checks the event, then the market, then the outcome; the first check that sets a state
 * wins, and otherwise the view becomes active. Price messages go through setPrice: an active view
 * with a price move fades in a moving price label, and with a stake also a returns icon, while the
 * shown price is struck through. Overlapping returns animations share a counter, so the returns
 * text colour is restored only once.
 */
package com.weltadex.android.screen.stream.bet.sport.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt

import com.weltadex.android.R
import com.weltadex.android.data.microservice.model.live.Live
import com.weltadex.android.data.microservice.model.live.LiveMarket
import com.weltadex.android.data.microservice.model.module.Market
import com.weltadex.android.data.microservice.model.module.Outcome
import com.weltadex.android.data.microservice.model.module.Price
import com.weltadex.android.data.microservice.source.betting.model.BetPlace

import betting.view.StakeBettingView

class SportBettingView(
    context: Context, attrs: AttributeSet?
) : StakeBettingView(
    context, attrs
), Live.Observer {

    /**
     * Both fades last 700 ms and the fade-out starts 2700 ms after the set starts, so a label is
     * fully shown from 700 ms to 2700 ms and gone at 3400 ms.
     */
    private val fadeDuration: Long = 700
    private val fadeOutDelay: Long = 2700

    @ColorInt
    val priceUpTextColor: Int
    @ColorInt
    val priceDownTextColor: Int
    val priceUpDrawable: Drawable
    val priceDownDrawable: Drawable
    private val suspendedText: String
    private val notDisplayedText: String
    val imageViewReturnsMoving: ImageView

    /**
     * Returns text colours captured when the first of any overlapping returns animations starts,
     * restored when the last of them ends.
     */
    private var returnsBaseTextColors: ColorStateList? = null
    /**
     * Counts returns animation sets that have started and not yet ended; a change from 0 to 1
     * saves the colours and a change from 1 to 0 restores them.
     */
    private var activeReturnsAnimations = 0

    /**
     * Stays null until assignEvent or an event update sets it; while it is null, checkEventState
     * leaves the decision to the market and outcome checks.
     */
    var event: Live.Event? = null

    init {

        // Attributes are read by position within R.styleable.SportBettingView; the two drawables
        // and two strings are required, and construction throws when any of them is absent.
        var typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.SportBettingView, 0, 0
        )

        priceUpTextColor = typedArray.getColor(4, Color.GREEN)
        priceDownTextColor = typedArray.getColor(3, Color.RED)
        // mutate() gives this view its own drawable state rather than the state shared with other
        // users of the resource.
        priceUpDrawable = (typedArray.getDrawable(6)
                ?: throw IllegalStateException("drawablePriceUp is null")).mutate()
        priceDownDrawable = (typedArray.getDrawable(5)
                ?: throw IllegalStateException("drawablePriceDown is null")).mutate()
        suspendedText = typedArray.getString(8)!!
        notDisplayedText = typedArray.getString(7)!!

        // These lookups assign inherited fields from child views that must already be in this
        // view's hierarchy during construction.
        stakeLayout = findViewById<View>(R.id.layout_stake)
        evdenixLayout = findViewById<View>(R.id.evdeNixLayout)
        freeBetTextView = findViewById<TextView>(R.id.textViewEvdeNixToReceive)
        afterStakeMask = findViewById<View>(R.id.view_clear_text_mask)
        beforeStakeMask = findViewById<View>(R.id.view_clear_input_mask)
        priceMovingTextView = findViewById<TextView>(R.id.textViewMovingPrice)
        evdenixLinearLayout = findViewById<LinearLayout>(R.id.linearLayoutEvdeNix)
        imageViewReturnsMoving = findViewById(R.id.imageViewReturnsMoving)

        // Recycled once every attribute has been read; the typed array must not be used after
        // this.
        typedArray.recycle()
    }

    /**
     * When an event is assigned, an empty market list makes checkEventState apply state -2
     * whatever the event flags are.
     */
    fun setIsMarketsEmpty(isMarketsEmpty: Boolean) {
        this.isMarketsEmpty = isMarketsEmpty
        refreshState()
    }

    /**
     * Only stores the event; the shown state changes on the next refreshState call.
     */
    fun assignEvent(event: Live.Event) {
        this.event = event
    }

    override fun bindMarket(market: Market) {
        super.bindMarket(market)
        marketNameTextView.text = market.name
    }

    override fun bindOutcome(outcome: Outcome) {
        super.bindOutcome(outcome)
        // The listener is added before the new text is set, so it catches the layout that follows.
        // A one-line outcome name lets the market name use two lines, otherwise it gets one. The
        // listener removes itself, so it runs once per bind.
        outcomeNameTextView.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val lineCount = outcomeNameTextView.lineCount
                    marketNameTextView.maxLines = if (lineCount <= 1) 2 else 1
                    outcomeNameTextView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        outcomeNameTextView.text = outcome.name
        priceTextView.text = outcome.currentPriceAsString
    }

    override fun bindStake(stake: Float) {
        super.bindStake(stake)
        // Either stake type enables betting, e.g. a stake of 0 with a freeBetStake of 5 still
        // enables the button.
        setBetButtonEnabled(stake > 0 || freeBetStake > 0)
        calcAndSetReturns(stake)
    }

    // String resource ids of the stake title
    override fun getStakeTitle(isFreebetNull: Boolean): Int {
        return if (isFreebetNull) {
            R.string.stake_title
        } else {
            R.string.stake_title_freebet
        }
    }

    /**
     * Messages with any other type tag are ignored.
     */
    override fun onLive(live: Live) {
        when (live.type) {
            "EVENT" -> onEventUpdate(live)
            "EVMKT" -> onMarketUpdate(live)
            "PRICE" -> onPriceUpdate(live)
            "SELCN" -> onOutcomeUpdate(live)
        }
    }

    override fun provideWinType(): BetPlace.WinType {
        return BetPlace.WinType.WIN
    }

    private fun refreshState() {
        if (checkAvailabilityState()) {
            return
        }

        // Reached only when no check set a state, so the view becomes active.
        applyState(0)
    }

    /**
     * The checks short-circuit in this order. For example, a suspended event with a hidden outcome
     * gives -1 from the event, and the outcome is never checked.
     */
    private fun checkAvailabilityState(): Boolean = checkEventState() || checkMarketState() || checkOutcomeState()

    /**
     * A hidden, suspended event gives -2, as does a hidden event or an empty market list. A shown
     * event with markets gives -1 when suspended and otherwise returns false, passing the decision
     * on.
     */
    private fun checkEventState(): Boolean {
        if (event != null) {

            if (!event!!.isDisplayed && event!!.isSuspended) {
                applyState(-2)
                return true
            }
            if (event!!.isDisplayed && !this.isMarketsEmpty) {
                if (!event!!.isSuspended) {
                    return false
                }
                applyState(-1)
            } else {
                applyState(-2)
            }

            return true
        }

        return false
    }

    /**
     * Requires a bound market. Not being displayed wins over being suspended and gives -2;
     * suspension alone gives -1.
     */
    private fun checkMarketState(): Boolean {
        return when {
            !this.market!!.isDisplayed && this.market!!.isSuspended -> {
                applyState(-2)
                true
            }
            !this.market!!.isDisplayed -> {
                applyState(-2)
                true
            }
            this.market!!.isSuspended -> {
                applyState(-1)
                true
            }
            else -> false
        }
    }

    /**
     * Requires a bound outcome and follows the same rule as the market: hidden gives -2, suspended
     * alone gives -1.
     */
    private fun checkOutcomeState(): Boolean {
        return when {
            !this.outcome!!.isDisplayed && this.outcome!!.isSuspended -> {
                applyState(-2)
                true
            }
            !this.outcome!!.isDisplayed -> {
                applyState(-2)
                true
            }
            this.outcome!!.isSuspended -> {
                applyState(-1)
                true
            }
            else -> false
        }
    }

    // 1 when the price went up, -1 when it went down, 0 when there is nothing to animate
    private fun comparePriceDirection(oldPrice: Price, newPrice: Price): Int {
        // Only the decimal values are compared. For example, 2.5 to 3.0 gives 1 and 3.0 to 2.5
        // gives -1. A suspended outcome or an old decimal of 0 gives 0, so no animation runs.
        val oldDecimal = oldPrice.decimal
        val newDecimal = newPrice.decimal
        return when {
            outcome!!.isSuspended || oldDecimal == 0.0f -> 0
            oldDecimal < newDecimal -> 1
            else -> -1
        }
    }

    // 0 is active, -1 suspended, -2 not displayed
    private fun applyState(state: Int) {
        // The early return means the listener fires only on a real transition, and repeated calls
        // with the same state do nothing.
        if (this.state == state) return

        this.state = state

        when (this.state) {
            0 -> setActive(true)
            -1 -> {
                stateTextView.text = suspendedText
                setActive(false)
            }
            -2 -> {
                stateTextView.text = notDisplayedText
                setActive(false)
            }
        }

        onStateChangeListener?.onStateChanged(state)
    }

    private fun setPrice(newPrice: Price?) {
        if (newPrice == null) return
        val oldPrice = outcome?.currentPrice
        // A price equal to the current one causes no update and no animation.
        if (oldPrice == newPrice) return

        // The new price is stored before the animation is built, because the moving label and the
        // strike listener read currentPriceAsString from the outcome.
        outcome?.currentPrice = newPrice
        applyPriceState(comparePriceDirection(oldPrice!!, newPrice))
    }

    private fun onPriceUpdate(live: Live) {
        val market = live.event.market
        // Price updates for other markets or outcomes are dropped.
        if (isMarketChanged(market)) return

        val outcome = market!!.outcome
        if (isOutcomeChanged(outcome)) return

        val price = outcome.livePrice
        setPrice(buildPriceFromLive(price))
    }

    /**
     * Keeps the bound outcome's price type and takes the fractional and decimal parts from the
     * live price.
     */
    private fun buildPriceFromLive(livePrice: LiveMarket.LivePrice): Price {
        return Price.Builder()
            .setType(outcome?.priceType)
            .setNum(livePrice.fractionalNum)
            .setDen(livePrice.fractionalDen)
            .setDec(livePrice.decimal)
            .create()
    }

    /**
     * True when either side is null or the ids differ; callers treat true as a message meant for
     * another selection.
     */
    private fun isOutcomeChanged(outcome: LiveMarket.LiveOutcome?): Boolean {
        return outcome == null || this.outcome == null || this.outcome!!.id != outcome.id
    }

    private fun onOutcomeUpdate(live: Live) {
        val market = live.event.market

        if (isMarketChanged(market)) {
            return
        }

        val liveOutcome = market!!.outcome

        if (isOutcomeChanged(liveOutcome)) {
            return
        }

        // The outcome's status is updated first, so refreshState sees the new flags.
        outcome?.setLiveStatus(liveOutcome.status, liveOutcome.displayed)

        refreshState()
    }

    private fun isMarketChanged(liveMarket: LiveMarket?): Boolean {
        return liveMarket == null || this.market == null || this.market!!.id != liveMarket.id
    }

    private fun onMarketUpdate(live: Live) {
        val liveMarket = live.event.market

        if (isMarketChanged(liveMarket)) {
            return
        }

        this.market?.setLiveStatus(liveMarket!!.status, liveMarket.displayed)
        refreshState()
    }

    /**
     * Messages whose isEvent is false are skipped; otherwise the stored event is replaced as a
     * whole.
     */
    private fun onEventUpdate(live: Live) {
        if (!live.isEvent) {
            return
        }

        val liveEvent = live.event
        this.event = liveEvent
        refreshState()
    }

    private fun applyPriceState(priceDirection: Int) {
        // When the view is inactive or the direction is 0, the price and returns are updated at
        // once. On the animated path, the strike listener sets the price text when the set ends.
        if (this.isActive && priceDirection != 0) {
            animatePriceDirection(priceDirection)
        } else {
            priceTextView.text = outcome?.currentPriceAsString
            calcAndSetReturns(stake)
        }
    }

    private fun animatePriceDirection(direction: Int) {
        when (direction) {
            -1 -> animatePriceChange(priceDownTextColor, priceDownDrawable)
            1 -> animatePriceChange(priceUpTextColor, priceUpDrawable)
        }
    }

    private fun animatePriceChange(@ColorInt animationTextColor: Int, animationIcon: Drawable) {
        val animatorSet = AnimatorSet()
        val animators = ArrayList<Animator>()
        animators.addAll(createPriceMoveAnimators(animationTextColor, animationIcon))
        animators.addAll(createReturnsAnimators(animatorSet, animationTextColor, animationIcon))
        // The price stays struck through for the whole set and then shows the stored new price.
        animatorSet.addListener(createPriceStrikeListener())
        animatorSet.playTogether(animators)
        animatorSet.start()
    }

    private fun createPriceMoveAnimators(@ColorInt animationTextColor: Int, animationIcon: Drawable): List<Animator> {
        val animators = ArrayList<Animator>(2)
        priceMovingTextView.setTextColor(animationTextColor)
        priceMovingTextView.setCompoundDrawablesWithIntrinsicBounds(animationIcon, null, null, null)
        priceMovingTextView.text = outcome?.currentPriceAsString
        // When isHorseRace is true, the label still gets its colour, icon and text, but no fade
        // animators are added for it.
        if (!isHorseRace) {
            animators.add(fadeIn(priceMovingTextView))
            animators.add(fadeOutWithDelay(priceMovingTextView))
        }
        return animators
    }

    private fun createPriceStrikeListener(): AnimatorListenerAdapter {
        return object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                strikeTextView(priceTextView, true)
            }

            override fun onAnimationEnd(animation: Animator) {
                strikeTextView(priceTextView, false)

                priceTextView.text = outcome?.currentPriceAsString
            }
        }
    }

    private fun createReturnsAnimators(
        animatorSet: AnimatorSet,
        @ColorInt animationTextColor: Int,
        animationIcon: Drawable
    ): List<Animator> {
        val currentStake = this@SportBettingView.stake
        // With no positive stake, no returns icon animates and no colour listener is attached.
        if (currentStake <= 0) return emptyList()
        val animators = ArrayList<Animator>(2)
        imageViewReturnsMoving.setImageDrawable(animationIcon)
        animators.add(fadeIn(imageViewReturnsMoving))
        animators.add(fadeOutWithDelay(imageViewReturnsMoving))
        animatorSet.addListener(createReturnsColorListener(animationTextColor))
        return animators
    }

    private fun createReturnsColorListener(@ColorInt animationTextColor: Int): AnimatorListenerAdapter {
        return object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                // With two overlapping sets, the first start saves the colours and the second,
                // going from 1 to 2, does not overwrite them with the animation colour. The first
                // end leaves the colour unchanged and the second end restores it.
                if (activeReturnsAnimations++ == 0) returnsBaseTextColors = returnsTextView.textColors
                returnsTextView.setTextColor(animationTextColor)
                calcAndSetReturns(this@SportBettingView.stake)
            }

            override fun onAnimationEnd(animation: Animator) {
                if (--activeReturnsAnimations == 0) returnsTextView.setTextColor(returnsBaseTextColors)
            }
        }
    }

    private fun fadeIn(view: View): ObjectAnimator {
        return ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).apply {
            duration = fadeDuration
        }
    }

    /**
     * Fades the view from fully shown to hidden, starting only after fadeOutDelay.
     */
    private fun fadeOutWithDelay(view: View): ObjectAnimator {
        return ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f).apply {
            duration = fadeDuration
            startDelay = fadeOutDelay
        }
    }
}
