/*
 * Produces display labels for a winner, checkout and double market by reshaping space-separated
 * outcome names. The market title comes from the first outcome's name, the two extract overrides
 * show the last three words with the middle one upper-cased, and createItem shows only the last
 * word upper-cased. Names with too few words give an empty label instead of failing.
 */
package app.market.winnercheckout

import app.market.ui2.MarketViewModel
import app.virtual.outcome.BaseOutcomeItem

import com.weltadex.android.data.microservice.model.module.Outcome

import java.util.Locale

class DoubleOutcomeLabeler : BaseOutcomeItem() {

    override fun getName(): String = run {
            // Words one to four of the first outcome name fill the title: "a b c d" gives "a b to
            // Win, c d and Double"; fewer than four words give an empty title.
            val labels = market.getOutcome(0).name.split(" ")
            if (labels.size < 4) {
                return@run ""
            }
            "${labels[0]} ${labels[1]} to Win, ${labels[2]} ${labels[3]} and Double"
        }

    override fun extractFirstOutcomeItem(outcome: Outcome): MarketViewModel.OutcomeViewModel {
        return MarketViewModel.OutcomeViewModel(
            outcome,
            formatThreeWords(outcome.name)
        )
    }

    override fun extractSecondOutcomeItem(outcome: Outcome): MarketViewModel.OutcomeViewModel {
        return MarketViewModel.OutcomeViewModel(
            outcome,
            formatThreeWords(outcome.name)
        )
    }

    override fun createItem(outcome: Outcome): MarketViewModel.OutcomeViewModel {
        return MarketViewModel.OutcomeViewModel(
            outcome,
            lastWordUpper(outcome.name)
        )
    }

    private fun lastWordUpper(outcomeLabel: String): String {
        val labelSplit = outcomeLabel.split(" ")
        if (labelSplit.isEmpty()) return ""
        return labelSplit.last().uppercase(Locale.ROOT)
    }

    // Joins the last three words, the middle one in upper case
    private fun formatThreeWords(alIn: String): String {
        val labelSplit = alIn.split(" ")
        if (labelSplit.isEmpty() || labelSplit.size < 3) return ""
        return "${labelSplit[labelSplit.lastIndex - 2]} "
            .plus("${labelSplit[labelSplit.lastIndex - 1].uppercase(Locale.ROOT)} ")
            .plus(labelSplit[labelSplit.lastIndex])
    }
}
