/*
 * Backs a market row with two drop-down buttons whose choices together pick one outcome.
 * onOutcomeCreated splits each outcome name into a leading number and the remaining words, and
 * collects them into two ordered, duplicate-free name sets. Picking from either drop-down stores
 * the choice, and updateSelection then rebuilds a name prefix and finds the matching outcome.
 */
package jalvedor.widget

import android.widget.Button
import app.market.adapter.BaseAdapterItem
import app.market.ui2.MarketViewModel.OutcomeViewModel
import galsaro.BetDropPopup.PopupItem
import com.weltadex.android.R
import com.weltadex.android.data.microservice.model.module.Market

class GalmeVikPicker : BaseAdapterItem() {
    private val firstDropNames = LinkedHashSet<String>()
    private val secondDropNames = LinkedHashSet<String>()

    var selectedItem: OutcomeViewModel? = null
        private set

    /**
     * Both are first set by the first outcome whose name splits into at least two words, and
     * reading them before that throws UninitializedPropertyAccessException.
     */
    lateinit var firstDropName: String
    lateinit var secondDropName: String

    /**
     * Leaves out the name already chosen, so the popup offers only the other choices.
     */
    private fun buildDropItems(dropNames: Set<String>, selectedDrop: String): List<PopupItem> {
        val dropItems = mutableListOf<PopupItem>()
        dropNames.forEach {
            if (it != selectedDrop) {
                dropItems.add(PopupItem(it, null))
            }
        }
        return dropItems
    }

    /**
     * For example, 30 becomes 30s and 90 becomes 90s Survived.
     */
    private fun buildFirstDropName(strings: List<String>): String {
        val galmeVik = strings[0]
        return if (galmeVik == "90") "${galmeVik}s Survived" else "${galmeVik}s"
    }

    private fun buildSecondDropName(strings: List<String>): String {
        return strings.subList(1, strings.size).joinToString(" ")
    }

    /**
     * For example, 30 Red Counted Out becomes 30 Red KO'd and splits into 30, Red and KO'd.
     */
    private fun splitOutcomeName(item: OutcomeViewModel): List<String> {
        return item.outcome.name
            .replace("Contest", "")
            .replace("Counted Out", "KO'd")
            .replace("(Tie)", "KO'd")
            .split(" ")
    }

    /**
     * Undoes the drop-name formatting by removing every lowercase s and turning KO'd back into
     * Counted Out, so 30s with Red KO'd gives 30 Red Counted Out.
     */
    private fun buildHeader(): String {
        val firstSubName = firstDropName.replace("s", "")
        val secondSplitName = secondDropName.replace("KO'd", "Counted Out")
        return "$firstSubName $secondSplitName"
    }

    private fun isNinetyMinute(header: String): Boolean {
        return header.startsWith("90")
    }

    var extraTime = 0
        private set

    override fun getName(): String {
        return market.name
    }

    override fun getLayoutId(): Int {
        return R.layout.item_market_virtual_boxing_single_odd_double_drop
    }

    /**
     * Only the two known button ids get items, and any other button gets an empty list.
     */
    override fun getItemsFor(button: Button): List<PopupItem> {
        return when {
            isFirstButton(button) -> buildDropItems(firstDropNames, firstDropName)
            isSecondButton(button) -> buildDropItems(secondDropNames, secondDropName)
            else -> listOf()
        }
    }

    override fun onItemSelected(button: Button, dropItem: PopupItem) {
        when {
            isFirstButton(button) -> {
                firstDropName = dropItem.text
                // data-binding property id
                notifyPropertyChanged(3)
            }
            isSecondButton(button) -> {
                secondDropName = dropItem.text
                // data-binding property id
                notifyPropertyChanged(15)
            }
        }
        updateSelection()
    }

    private fun isFirstButton(button: Button): Boolean {
        return button.id == R.id.first_button
    }

    private fun isSecondButton(button: Button): Boolean {
        return button.id == R.id.second_button
    }

    fun updateSelection() {
        var header = buildHeader()

        // A header starting with 90 is replaced by 90 (Tie), so the second choice is ignored and
        // extraTime becomes 4; any other header sets extraTime to 0.
        when (isNinetyMinute(header)) {
            true -> {
                header = "90 (Tie)"
                extraTime = 4
            }
            else -> extraTime = 0
        }

        // Takes the first item in getItems order whose name starts with the header, and stores an
        // empty OutcomeViewModel rather than null when none matches.
        selectedItem = getItems().firstOrNull { it.outcome.name.startsWith(header) } ?: OutcomeViewModel()
        // data-binding property ids
        notifyPropertyChanged(10)
        notifyPropertyChanged(16)
    }

    override fun onOutcomeCreated(item: OutcomeViewModel) {
        val strings: List<String> = splitOutcomeName(item)

        if (strings.size < 2) {
            return
        }

        val firstDropName = buildFirstDropName(strings)
        val secondDropName = buildSecondDropName(strings)

        firstDropNames.add(firstDropName)
        secondDropNames.add(secondDropName)

        // Only the first valid outcome seeds the selection, while later outcomes only add drop
        // names.
        if (selectedItem == null) {
            selectedItem = item
            this.firstDropName = firstDropName
            this.secondDropName = secondDropName
        }
    }

    companion object {
        fun isGalmeVikMarket(market: Market) =
            market.templateName == "Seconds Survived and Outcome"
    }
}
