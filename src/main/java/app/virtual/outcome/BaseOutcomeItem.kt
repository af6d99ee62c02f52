/*
 * Extends the two-slot market item to three outcomes. The first two outcomes fill the inherited
 * slots through the extract hooks, and each further outcome is built by createItem and becomes the
 * selected outcome.
 */
package app.virtual.outcome

import app.R
import app.market.ui2.MarketViewModel.OutcomeViewModel
import app.virtual.market.BaseMarketItem
import com.weltadex.android.data.microservice.model.module.Outcome

abstract class BaseOutcomeItem : BaseMarketItem() {

    // layout resource id
    override fun getLayoutId(): Int = R.layout.item_market_virtual_three_way

    private var selectedOutcome: OutcomeViewModel? = null

    override fun createOutcome(outcome: Outcome): OutcomeViewModel {
        val item: OutcomeViewModel
        // Works through the inherited setters because the parent's fields are private, and it does
        // not call the parent's createOutcome.
        if (firstOutcome2 == null) {
            firstOutcome2 = extractFirstOutcomeItem(outcome)
            item = firstOutcome2!!
        } else if (secondOutcome2 == null) {
            secondOutcome2 = extractSecondOutcomeItem(outcome)
            item = secondOutcome2!!
        } else {
            // With four outcomes, both the third and the fourth pass here, so the fourth ends up
            // selected.
            item = createItem(outcome)
            selectedOutcome = item
        }
        return item
    }

    open fun createItem(outcome: Outcome): OutcomeViewModel {
        // Runs onOutcomeCreated on the new item before returning it.
        return OutcomeViewModel(outcome).also { onOutcomeCreated(it) }
    }

    open val selectedOutcomeItem: OutcomeViewModel?
        get() = selectedOutcome

    val selectedOutcome2: OutcomeViewModel?
        get() = selectedOutcome

    open val selectedName: String
        get() = selectedOutcome?.name ?: ""

    open val selectedTitle: String
        get() = selectedOutcome?.price ?: ""
}
