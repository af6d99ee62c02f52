/*
 * Turns a correct-score market into two score pickers and tracks the outcome that matches the
 * picked pair. Each created outcome whose name holds a score adds its two numbers to firstScores
 * and secondScores, and the first such outcome seeds the selection. Each picker's listener stores
 * its own side and calls select, which looks up the outcome with exactly that pair and notifies
 * data binding of the change.
 */
package app.market.named

import app.R
import app.market.ui2.MarketViewModel
import com.weltadex.android.data.microservice.model.module.Market
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetScorePickerView
import java.util.SortedSet
import java.util.TreeSet

/**
 * Correct-score row: a score picker per side, named after the event's two sides; the picked pair
 * selects the outcome whose name carries that score ("2-1").
 */
open class NamedMarketExtractor(private val names: Array<String>) : MarketViewModel() {

    companion object {
        @JvmStatic
        fun isNamedMarket(market: Market): Boolean = market.sortName == Market.SortName.DISPLAY_CS

        /**
         * Finds the first run of digits, a dash and digits, with optional spaces around the dash,
         * so "Draw 1 - 1" yields groups "1" and "1".
         */
        private val SCORE = Regex("(\\d+)\\s*-\\s*(\\d+)")
    }

    val firstScores: SortedSet<String> = TreeSet()
    val secondScores: SortedSet<String> = TreeSet()
    private var firstScore = ""
    private var secondScore = ""

    var selectedOutcome: OutcomeViewModel? = null
        private set

    val firstName: String get() = names.getOrElse(0) { "" }
    val secondName: String get() = names.getOrElse(1) { "" }

    val firstScoreListener = StreamBetScorePickerView.ScoreSetListener { firstScore = it; select() }
    val secondScoreListener = StreamBetScorePickerView.ScoreSetListener { secondScore = it; select() }

    override fun getName(): String = market.name

    override fun getLayoutId(): Int = R.layout.item_market_virtual_correct_score

    override fun onOutcomeCreated(item: OutcomeViewModel) {
        // An outcome whose name holds no score returns here, so it adds nothing to either picker
        // and is never the initial selection.
        val score = SCORE.find(item.outcome.name ?: "") ?: return
        firstScores.add(score.groupValues[1])
        secondScores.add(score.groupValues[2])
        if (selectedOutcome == null) {
            firstScore = score.groupValues[1]
            secondScore = score.groupValues[2]
            selectedOutcome = item
        }
    }

    private fun select() {
        // When no outcome has the picked pair, a fresh empty OutcomeViewModel is selected rather
        // than null.
        selectedOutcome = outcomes.find {
            SCORE.find(it.outcome.name ?: "")?.let { s -> s.groupValues[1] == firstScore && s.groupValues[2] == secondScore } == true
        } ?: OutcomeViewModel()
        // data-binding property id of the selection
        notifyPropertyChanged(10)
    }
}
