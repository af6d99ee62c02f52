/*
 * Supplies the racing variant of the subscription list. The base adapter gets its type keys from
 * provideTypes and its row holders from createViewHolder. Each RacingViewHolder maps a type key to
 * an icon resource and a label resource. The streamEnabled constructor flag decides whether the
 * stream_starting key is offered at all.
 */
package app.subscription.racing

import android.view.View
import app.R
import com.weltadex.android.data.subscription.model.SportSubscription
import com.weltadex.android.screen.main.dialog.subscription.BaseSubscriptionAdapter
import com.weltadex.android.screen.main.dialog.subscription.BaseSubscriptionAdapter.ItemViewHolder
import com.weltadex.android.screen.main.dialog.subscription.BaseSubscriptionAdapter.OnItemCheckedChangeListener

class RacingSubscriptionAdapter(
    subscription: SportSubscription,
    onItemCheckedChangeListener: OnItemCheckedChangeListener,
    private val streamEnabled: Boolean
) : BaseSubscriptionAdapter(subscription, onItemCheckedChangeListener) {

    override fun createViewHolder(itemView: View, onItemCheckedChangeListener: OnItemCheckedChangeListener): RacingViewHolder {
        return RacingViewHolder(itemView, onItemCheckedChangeListener)
    }

    /**
     * With streamEnabled, stream_starting sits fourth, between results and non_runner, giving five
     * keys; otherwise four keys are returned.
     */
    override fun provideTypes(): Array<String> = if (streamEnabled) {
        arrayOf(
            "going_down",
            "race_off",
            "results",
            "stream_starting",
            "non_runner"
        )
    } else {
        arrayOf(
            "going_down",
            "race_off",
            "results",
            "non_runner"
        )
    }

    class RacingViewHolder(
        itemView: View,
        onItemCheckedListener: OnItemCheckedChangeListener
    ) : ItemViewHolder(itemView, onItemCheckedListener) {

        /**
         * going_down has no branch of its own and is handled by else, so any unknown key also gets
         * the going-down icon; race_off reuses the periods icon.
         */
        override fun getItemIconResId(type: String): Int {
            return when (type) {
                "stream_starting" -> R.drawable.ic_subscription_stream_starting
                "race_off" -> R.drawable.ic_subscription_periods
                "results" -> R.drawable.ic_subscription_results
                "non_runner" -> R.drawable.ic_subscription_non_runner
                else -> R.drawable.ic_subscription_going_down
            }
        }

        /**
         * Unlike the icon lookup, an unknown key here gets the generic default label rather than
         * the going-down one.
         */
        override fun getItemLabelResId(type: String): Int {
            return when (type) {
                "going_down" -> R.string.subscription_content_type_going_down
                "stream_starting" -> R.string.subscription_content_type_stream
                "race_off" -> R.string.subscription_content_type_race_off
                "results" -> R.string.subscription_content_type_results
                "non_runner" -> R.string.subscription_content_type_non_runner
                else -> R.string.subscription_content_type_default
            }
        }
    }

}
