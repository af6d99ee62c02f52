/*
 * Keeps several related markets and shows one at a time, switched by the score picker. withMarket
 * stores each market with its outcome view models in a map ordered by template name, adds the
 * name's digits to marketNumbers, and shows the first market added. A picked value selects the
 * first stored market whose name ends with it, and assign then refreshes the first and last
 * outcomes.
 */
package app.bet.scorepicker

import app.market.ui2.MarketItem
import app.market.ui2.MarketViewModel
import com.weltadex.android.R
import com.weltadex.android.data.microservice.model.module.Market
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetScorePickerView
import java.util.SortedSet
import java.util.TreeMap
import java.util.TreeSet

class ScorePickerMarketSection : MarketViewModel() {

    companion object {
        /**
         * True only for these four exact template names; any other suffix, spacing or case gives
         * false.
         */
        fun isUnderOverGalmeVik(market: Market): Boolean =
            market.templateName == "Seconds Survived (Under/Over)40" ||
                market.templateName == "Seconds Survived (Under/Over)50" ||
                market.templateName == "Seconds Survived (Under/Over)60" ||
                market.templateName == "Seconds Survived (Under/Over)70"
    }

    /**
     * TreeMap.put with an equal key replaces the value but keeps the old key, so a market with a
     * repeated template name replaces only the stored outcomes.
     */
    private val marketOutcomes = TreeMap<Market, List<OutcomeViewModel>>(MarketNameComparator())

    var lastOutcome: OutcomeViewModel? = null
        private set
    var firstOutcome: OutcomeViewModel? = null
        private set

    val marketNumbers: SortedSet<String> = TreeSet()

    override fun getName(): String? = market.templateName

    override fun getLayoutId(): Int = R.layout.item_market_virtual_over_under

    override fun withMarket(market: Market): MarketItem {
        val digits = extractDigits(market)
        marketNumbers.add(digits)

        val outcomeItems = createOutcomes(market.outcomes)

        marketOutcomes[market] = outcomeItems

        if (this.market == null) {
            assign(market, outcomeItems)
        }
        return this
    }

    override fun assign(market: Market, outcomeItems: List<OutcomeViewModel>) {
        this.market = market

        var f: OutcomeViewModel? = null
        var l: OutcomeViewModel? = null

        // The first outcome goes to f and each later one overwrites l. With one outcome l stays
        // null, and with none both stay null.
        outcomeItems.forEach {
            if (f == null) {
                f = it
            } else {
                l = it
            }
        }
        this.lastOutcome = l
        this.firstOutcome = f

        selectDefaultPickers()
    }

    /**
     * Removes every run of non-digits, so "Seconds Survived (Under/Over)40" gives "40".
     */
    fun extractDigits(market: Market): String = market.templateName.replace(Regex("\\D+"), "")

    private fun selectDefaultPickers() {
        notifyPropertyChanged(11)
        notifyPropertyChanged(19)
    }

    private fun selectMarketBySuffix(numberStr: String) {
        marketOutcomes.forEach {
            val marketName = it.key.templateName
            // Names are checked in template-name order and the first match wins, so a short suffix
            // can match several markets.
            if (marketName.endsWith(numberStr)) {
                assign(it.key, it.value)
                return
            }
        }
    }

    val scorePickerListener = StreamBetScorePickerView.ScoreSetListener {
        selectMarketBySuffix(it)
    }

    // Orders markets by their template name
    class MarketNameComparator : Comparator<Market> {
        override fun compare(m1: Market, m2: Market): Int = m1.templateName.compareTo(m2.templateName)
    }
}
