/*
 * Wraps a VirtualSport for data binding and maps its numeric id to a title string, an icon
 * drawable and two category checks. The explicit ids are matched before the
 * VirtualSport.VIRTUAL_BOXING and VIRTUAL_DARTS groups, so an id listed both ways gets the
 * explicit resource. Both resources are worked out again on each read and are not stored.
 */
package app.sport

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import app.R
import com.weltadex.android.data.microservice.source.streamBet.virtual.model.VirtualSport

class SportItem(
    val sport: VirtualSport
): BaseObservable() {
    val activeFlag = ObservableBoolean(true)
    val inactiveFlag = ObservableBoolean(false)

    /**
     * Ids with no match fall back to the empty title resource.
     */
    val titleResId: Int
        get() = when (sport.id) {
            285 -> R.string.virtuals_title_sprint_horse_racing
            890 -> R.string.virtuals_title_virtual_cycling
            879 -> R.string.virtuals_title_horse_racing
            2036 -> R.string.virtuals_title_greyhound_racing
            286 -> R.string.virtuals_title_trickshot_darts
            287 -> R.string.virtuals_title_virtual_fantasy
            288 -> R.string.virtuals_title_roulette
            289 -> R.string.virtuals_title_lotto
            290 -> R.string.virtuals_title_lucky_7
            291 -> R.string.virtuals_title_virtual_global_grand_prix
            in VirtualSport.VIRTUAL_BOXING -> R.string.virtuals_title_virtual_boxing
            in VirtualSport.VIRTUAL_DARTS -> R.string.virtuals_title_virtual_darts
            else -> R.string.virtuals_title_empty
        }

    /**
     * Some ids share an icon, such as 285 and 879; ids with no match give 0, which
     * SportItemBindings treats as no icon.
     */
    val iconResId: Int
        get() = when (sport.id) {
            285, 879 -> R.drawable.ic_virtual_horse_racing
            890 -> R.drawable.ic_virtual_cycling_vector
            286 -> R.drawable.ic_virtual_trickshot_darts_vector
            287, 2036 -> R.drawable.ic_virtual_greyhound_racing_vector
            288 -> R.drawable.ic_virtual_roulette
            289 -> R.drawable.ic_virtual_lotto
            290 -> R.drawable.ic_virtual_lucky
            291 -> R.drawable.ic_virtual_global_grand_prix_vector
            in VirtualSport.VIRTUAL_BOXING -> R.drawable.ic_virtual_boxing_vector
            in VirtualSport.VIRTUAL_DARTS -> R.drawable.ic_darts_vector_transparent_vector
            else -> 0
        }

    /**
     * Covers seven ids; 287, 291 and 2036 have their own titles and icons but are not included.
     */
    fun isSpecialSport(): Boolean = sport.id in intArrayOf(285, 890, 879, 286, 288, 290, 289)

    fun isVirtualBoxing(): Boolean = sport.id in VirtualSport.VIRTUAL_BOXING
}
