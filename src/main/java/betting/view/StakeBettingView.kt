/*
 * Base class for bet views that show a stake. setActive enables or disables the outcome, price,
 * stake and returns texts as one group, and sets their strikethrough to match. It reads hasStake,
 * freeBetStake and checkEvdeNixLayout from the superclass to decide the state of the button and
 * the extra layout. The init block runs after the superclass constructor, so that constructor must
 * already have inflated a layout that contains both ids looked up here.
 */
package betting.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.weltadex.android.R
import com.weltadex.android.screen.stream.bet.sport.view.AbstractBettingView

abstract class StakeBettingView : AbstractBettingView {
    private val stakeTitleTextView: TextView
    private val freebetImageView: ImageView
    var isHorseRace = false

    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    init {
        stakeTitleTextView = findViewById(R.id.str_bet_button_stake)
        freebetImageView = findViewById(R.id.str_bet_button_freebet)
    }

    override fun setActive(active: Boolean) {
        outcomeNameTextView.setEnabled(active)
        marketNameTextView.setEnabled(active)

        oddTextView.setEnabled(active)
        priceTextView.setEnabled(active)
        strikeTextView(priceTextView, !active)

        stakeTextView.setEnabled(active)
        stakeTitleTextView.setEnabled(active)

        returnsTitleTextView.setEnabled(active)
        returnsTextView.setEnabled(active)

        // The state label is shown only while the bet is inactive.
        stateTextView.visibility = if (active) View.GONE else View.VISIBLE


        // The bet button is enabled only when the bet is active and has a stake. The stake and
        // returns are struck through only when the bet is inactive and has a stake, so an empty
        // stake is never struck.
        val hasStake = hasStake()
        setBetButtonEnabled(active && hasStake)
        strikeTextView(stakeTextView, !active && hasStake)
        strikeTextView(returnsTextView, !active && hasStake)

        // The EvdeNix views are shown or hidden only while the free-bet stake is positive. At
        // zero, their current visibility is left as it is.
        if (freeBetStake > 0) {
            if (active) {
                setVisibilityForEvdeNix(View.VISIBLE)
            } else {
                setVisibilityForEvdeNix(View.GONE)
            }
        }

        // evdenixLinearLayout is touched only after checkEvdeNixLayout passes.
        if (checkEvdeNixLayout()) {
            evdenixLinearLayout.setEnabled(active)
        }
    }

    override fun clearFreebet() {
        freebet = null
        freebetImageView.setImageDrawable(null)
        clearFreeBetStake()
    }

    /**
     * Resets state to 0 and reactivates all texts. It then clears the freebet image and sets the
     * title from getStakeTitle(true).
     */
    override fun startStake() {
        state = 0
        setActive(true)
        freebetImageView.setImageDrawable(null)
        stakeTitleTextView.setText(getStakeTitle(true))
    }

    fun setHorseRaceEnabled() {
        this.isHorseRace = true
        // Looks up the same id as stakeTitleTextView and stores it in viewStakeTitleTextView,
        // which then gets the horse-race colour.
        viewStakeTitleTextView = findViewById<TextView>(R.id.str_bet_button_stake)
        viewStakeTitleTextView.setTextColor(resources.getColor(R.color.str_bet_horse_race_default_color))
    }
}
