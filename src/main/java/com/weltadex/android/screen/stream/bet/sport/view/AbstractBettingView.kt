/*
 * Implements a card widget for placing a single sport bet. The two-argument constructor inflates a
 * layout whose resource id is read from a styleable attribute, finds the child views, and wires
 * clicks to the listener interfaces. Callers bind the user, market, outcome, stake and freebet. A
 * Formatter must be set before string stakes or freebet values are bound, and an outcome with a
 * current price must be bound before returns are recalculated, because those paths use non-null
 * assertions. Returns are built from the outcome's fractional price and rounded half-up to two
 * decimals. A main-looper countdown drives the BIR text until release cancels it.
 */
package com.weltadex.android.screen.stream.bet.sport.view

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.attrs.StyleableAttrs
import com.weltadex.android.R
import com.weltadex.android.data.evdenix.Freebet
import com.weltadex.android.data.microservice.model.module.Market
import com.weltadex.android.data.microservice.model.module.Outcome
import com.weltadex.android.data.microservice.model.module.Price
import com.weltadex.android.data.microservice.source.betting.model.BetBir
import com.weltadex.android.data.microservice.source.betting.model.BetPlace
import com.weltadex.android.data.web.localStorage.model.User
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

/**
 * Base implementation of a betting widget
 *
 */
abstract class AbstractBettingView : CardView {

    // region interfaces

    interface StateChangeListener {
        fun onStateChanged(state: Int)
    }

    /**
     * Fired when the stake area is clicked, but only while the bet button is enabled or a freebet
     * is bound.
     */
    interface StakeClickListener {
        fun onStakeClick()
    }

    /**
     * Fired by clearButton, passing this view so one listener can serve several cards.
     */
    interface ClearClickListener {
        fun onClearClick(view: AbstractBettingView)
    }

    /**
     * Fired by the bet button with a BetPlace built at click time from the current user, outcome,
     * stake and freebet.
     */
    interface BetClickListener {
        fun onBetClick(view: AbstractBettingView, betPlace: BetPlace)
    }

    // endregion

    // region View fields

    lateinit var marketNameTextView: TextView
    lateinit var outcomeNameTextView: TextView

    lateinit var priceTextView: TextView

    lateinit var betButton: TextView

    lateinit var switcher: ViewSwitcher

    lateinit var stakeTextView: TextView
    lateinit var clearButton: ImageButton

    lateinit var stakeLayout: View
    lateinit var evdenixLayout: View
    lateinit var evdenixLinearLayout: LinearLayout
    lateinit var freeBetTextView: TextView

    lateinit var birTextView: TextView
    /**
     * Non-null while a BIR countdown runs; bindBir cancels any previous timer before replacing it,
     * and onFinish sets it back to null.
     */
    var timer: CountDownTimer2? = null

    lateinit var returnsTitleTextView: TextView
    lateinit var returnsTextView: TextView

    lateinit var afterStakeMask: View
    lateinit var beforeStakeMask: View
    lateinit var stateTextView: TextView

    lateinit var viewStakeTitleTextView: TextView
    lateinit var oddTextView: TextView
    lateinit var priceMovingTextView: TextView

    /**
     * The ConstraintLayout whose constraints showOrHideFreeBetStakes clones, edits and reapplies.
     */
    private lateinit var bettingViewContainer: ConstraintLayout
    private lateinit var freeBetStakeTitleTextView: TextView
    private lateinit var freeBetValueTextView: TextView
    private lateinit var freeBetStakeTextView: TextView
    private lateinit var freeBetReturnsTitleTextView: TextView
    private lateinit var freeBetReturnsTextView: TextView
    private lateinit var freeBetStakeLinearLayout: LinearLayout

    // endregion

    // region inner interfaces

    interface Formatter {

        fun formatStake(stake: Float): String

        fun formatReturns(locale: Locale, returns: Float): String

        fun formatPrice(price: Float): String

        fun parseValue(value: String): Float

        fun getDefaultStake(): Float

        fun getFreeBetValue(): Float

        fun getCurrencySymbol(): String

        fun formatFreeBetValue(freeBetValue: String): String

        fun formatFreeBetStake(freeBetStakeValue: Float): String

        fun formatStakeText( oldText:String): String
    }

    // endregion

    protected var formatter: Formatter? = null

