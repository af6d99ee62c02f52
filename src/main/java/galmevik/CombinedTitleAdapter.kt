/*
 * Outcome item whose title joins its first and last outcome names with the market name, and whose
 * outcome rows get an " S" suffix. createItem and both extract methods build the same view model,
 * so every row is labelled the same way.
 */
package galmevik

import app.market.ui2.MarketViewModel
import app.virtual.outcome.BaseOutcomeItem
import com.weltadex.android.data.microservice.model.module.Outcome

open class CombinedTitleAdapter : BaseOutcomeItem() {

    /**
     * This drops " (Tie)" and ends the name with a dash, which getName later splits on. A null
     * view model gives an empty string, and a null outcome name throws.
     */
    private fun formatOutcomeName(name: MarketViewModel.OutcomeViewModel?): String {
        return if (name == null) ""
        else name.outcome.name!!.replace(" (Tie)", "") + "-"
    }

    private fun joinOutcomeNames(): String {
        return formatOutcomeName(firstOutcome2) +
                " " +
                formatOutcomeName(secondOutcome2) +
                " " +
                formatOutcomeName(selectedOutcome2)
    }

    private fun appendSelection(s: String): String {
        return "$s S"
    }

    override fun createItem(outcome: Outcome): MarketViewModel.OutcomeViewModel {
        val name = appendSelection(outcome.name)
        val outcomeViewModel = MarketViewModel.OutcomeViewModel(outcome, name)
        return outcomeViewModel
    }

    /**
     * Example: first "Home (Tie)", second "Away" and selected null join to "Home- Away- ".
     * Splitting on dashes and dropping the trailing piece leaves "Home" and " Away", so the title
     * is "Home- Away", a space, then the market name.
     */
    override fun getName(): String {
        val splitSelections =
            joinOutcomeNames().split("-").dropLast(1)
        return splitSelections.firstOrNull() + "-" + splitSelections.lastOrNull() + " " + market.name
    }

    override fun extractFirstOutcomeItem(outcome: Outcome): MarketViewModel.OutcomeViewModel {
        val name = appendSelection(outcome.name)
        val outcomeViewModel = MarketViewModel.OutcomeViewModel(outcome, name)
        return outcomeViewModel
    }

    override fun extractSecondOutcomeItem(outcome: Outcome): MarketViewModel.OutcomeViewModel {
        val name = appendSelection(outcome.name)
        val outcomeViewModel = MarketViewModel.OutcomeViewModel(outcome, name)
        return outcomeViewModel
    }
}
