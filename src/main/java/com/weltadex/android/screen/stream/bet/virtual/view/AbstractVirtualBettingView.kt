/*
 * Adds each-way betting to the stake betting view for virtual events. bindMarket shows the
 * each-way checkbox and the places label only when the market allows each-way. Toggling the box
 * re-runs bindStake, which doubles the total stake when no free bet is used, rebuilds the bet
 * button label and recomputes returns through calcReturnsValue. A user must be set before
 * bindStake or setStakeFormatter, which otherwise throw IllegalStateException, and each-way
 * returns need a bound market.
 */
package com.weltadex.android.screen.stream.bet.virtual.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.span.CustomTypefaceSpan
import betting.view.StakeBettingView
import com.weltadex.android.R
import com.weltadex.android.data.microservice.model.module.Market
import com.weltadex.android.data.microservice.model.module.Outcome
import com.weltadex.android.data.microservice.model.module.Price
import com.weltadex.android.data.microservice.source.betting.model.BetPlace
import com.weltadex.android.data.web.localStorage.model.User
import com.weltadex.android.screen.stream.bet.sport.view.AbstractBettingView

abstract class AbstractVirtualBettingView : StakeBettingView {
    /**
     * The stake shown on the bet button: twice the entered stake for each-way without a free bet,
     * otherwise the stake itself. clear resets it to 0.
     */
    var totalStake = 0F
    var eachWayCheckbox: CheckBox = findViewById(R.id.each_way_checkbox) // CheckBox
    var ewPlacesTextView: TextView = findViewById(R.id.ew_places_text_view) // TextView

