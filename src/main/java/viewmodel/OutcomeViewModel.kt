/*
 * Row model for one runner of a racing market. withOutcome wraps the outcome and keeps it as the
 * only selection, assigns it with its market to the base model, and returns this for chaining.
 */
package viewmodel

import app.market.ui2.MarketViewModel
import com.weltadex.android.R
import com.weltadex.android.data.microservice.model.module.Market
import com.weltadex.android.data.microservice.model.module.Outcome

/** A racing row: one runner of a market, shown with its silk from [imageBase]. */
class OutcomeViewModel(private val imageBase: String) : MarketViewModel() {
    /**
     * Only withOutcome sets this, so it must run before getLogo or the row's bindings read the
     * selection.
     */
    lateinit var selection: MarketViewModel.OutcomeViewModel

    fun withOutcome(market: Market, outcome: Outcome): viewmodel.OutcomeViewModel {
        selection = createOutcome(outcome)
        assign(market, listOf(selection))
        return this
    }

    override fun getName(): String = market.name

    override fun getLayoutId(): Int = R.layout.item_market_virtual_racing

    /**
     * Null when the runner has no racing form or no silk name. Otherwise imageBase is followed
     * directly by the silk name, with no separator added.
     */
    fun getLogo(): String? = selection.outcome.racingForm?.silkName?.let { imageBase + it }
}