    /**
     * Must be bound before the bet button is clicked, since buildBetPlace dereferences it with !!.
     */
    protected var user: User? = null

    protected var market: Market? = null
    protected var isMarketsEmpty = false
    protected var outcome: Outcome? = null
    protected var betPlace: BetPlace? = null
    var freebet: Freebet? = null

    /**
     * Cash stake. The setter is protected, so outside code changes it through bindStake,
     * bindQuickStake or clearStake.
     */
    var stake: Float = 0f
        protected set
    /**
     * Read back from formatter.getFreeBetValue in bindFreebetStake and zeroed by
     * clearFreeBetStake; it adds freebet winnings to the displayed returns.
     */
    var freeBetStake: Float = 0.0f
        protected set

    /**
     * Holds one of the companion state constants. startStake sets ACTIVE and clear sets UNDISPLAY;
     * assigning it does not call onStateChangeListener.
     */
    @State
    var state = UNDISPLAY

    var onStateChangeListener: StateChangeListener? = null
    var onStakeClickListener: StakeClickListener? = null
    var onClearClickListener: ClearClickListener? = null
    var onBetClickListener: BetClickListener? = null

    val isActive: Boolean
        get() = state == ACTIVE

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // NONE is 0 here and serves as the default style attribute, the default style resource,
        // the index into the attribute array and the fallback layout id; the array is recycled at
        // the end of the constructor.
        val ta = context.theme.obtainStyledAttributes(attrs, StyleableAttrs.attrSet, NONE, NONE)
        val view = View.inflate(context, ta.getResourceId(NONE, NONE), this)
        bettingViewContainer = view.findViewById(R.id.bettingViewContainer)
        outcomeNameTextView = view.findViewById(R.id.outcomeNameTextView)
        marketNameTextView = view.findViewById(R.id.marketNameTextView)
        oddTextView = view.findViewById(R.id.tvOdd)
        priceTextView = view.findViewById(R.id.priceTextView)
        stakeTextView = view.findViewById(R.id.stakeTextView)
        returnsTitleTextView = view.findViewById(R.id.returnsTitleTextView)
        returnsTextView = view.findViewById(R.id.returnsTextView)
        clearButton = view.findViewById(R.id.clearButton)
        switcher = view.findViewById(R.id.switcher)
        stateTextView = view.findViewById(R.id.stateTextView)
        birTextView = view.findViewById(R.id.birTextView)
        betButton = view.findViewById(R.id.betButton)
        clearButton = view.findViewById(R.id.clearButton)
        freeBetStakeTitleTextView = view.findViewById(R.id.freeBetStakeTitleTextView)
        freeBetValueTextView = view.findViewById(R.id.freeBetValueTextView)
        freeBetStakeTextView = view.findViewById(R.id.freeBetStakeTextView)
        freeBetReturnsTitleTextView = view.findViewById(R.id.freeBetReturnsTitleTextView)
        freeBetReturnsTextView = view.findViewById(R.id.freeBetReturnsTextView)
        freeBetStakeLinearLayout = view.findViewById(R.id.freeBetStakeLinearLayout)

