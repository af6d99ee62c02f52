/*
 * Builds the racing subscription dialog on top of BaseSubscriptionDialog. newInstance stores the
 * subscription and analytics data through the base class's argument builder and adds one boolean.
 * onCreateView copies that boolean into isIgame, and provideAdapter hands it to
 * RacingSubscriptionAdapter.
 */
package com.weltadex.android.screen.main.dialog.subscription.race

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltadex.android.R
import com.weltadex.android.data.analytics.AnalyticsData
import com.weltadex.android.data.mystable.model.MyStableAlertData
import com.weltadex.android.data.subscription.model.SportSubscription
import com.weltadex.android.screen.main.dialog.subscription.BaseSubscriptionAdapter
import com.weltadex.android.screen.main.dialog.subscription.BaseSubscriptionDialog
import app.subscription.racing.RacingSubscriptionAdapter

class RaceSubscriptionDialog : BaseSubscriptionDialog() {

    companion object {
        /**
         * Bundle key for the isStreamOption flag; buildArguments writes with it and onCreateView
         * reads with it.
         */
        private const val ARG_IS_IGAME = "ARG_IS_IGAME"

        fun newInstance(
            subscription: SportSubscription,
            analyticsData: AnalyticsData,
            isStreamOption: Boolean
        ): BaseSubscriptionDialog = RaceSubscriptionDialog().apply {
            arguments = buildArguments(subscription, analyticsData, isStreamOption)
        }

        private fun buildArguments(
            subscription: SportSubscription,
            analyticsData: AnalyticsData,
            isStreamOption: Boolean
        ): Bundle {
            // Starts from the base class's bundle, so the base keeps its own keys and this class
            // only adds its one boolean.
            return BaseSubscriptionDialog.createArguments(subscription, analyticsData).apply {
                putBoolean(ARG_IS_IGAME, isStreamOption)
            }
        }

    }

    /**
     * Stays false until onCreateView reads the argument, so any earlier read sees false.
     */
    private var isIgame = false

    override fun provideToolbarTitle() = R.string.racing_name

    override fun provideAdapter(
        subscription: SportSubscription,
        onItemCheckedChangeListener: BaseSubscriptionAdapter.OnItemCheckedChangeListener
    ) = RacingSubscriptionAdapter(subscription, onItemCheckedChangeListener, isIgame)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Read before super.onCreateView, so the base's view creation sees the argument value; the
        // !! throws if the dialog was built without newInstance's arguments.
        isIgame = arguments!!.getBoolean(ARG_IS_IGAME)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun showMyAlertSubscriptionInView(myStableAlertData: MyStableAlertData) {}

}
