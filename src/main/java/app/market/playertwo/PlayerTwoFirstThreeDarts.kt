/*
 * Labels the second player's first-three-darts outcome and recognises its market by exact template
 * name.
 */
package app.market.playertwo

import app.virtual.outcome.BaseOutcomeItem

import com.weltadex.android.data.microservice.model.module.Market

class PlayerTwoFirstThreeDarts(names: Array<String>) : BaseOutcomeItem() {
    private val playerName = secondOrEmpty(names)

    private fun secondOrEmpty(labels: Array<String>): String {
        // Needs at least two names: with only A the label becomes " First Three Darts", with A, B
        // it is "B First Three Darts".
        return if (labels.size >= 2) labels[1] else ""
    }

    companion object PlayerTwoTemplateFilter {
        fun matches(market: Market): Boolean {
            return market.templateName == "Player 2 first three darts"
        }
    }

    override fun getName(): String = "$playerName First Three Darts"
}
