/*
 * Supplies the sport variant of the subscription list with a fixed set of four type keys and no
 * constructor flag. Its SportViewHolder turns each key into an icon resource and a label resource
 * for the base adapter.
 */
package app.subscription.sport

import android.view.View
import app.R
import com.weltadex.android.data.subscription.model.SportSubscription
import com.weltadex.android.screen.main.dialog.subscription.BaseSubscriptionAdapter
import com.weltadex.android.screen.main.dialog.subscription.BaseSubscriptionAdapter.ItemViewHolder
import com.weltadex.android.screen.main.dialog.subscription.BaseSubscriptionAdapter.OnItemCheckedChangeListener

class SportSubscriptionAdapter(
    subscription: SportSubscription,
    onItemCheckedChangeListener: OnItemCheckedChangeListener
) : BaseSubscriptionAdapter(subscription, onItemCheckedChangeListener) {

    override fun createViewHolder(itemView: View, onItemCheckedChangeListener: OnItemCheckedChangeListener): SportViewHolder {
        return SportViewHolder(itemView, onItemCheckedChangeListener)
    }

    /**
     * Returns the same four keys on every call; each key must match a branch in the when blocks
     * below, or it falls to the else cases.
     */
    override fun provideTypes(): Array<String> = arrayOf(
        "kick_off",
        "periods",
        "goals",
        "cards"
    )

    class SportViewHolder(
        itemView: View,
        onItemCheckedListener: OnItemCheckedChangeListener
    ) : ItemViewHolder(itemView, onItemCheckedListener) {

        // An unknown key falls back to the kick_off icon, so a misspelled key looks the same as
        // kick_off.
        override fun getItemIconResId(type: String): Int {
            return when (type) {
                "kick_off" -> R.drawable.ic_subscription_kick_off
                "periods" -> R.drawable.ic_subscription_periods
                "goals" -> R.drawable.ic_subscription_goals
                "cards" -> R.drawable.ic_subscription_cards
                else -> R.drawable.ic_subscription_kick_off
            }
        }

        // An unknown key gets the generic default label resource rather than a sport-specific one.
        override fun getItemLabelResId(type: String): Int {
            return when (type) {
                "kick_off" -> R.string.subscription_content_type_kick_off
                "periods" -> R.string.subscription_content_type_periods
                "goals" -> R.string.subscription_content_type_goals
                "cards" -> R.string.subscription_content_type_cards
                else -> R.string.subscription_content_type_default
            }
        }
    }

}
