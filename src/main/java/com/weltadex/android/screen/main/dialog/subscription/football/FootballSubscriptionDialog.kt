/*
 * Builds the football variant of the subscription dialog. newInstance packs the subscription and
 * analytics data into arguments through the base class helper. The overrides then supply a
 * SportSubscriptionAdapter wired to the listener the base dialog hands over, the football
 * reminders title resource, and an empty handler for my-stable alert data.
 */
package com.weltadex.android.screen.main.dialog.subscription.football

import com.weltadex.android.R
import com.weltadex.android.data.analytics.AnalyticsData
import com.weltadex.android.data.mystable.model.MyStableAlertData
import com.weltadex.android.data.subscription.model.SportSubscription
import com.weltadex.android.screen.main.dialog.subscription.BaseSubscriptionAdapter
import com.weltadex.android.screen.main.dialog.subscription.BaseSubscriptionDialog
import app.subscription.sport.SportSubscriptionAdapter

class FootballSubscriptionDialog : BaseSubscriptionDialog() {

    companion object {
        fun newInstance(
            subscription: SportSubscription,
            analyticsData: AnalyticsData
        ): BaseSubscriptionDialog {
            return FootballSubscriptionDialog().apply {
                arguments = BaseSubscriptionDialog.createArguments(
                    subscription,
                    analyticsData
                )
            }
        }
    }

    /**
     * The listener passed in here is the one the adapter calls on switch changes, so toggles flow
     * back through the base dialog's handler.
     */
    override fun provideAdapter(
        subscription: SportSubscription,
        onItemCheckedChangeListener: BaseSubscriptionAdapter.OnItemCheckedChangeListener
    ): SportSubscriptionAdapter =
        SportSubscriptionAdapter(subscription, onItemCheckedChangeListener)

    override fun provideToolbarTitle(): Int = R.string.football_subscription_reminders

    override fun showMyAlertSubscriptionInView(myStableAlertData: MyStableAlertData) {
        // Not applicable for Football subscription dialog
    }
}