        // Opens stake entry only when a bet is possible, meaning the bet button is enabled or a
        // freebet is present.
        view.findViewById<View>(R.id.jalveDorFrameLayout).apply {
            setOnClickListener {
                if (isBetButtonEnabled() || hasFreebet())
                    onStakeClickListener?.onStakeClick()
            }
        }
        clearButton?.setOnClickListener { onClearClickListener?.onClearClick(this) }
        betButton?.setOnClickListener {
            // The built BetPlace is kept so getBettingPlace returns the last one sent to the
            // listener.
            betPlace = buildBetPlace()
            onBetClickListener?.onBetClick(this, betPlace!!)
        }
        ta.recycle()
    }

    /**
     * Requires user and outcome to be bound. The stake goes in as Float.toString, so 5f is sent as
     * "5.0".
     */
    private fun buildBetPlace() =
        BetPlace.Builder()
            .setBppToken(user!!.bppToken)
            .setCurrency(user!!.currency)
            .setPrice(outcome!!.currentPrice.fractionalAsString)
            .setWinType(provideWinType().type)
            .setOutcomeName(outcome!!.name)
            .setStake(stakeAsString)
            .setFreebet(freebet)
            .build()

    /**
     * Shows the formatter's rendering of the given text, but the numeric stake becomes
     * formatter.getDefaultStake() rather than a parse of the string, so a formatter is required.
     */
    open fun bindStake(stake: String) {
        stakeTextView.text = formatter?.formatStakeText(stake)
        bindStake(formatter!!.getDefaultStake())
    }

    /**
     * Overrides must call super so that the stake field stays in step with what the subclass
     * shows.
     */
    @CallSuper
    open fun bindStake(stake: Float) {
        this.stake = stake
    }

    fun bindUser(user: User) {
        this.user = user
    }

    open fun bindMarket(market: Market) {
        this.market = market
    }

    @CallSuper
    open fun bindOutcome(outcome: Outcome) {
        this.outcome = outcome
    }

    /**
     * A null freebet clears the freebet stake and hides its rows. Otherwise the rows are shown and
     * the freebet value is bound. Either way, the bet button ends up enabled when the cash stake
     * or the freebet stake is above zero.
     */
    open fun bindFreebet(freebet: Freebet?) {
        this.freebet = freebet
        if (freebet == null) {
            clearFreeBetStake()
        } else {
            showOrHideFreeBetStakes(View.VISIBLE)
            this.freebet?.value?.let { value ->
                formatter?.formatFreeBetStake(0f)
                bindFreebetStake(value)
            }
        }
        setBetButtonEnabled(stake > 0.0f || freeBetStake > 0.0f)
    }

    /**
     * The freebet stake is taken from formatter.getFreeBetValue, not parsed from the argument.
     * Returns are then recalculated with the current cash stake, which needs a bound outcome.
     */
    open fun bindFreebetStake(freeBetValue: String) {
        freeBetValueTextView?.text = formatter?.formatFreeBetValue(freeBetValue)
        freeBetStake = formatter!!.getFreeBetValue()
        calcAndSetReturns(stake)
    }

    /**
     * Adds to the current stake, for example stake 5 plus quick stake 10 shows and binds 15.
     * Returns are not recalculated here.
     */
    open fun bindQuickStake(quickStake: Int) {
        val stakeValue = stake + quickStake
        stakeTextView?.text = formatter?.formatStake(stakeValue)
        bindStake(stakeValue)
    }

    /**
     * Restarts the BIR countdown from confirmationExpectedAt, ticking once per SECOND_IN_MILLIS,
     * and hides the text when it ends.
     */
    fun bindBir(betBir: BetBir) {
        timer?.cancel()
        birTextView.text = ""
        birTextView.visibility = View.VISIBLE
        timer = object : CountDownTimer2(betBir.confirmationExpectedAt, SECOND_IN_MILLIS) {
            override fun onTick(millisUntilFinished: Long) {
                // The value passed in is the timer's remaining tick count, so with one-second
                // ticks 75 shows as 01:15.
                val message = String.format(Locale.getDefault(), "%02d:%02d", (millisUntilFinished / 60).toInt(), millisUntilFinished % 60)
                birTextView.text = message
            }

            override fun onFinish() {
                timer = null
                birTextView.visibility = View.GONE
            }
        }.start()
    }

    private fun isBetButtonEnabled() = betButton.isEnabled

    fun hasStake() = stake > 0

    fun hasFreebet() = freebet != null

    /**
     * Renders the current stake with the new formatter and passes the raw stake, not calculated
     * returns, as the returns text.
     */
    open fun setStakeFormatter(formatter: Formatter) {
        this.formatter = formatter
        stakeTextView.text = this.formatter?.formatStake(stake)
        returnsTextView.text = this.formatter?.formatReturns(Locale.ENGLISH, stake)
    }

    open fun clearFreebet() {
        freebet = null
        clearFreeBetStake()
    }

    /**
     * Resets the freebet stake, hides the freebet rows and recalculates returns. Because clear
     * reaches this through clearFreebet, clear also needs a bound outcome.
     */
    open fun clearFreeBetStake() {
        freeBetStake = 0.0f
        freeBetValueTextView?.text = formatter?.formatFreeBetStake(freeBetStake)
        showOrHideFreeBetStakes(View.GONE)
        calcAndSetReturns(stake)
    }

    val bettingMarket: Market?
        get() = market

    fun getBettingPlace() = betPlace

    val marketName: String
        get() = marketNameTextView.text.toString()

    @StringRes
    protected abstract fun getStakeTitle(isFreebetNull: Boolean): Int

    abstract fun provideWinType(): BetPlace.WinType

    /**
     * VISIBLE limits the outcome name to one line and pins odd and price under the market name
     * with bias 0, so the freebet rows fit below them. Any other value restores two lines, centred
     * bias 0.5 and no top constraint. The freebet rows then get the same visibility.
     */
    open fun showOrHideFreeBetStakes(visibility: Int) {
        if (visibility == View.VISIBLE) {
            outcomeNameTextView.maxLines = 1
            val oddParams = oddTextView.layoutParams
            oddParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            oddTextView.layoutParams = oddParams
            val priceParams = priceTextView.layoutParams
            priceParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            priceTextView.layoutParams = priceParams
            ConstraintSet().apply {
                // Cloning first carries over every existing constraint, so applyTo changes only
                // the biases and top links set here.
                clone(bettingViewContainer)
                setVerticalBias(oddTextView.id, 0F)
                setVerticalBias(priceTextView.id, 0F)
                if (this@AbstractBettingView::priceMovingTextView.isInitialized) {
                    setVerticalBias(priceMovingTextView.id, 0F)
                    connect(priceMovingTextView.id, ConstraintSet.TOP, marketNameTextView.id, ConstraintSet.BOTTOM)
                }
                connect(oddTextView.id, ConstraintSet.TOP, marketNameTextView.id, ConstraintSet.BOTTOM)
                connect(priceTextView.id, ConstraintSet.TOP, marketNameTextView.id, ConstraintSet.BOTTOM)
                applyTo(bettingViewContainer)
            }
            freeBetStakeTitleTextView.setTextColor(Color.WHITE)
            freeBetStakeTextView.setTextColor(Color.WHITE)
            freeBetReturnsTitleTextView.setTextColor(Color.WHITE)
            freeBetReturnsTextView.setTextColor(Color.WHITE)
        } else {
            outcomeNameTextView.maxLines = 2

            val oddParams = oddTextView.layoutParams
            val priceParams = priceTextView.layoutParams
            // evdenixLinearLayout and priceMovingTextView are assigned outside this constructor,
            // so both are checked before use. With evdenixLinearLayout present, a height of 0
            // lets the constraints size these views.
            if (::evdenixLinearLayout.isInitialized) {
                oddParams.height = 0
                priceParams.height = 0
            } else {
                oddParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                priceParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            }
            oddTextView.layoutParams = oddParams
            priceTextView.layoutParams = priceParams

            ConstraintSet().apply {
                clone(bettingViewContainer)
                setVerticalBias(oddTextView.id, 0.5F)
                setVerticalBias(priceTextView.id, 0.5F)
                if (this@AbstractBettingView::priceMovingTextView.isInitialized) {
                    setVerticalBias(priceMovingTextView.id, 0.5F)
                    clear(priceMovingTextView.id, ConstraintSet.TOP)
                }
                clear(oddTextView.id, ConstraintSet.TOP)
                clear(priceTextView.id, ConstraintSet.TOP)
                applyTo(bettingViewContainer)
            }
        }
        setVisibilityForEvdeNix(visibility)
    }

    /**
     * Applies the visibility to the freebet title, stake, returns and container views without
     * touching the layout constraints.
     */
    fun setVisibilityForEvdeNix(visibility: Int) {
        freeBetStakeTitleTextView.visibility = visibility
        freeBetStakeTextView.visibility = visibility
        freeBetReturnsTitleTextView.visibility = visibility
        freeBetReturnsTextView.visibility = visibility
        freeBetStakeLinearLayout.visibility = visibility
        freeBetStakeLinearLayout.visibility = visibility
    }

    /**
     * Marks the card ACTIVE and enables its views, which isReadyForStake depends on.
     */
    open fun startStake() {
        state = ACTIVE
        setActive(true)
    }

    open fun clearStake() {
        stake = 0.0f
        stakeTextView.text = formatter?.formatStake(stake)
        returnsTextView.text = formatter?.formatReturns(Locale.ENGLISH, stake)
    }

    /**
     * Resets cash stake and freebet and marks the card UNDISPLAY; it does not call setActive, so
     * the enabled state of the views stays as it was.
     */
    open fun clear() {
        clearStake()
        clearFreebet()
        state = UNDISPLAY
    }

    fun setBetButtonEnabled(enabled: Boolean) {
        betButton.isEnabled = enabled
    }

    /**
     * OR sets the strike-through bit, and AND with its inverse clears only that bit, so all other
     * paint flags are kept.
     */
    protected fun strikeTextView(textView: TextView, strike: Boolean) {
        if (strike) {
            textView.paintFlags = textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            textView.paintFlags = textView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
    }

    /**
     * The bet button is enabled only when the card is active and the cash stake is above zero.
     * Freebet rows are toggled only while a freebet stake above zero is held.
     */
    open fun setActive(activate: Boolean) {
        outcomeNameTextView.isEnabled = activate
        marketNameTextView.isEnabled = activate
        oddTextView.isEnabled = activate
        priceTextView.isEnabled = activate
        stakeTextView.isEnabled = activate
        returnsTitleTextView.isEnabled = activate
        returnsTextView.isEnabled = activate
        stateTextView.visibility = if (activate) View.GONE else View.VISIBLE
        priceTextView.visibility = if (activate) View.VISIBLE else View.GONE
        oddTextView.visibility = if (activate) View.VISIBLE else View.GONE
        setBetButtonEnabled(activate && hasStake())
        if(freeBetStake > 0.0f) {
            if (activate) {
                setVisibilityForEvdeNix(View.VISIBLE)
            } else {
                setVisibilityForEvdeNix(View.GONE)
            }
        }
        if (::evdenixLinearLayout.isInitialized) {
            evdenixLinearLayout.isEnabled = activate
        }
    }

    private val stakeAsString: String
        get() = stake.toString()

    /**
     * True while the switcher shows child index PROGRESS_BAR (1).
     */
    fun isLoading(): Boolean {
        return switcher.displayedChild == PROGRESS_BAR
    }

    /**
     * The card accepts a stake only when it is active, has no freebet, is not loading and is shown
     * on screen.
     */
    fun isReadyForStake(): Boolean {
        return isActive && !hasFreebet() && !isLoading() && isShown
    }

    /**
     * Prefixes " + " to the stake text. When that text is the literal "Stake", it uses the
     * currency symbol followed by 0 instead.
     */
    private val freeBetStakeText: String
        get(){
            return " + " + if(stakeTextView.text.toString().equals("Stake")) "${formatter?.getCurrencySymbol()}0" else stakeTextView.text.toString()
        }

    /**
     * Total returns are the cash returns plus freebet winnings, where winnings are num/den ×
     * freeBetStake without the freebet stake added back. At 5/2 with stake 2 and freebet 4: 7.00 +
     * 10.00 = 17.00, written to both returns views. An empty price gives zero freebet winnings.
     */
    protected fun calcAndSetReturns(stakeValue: Float) {
        val returns = calcStakeReturns(stakeValue)
        val price = outcome?.currentPrice!!
        val freeBetReturns = if (price.isEmpty) 0f else roundReturnsValue(price.fractionalNum.toFloat() / price.fractionalDen * freeBetStake)
        freeBetStakeTextView.text = freeBetStakeText
        returnsTextView.text = formatter?.formatReturns(Locale.ENGLISH, returns + freeBetReturns)
        freeBetReturnsTextView.text = formatter?.formatReturns(Locale.ENGLISH, returns + freeBetReturns)
    }

    /**
     * An empty price returns 0 without touching num or den.
     */
    private fun calcStakeReturns(stake: Float): Float {
        val price = outcome?.currentPrice!!
        return if (price.isEmpty) 0f else calcReturnsValue(price, stake)
    }

    /**
     * The listed fractional strings use fixed multipliers that already include the stake, so the
     * stake is not added again. Every other price falls through to num/den.
     */
    open fun calcReturnsValue(price: Price, stake: Float): Float {

        // For example, stake 10 at "11/8" returns 23.70 (10 × 2.37).
        when(price.fractionalAsString) {
            "8/13" -> {
                return roundReturnsValue(stake.times(1.61f))
            }
            "1/8" -> {
                return roundReturnsValue(stake.times(1.12f))
            }
            "2/7" -> {
                return roundReturnsValue(stake.times(1.28f))
            }
            "11/8" -> {
                return roundReturnsValue(stake.times(2.37f))
            }
            "13/8" -> {
                return roundReturnsValue(stake.times(2.62f))
            }
            "15/8" -> {
                return roundReturnsValue(stake.times(2.87f))
            }
        }
        return calcDefaultReturnsValue(price, stake)
    }

    /**
     * Converts the float to double, then rounds half-up to two places, so 6.1538 becomes 6.15.
     */
    protected fun roundReturnsValue(valueCorrect: Float): Float {
        val bd = BigDecimal(valueCorrect.toDouble()).setScale(2, RoundingMode.HALF_UP)
        return bd.toFloat()
    }

    /**
     * Profit is num/den × stake, rounded, then the stake is added back: 5/2 with stake 2 gives
     * 5.00 + 2 = 7.00.
     */
    private fun calcDefaultReturnsValue(price: Price, stake: Float): Float {
        val base = price.fractionalNum.toFloat() / price.fractionalDen
        return calcReturnsWithEvdenix(roundReturnsValue(base * stake), stake)
    }

    private fun calcReturnsWithEvdenix(returns: Float, stake: Float) = returns + stake

    /**
     * The argument is a switcher child index, either BUTTON_BET (0) or PROGRESS_BAR (1).
     */
    private fun switchContentTo(progressBar: Int) {
        switcher.displayedChild = progressBar
    }

    /**
     * Disables both buttons while loading. hideProgress re-enables only the clear button, so the
     * bet button stays off until setActive, bindFreebet or setBetButtonEnabled turns it back on.
     */
    fun showProgress() {
        switchContentTo(PROGRESS_BAR)
        clearButton.isEnabled = false
        setBetButtonEnabled(false)
    }

    fun hideProgress() {
        switchContentTo(BUTTON_BET)
        clearButton.isEnabled = true
    }

    /**
     * Reports whether evdenixLinearLayout has been assigned, since this class never assigns it.
     */
    fun checkEvdeNixLayout(): Boolean = ::evdenixLinearLayout.isInitialized

    /**
     * Cancels the BIR countdown so no further main-looper ticks update this view.
     */
    fun release() {
        timer?.cancel()
    }

    /**
     * Counts ticks, not milliseconds. start posts a runnable to the main looper; each run calls
     * onTick with the remaining count, decrements it and reposts after period ms, and at zero
     * calls onFinish. A duration of 3 gives onTick(3), onTick(2), onTick(1), then onFinish. cancel
     * removes the pending run.
     */
    abstract class CountDownTimer2(duration: Int, private val period: Int) {

        @Synchronized
        fun cancel() {
            if (running){
                handler.removeCallbacks(tickRunnable);
            }
        }

        private var running = false

        fun start(): AbstractBettingView.CountDownTimer2 {
            running = true;
            handler.post(tickRunnable);
            return this;
        }

        private val handler: Handler =
            Handler(Looper.getMainLooper());
        /**
         * The remaining tick count, changed only inside tickRunnable on the main thread.
         */
        private var tick = duration;

        private val tickRunnable = object: Runnable {

            override fun run() {
                if (!running) return;
                if (tick > 0) {
                    onTick(tick.toLong());
                    tick--
                    handler.postDelayed(this, period.toLong());
                } else {
                    onFinish();
                }
            }
        };

        abstract fun onTick(millisUntilFinished: Long)

        abstract fun onFinish()
    }

    // region const values

    companion object {

        /**
         * Source-retained marker annotations that list no allowed values.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class State

        @Retention(AnnotationRetention.SOURCE)
        annotation class Content

        @Retention(AnnotationRetention.SOURCE)
        annotation class PriceState

        /**
         * State values: ACTIVE 0, INACTIVE -2, UNDISPLAY -3. SUSPENDED and DOWN are both -1, so
         * they are told apart only by where they are used.
         */
        const val INACTIVE: Int = -2

        const val UNDISPLAY: Int = -3

        const val DOWN: Int = -1

        const val UP: Int = 1

        const val ACTIVE: Int = 0

        /**
         * BUTTON_BET and PROGRESS_BAR are the ViewSwitcher child indices used by switchContentTo
         * and isLoading.
         */
        const val BUTTON_BET: Int = 0

        const val PROGRESS_BAR: Int = 1

        /**
         * NONE (0) is used in the constructor as the default style values, the attribute index and
         * the fallback layout id.
         */
        const val NONE: Int = 0

        const val SUSPENDED: Int = -1
    }

    // endregion

    private val SECOND_IN_MILLIS = 1000
}
