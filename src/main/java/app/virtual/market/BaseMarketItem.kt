/*
 * Base view model for two-outcome virtual markets. createOutcome gives the first outcome to
 * extractFirstOutcomeItem and each later one to extractSecondOutcomeItem, storing the results in
 * two slots. The name and price getters read those slots and return an empty string until they are
 * filled. Subclasses can override the extract hooks or reassign the slots through firstOutcome2
 * and secondOutcome2, which is how BaseOutcomeItem adds a third slot.
 */
package app.virtual.market

import app.R
import app.market.ui2.MarketViewModel
import app.market.ui2.MarketViewModel.OutcomeViewModel
import com.weltadex.android.data.microservice.model.module.Market
import com.weltadex.android.data.microservice.model.module.Outcome

abstract class BaseMarketItem : MarketViewModel() {

    override fun getName(): String {
        return market.name
    }

    // layout resource id
    override fun getLayoutId(): Int = R.layout.item_market_virtual_two_way

    private var firstOutcome: OutcomeViewModel? = null
    private var secondOutcome: OutcomeViewModel? = null

    override fun createOutcome(outcome: Outcome): OutcomeViewModel {
        val item: OutcomeViewModel
        // A third or later outcome also goes to the else branch and replaces the second slot.
        if (firstOutcome == null) {
            item = extractFirstOutcomeItem(outcome)
            firstOutcome = item
        } else {
            item = extractSecondOutcomeItem(outcome)
            secondOutcome = item
        }
        return item
    }

    open fun extractFirstOutcomeItem(outcome: Outcome): OutcomeViewModel {
        return super.createOutcome(outcome)
    }

    open fun extractSecondOutcomeItem(outcome: Outcome): OutcomeViewModel {
        return super.createOutcome(outcome)
    }

    open val firstOutcomeItem: OutcomeViewModel?
        get() = firstOutcome

    open val secondOutcomeItem: OutcomeViewModel?
        get() = secondOutcome

    /**
     * Public read-write access to the private slot; setting it to null makes the next
     * createOutcome fill the first slot again.
     */
    var firstOutcome2: OutcomeViewModel?
        get() = firstOutcome

        set(value) {
            firstOutcome = value
        }

    var secondOutcome2: OutcomeViewModel?
        get() = secondOutcome

        set(value) {
            secondOutcome = value
        }

    open val firstName: String
        get() = firstOutcome?.name ?: ""

    open val firstTitle: String
        get() = firstOutcome?.price ?: ""

    open val secondName: String
        get() = secondOutcome?.name ?: ""

    open val secondTitle: String
        get() = secondOutcome?.price ?: ""


    companion object {

        fun isNoMeaningMarket(market: Market): Boolean {
            // Both codes must match exactly; other subclasses combine this with a template-name
            // check.
            return market.meaningMinorCode == "--" && market.meaningMajorCode == "-"
        }
    }
}