    constructor(context: Context) : super(context) {
        // Any toggle rebinds the current stake, so the total, the button label and the returns
        // follow the new each-way state.
        eachWayCheckbox.setOnCheckedChangeListener { _, _ ->
            bindStake(stake)
            if (stake != 0.0F) {
                calcAndSetReturns(stake)
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        eachWayCheckbox.setOnCheckedChangeListener { _, _ ->
            bindStake(stake)
            if (stake != 0.0F) {
                calcAndSetReturns(stake)
            }
        }
    }

    override fun getStakeTitle(isFreebetNull: Boolean): Int {
        return if (isFreebetNull)
            R.string.bet_slip_stake_total
        else
            R.string.bet_slip_stake
    }

    private fun calculateExtraProfit(price: Price, stake: Float): Float {
        // Win profit at fractional odds, e.g. 5/1 on 10 gives 50. The place part pays that profit
        // times the each-way factor plus the stake back, so a 1/4 factor gives 10 + 50 × 0.25 =
        // 22.5.
        val profit = price.fractionalNum.toFloat() / price.fractionalDen * stake
        val market = this.market!!
        val num = market.eachWayFactorNum.toFloat()
        // A zero factor denominator is read as 1, which avoids dividing by zero.
        val den = if (market.eachWayFactorDen == 0) 1F else market.eachWayFactorDen.toFloat()
        return stake + profit * (num / den)
    }

    private fun composeEachWayPlaces(market: Market): String {
        val builder = StringBuilder()
        // Each place number gets a leading space, e.g. 3 places give " 1 2 3", while 0 places give
        // an empty string.
        for (i in 1..market.eachWayPlaces) {
            builder.append(" ").append(i)
        }
        return builder.toString()
    }

    private fun setTotalStakeValue(totalStake: String, user: User) {
        val builder = SpannableStringBuilder()

        val font = ResourcesCompat.getFont(context, R.font.harmoniarg_regular)

        if (user.isLoggedIn) {
            builder.append(resources.getString(R.string.bet_slip_send_bet))
        } else {
            builder.append(resources.getString(R.string.bet_slip_sign_in_to_bet))
        }
        // The sign-in or send label spans the whole builder at 12 dip in the regular font.
        builder.setSpan(CustomTypefaceSpan(font), 0, builder.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        builder.setSpan(AbsoluteSizeSpan(12, true), 0, builder.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        // The each-way total is appended in a smaller bold font
        if (eachWayCheckbox.isChecked) {
            val totalStakeFormatted = resources.getString(R.string.bet_slip_send_bet_each_way, totalStake)
            val typeface = ResourcesCompat.getFont(context, R.font.harmoniarg_extrabold)
            builder.append(totalStakeFormatted)
            builder.setSpan(CustomTypefaceSpan(typeface), builder.length - totalStakeFormatted.length, builder.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            builder.setSpan(AbsoluteSizeSpan(10, true), builder.length - totalStakeFormatted.length, builder.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }

        betButton.text = builder
    }

    override fun bindMarket(market: Market) {
        super.bindMarket(market)

        if (market.isEachWayAvailable) {
            // The label gets the factor numerator, the denominator and the place list, e.g. 1, 4
            // and " 1 2 3".
            ewPlacesTextView.text = resources.getString(
                    R.string.outcome_each_way_label_duplet
                    , market.eachWayFactorNum
                    , market.eachWayFactorDen
                    , composeEachWayPlaces(market)
            )

            ewPlacesTextView.visibility = View.VISIBLE
            eachWayCheckbox.visibility = View.VISIBLE
        } else {
            ewPlacesTextView.visibility = View.GONE
            eachWayCheckbox.visibility = View.GONE
        }
    }

    fun bindMarketName(name: String) {
        marketNameTextView.text = name
    }

    /**
     * Binds the outcome and shows the given name, prefixed with the racing draw when present.
     */
    fun bindOutcome(outcome: Outcome, name: String) {
        super.bindOutcome(outcome)

        var outcomeName = name
        if (outcome.hasRacingForm()) {
            // Puts the racing draw number before the given name, e.g. draw 4 gives "4 " followed
            // by the name.
            outcomeName = outcome.racingForm!!.draw.toString()+" "+outcomeName
        }
        outcomeNameTextView.text = outcomeName
        priceTextView.text = outcome.currentPriceAsString
    }

    override fun bindStake(stake: Float) {
        super.bindStake(stake)

        // Fails fast because setTotalStakeValue below needs the user to choose the button label.
        user ?: throw IllegalStateException("please init user before build a stake")

        // E.g. a stake of 10 with each-way checked and no free bet gives a total of 20.
        totalStake = if (eachWayCheckbox.isChecked && !hasFreebet()) stake * 2 else stake
        setTotalStakeValue(formatter!!.formatPrice(totalStake), user!!)
        setBetButtonEnabled(stake > 0)
        calcAndSetReturns(stake)
    }

    override fun calcReturnsValue(price: Price, stake: Float): Float {
        var freebetValue: Float? = 0F
        if (hasFreebet()) {
            val freeBetValue = freebet!!.value
            freebetValue = if (freeBetValue == null) null else formatter!!.parseValue(freeBetValue)
        }
        // With a free bet, half its parsed value is used as the stake for each of the win and
        // place parts. Otherwise the entered stake is used.
        var sourceStake: Float? = if (hasFreebet()) freebetValue?.div(2) else stake
        return if (market!!.isEachWayAvailable && eachWayCheckbox.isChecked) {
            val extraProfit = if (sourceStake == null) null else calculateExtraProfit(price, sourceStake);
            // The win part is stake times odds plus the stake back, e.g. 10 at 5/1 gives 60.
            // Adding the 22.5 place part gives 82.5 before rounding, and with a free bet its full
            // value is then subtracted.
            val mainProfit = sourceStake!! * (price.fractionalNum.toFloat() / price.fractionalDen) + sourceStake!!
            return roundReturnsValue(mainProfit + extraProfit!! - freebetValue!!)
        } else {
            // Without each-way, the base calculation gets the entered stake, not half of the free
            // bet.
            super.calcReturnsValue(price, stake)
        }
    }

    override fun clear() {
        super.clear()
        totalStake = 0F
        // If the box was checked, unchecking it fires the listener set in the constructors, which
        // rebinds the stake after the reset.
        eachWayCheckbox.isChecked = false
    }

    override fun provideWinType(): BetPlace.WinType {
        // The checkbox state alone picks the win type sent with the bet.
        return if (eachWayCheckbox.isChecked) BetPlace.WinType.EACH_WAY else BetPlace.WinType.WIN
    }

    override fun setStakeFormatter(formatter: AbstractBettingView.Formatter) {
        user ?: throw IllegalStateException("please init user before format a stake")
        super.setStakeFormatter(formatter)
        // The button text is rebuilt with the new formatter and the current total stake.
        val stakeTotal = this.formatter!!.formatPrice(if (eachWayCheckbox.isChecked && !hasFreebet()) stake * 2 else stake)
        setTotalStakeValue(stakeTotal, user!!)
    }

}
