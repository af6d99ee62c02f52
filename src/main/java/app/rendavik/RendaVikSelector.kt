/*
 * Drives a two-button picker for double-chance markets whose outcomes are named like "1 or X".
 * Each outcome name is split into a left and a right half, and the halves fill two option sets.
 * The pair chosen on the buttons is joined back together to find the matching outcome. Outcomes
 * must arrive through onOutcomeCreated before getItemsFor or onItemSelected read the current
 * names.
 */
package app.rendavik

import android.widget.Button
import app.market.adapter.BaseAdapterItem
import app.market.ui2.MarketViewModel
import galsaro.BetDropPopup
import com.weltadex.android.R
import com.weltadex.android.data.microservice.model.module.Market

open class RendaVikSelector : BaseAdapterItem() {
    override fun getLayoutId(): Int = R.layout.item_market_virtual_football_single_odd_double_drop
    override fun getName(): String = market.name
    override fun onOutcomeCreated(item: MarketViewModel.OutcomeViewModel) {
        
        // the item's name is expected to contain two strings
        // separated by ' or ' sequence
        val dropNames = splitDropNames(item)
        // Names without the separator are skipped. When there are more than two parts, only the
        // first two count, so "1 or X or 2" adds 1 and X.
        if (dropNames.size < 2)
            return
        firstDrops += dropNames[0]
        secondDrops += dropNames[1]
        
        // The first usable outcome becomes the initial selection. Until one arrives, the lateinit
        // names are unset, and reading them throws.
        if (selectedItem == null) {
            selectedItem = item
            firstDropName = dropNames[0]
            secondDropName = dropNames[1]
        }
    
    }
    
    override fun getItemsFor(button: Button) = when {
        isFirstButton(button) -> buildDropItems(firstDrops, firstDropName)
        isSecondButton(button) -> buildDropItems(secondDrops, secondDropName)
        else -> emptyList()
    }
    
    override fun onItemSelected(button: Button, dropItem: BetDropPopup.PopupItem) {
        when {
            isFirstButton(button) -> {
                firstDropName = dropItem.text
                notifyPropertyChanged(3)
            }
            isSecondButton(button) -> {
                secondDropName = dropItem.text
                notifyPropertyChanged(15)
            }
        }
        selectMatchingItem()
    }
    
    open fun selectMatchingItem() {
        val targetName = "$firstDropName or $secondDropName"
        // A pair with no matching outcome, such as X on both sides giving "X or X", leaves a blank
        // OutcomeViewModel selected rather than null.
        selectedItem = items.find { it.outcome.name == targetName } ?: MarketViewModel.OutcomeViewModel()
        notifyPropertyChanged(10)
    }
    
    //region Helper functions
    
    private fun isFirstButton(button: Button) = button.id == R.id.double_chance_first_button
    
    private fun isSecondButton(button: Button) = button.id == R.id.double_chance_second_button
    
    var selectedItem: MarketViewModel.OutcomeViewModel? = null
        private set
    
    private val firstDrops = mutableSetOf<String>()
    private val secondDrops = mutableSetOf<String>()
    
    lateinit var firstDropName: String
    lateinit var secondDropName: String
    
    private fun splitDropNames(item: MarketViewModel.OutcomeViewModel) = item.outcome.name.split(" or ")
    
    /**
     * Lists every option except the one already shown on that button. Because the drops are sets,
     * each name appears once however many outcomes repeat it.
     */
    private fun buildDropItems(drops: Set<String>, selectedDrop: String) =
        drops.mapNotNull { if (it != selectedDrop) BetDropPopup.PopupItem(it, null) else null }
    
    companion object MarketMatcher {
        
        /**
         * Check if [market] is Compatible with this selector
         */
        fun isRendaVikMarket(market: Market) =
            market.templateName.equals("Double Chance", true)
                    && market.meaningMinorCode == "DC"
                    && market.meaningMajorCode == "-"
    }
    //endregion 
}
