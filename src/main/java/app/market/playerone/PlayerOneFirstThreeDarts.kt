/*
 * Labels the first player's first-three-darts outcome and recognises its market by exact template
 * name.
 */
package app.market.playerone

import app.virtual.outcome.BaseOutcomeItem

import com.weltadex.android.data.microservice.model.module.Market

class PlayerOneFirstThreeDarts(names: Array<String>) : BaseOutcomeItem() {
    /**
     * Taken once at construction: names A, B yield "A First Three Darts", while an empty array
     * yields " First Three Darts" with a leading space.
     */
    private val playerName = firstOrEmpty(names)

    private fun firstOrEmpty(labels: Array<String>): String {
        return if (labels.isEmpty()) "" else labels[0]
    }

    companion object PlayerOneTemplateFilter {
        fun matches(market: Market): Boolean {
            return market.templateName == "Player 1 first three darts"
        }
    }

    override fun getName(): String = "$playerName First Three Darts"
}
