/*
 * A dialog fragment that shows a sport subscription's notification types as a checkable list, with
 * a switch that toggles all of them and an apply button. A caller builds its arguments with
 * createArguments, and onViewCreated reads them and asks the subclass for the adapter and title.
 * Toggles log analytics and enable the apply button. Apply sends adapter.applySubscription() to
 * the presenter, which calls back showSportSubscriptionInView or showSportSubscriptionError, and
 * both of those dismiss the dialog. Injection happens in onCreate and the presenter is disposed in
 * onDestroy; the binding exists only between onCreateView and onDestroyView.
 */
package com.weltadex.android.screen.main.dialog.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.SubscriptionBinding
import com.weltadex.android.App
import com.weltadex.android.R
import com.weltadex.android.analytics.firebase.FirebaseAnalyticsManager
import com.weltadex.android.data.analytics.AnalyticsData
import com.weltadex.android.data.mystable.model.MyStableAlertData
import com.weltadex.android.data.subscription.model.SportSubscription
import com.weltadex.android.screen.main.BaseMainActivity
import com.weltadex.kibana.KibanaEventTracker
import javax.inject.Inject
import timber.log.Timber

abstract class BaseSubscriptionDialog : DialogFragment() , SubscriptionView {
    companion object {
        private val TAG = BaseSubscriptionDialog::class.java.simpleName

        const val ARG_SUBSCRIPTION = "ARG_SUBSCRIPTION"
        const val ARG_ANALYTICS = "ARG_ANALYTICS_DATA"

        /**
         * Both values must be present, because onViewCreated reads them with !! and throws if
         * either is missing.
         */
        fun createArguments(
            subscription: SportSubscription,
            analyticsData: AnalyticsData
        ): Bundle {
            val bundle = Bundle()
            bundle.putParcelable(ARG_SUBSCRIPTION, subscription)
            bundle.putParcelable(ARG_ANALYTICS, analyticsData)
            return bundle
        }

        /**
         * Returns the simple class name, "BaseSubscriptionDialog", for every subclass too, because
         * TAG is fixed on the base class.
         */
        fun getTag(): String {
            return TAG
        }
    }

    @Inject
    lateinit var presenter: SubscriptionPresenter

    @Inject
    lateinit var analyticsManager: FirebaseAnalyticsManager

    /**
     * These three are set in onViewCreated, so any listener or callback that runs before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var analyticsData: AnalyticsData
    lateinit var subscription: SportSubscription
    lateinit var adapter: BaseSubscriptionAdapter

    private var _binding: SubscriptionBinding? = null

    var onSubscriptionApplyListener : OnSubscriptionApplyListener? = null

    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding
        get() = _binding!!

    /**
     * For each item it logs an enable or disable event and then sets the same state on every row,
     * so one flip of the switch logs once per item.
     */
    val onAllNotificationsCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            adapter.items.forEach { sportNotificationTypeItem ->
                trackNotificationInAnalytics(
                    isChecked,
                    sportNotificationTypeItem.type)
            }
            adapter.setCheckedAll(isChecked)
            enableApplyButton(true)
        }

    private val onItemCheckedChangeListener = object: BaseSubscriptionAdapter.OnItemCheckedChangeListener {
        override fun onCheckedChange(isChecked: Boolean, notificationType: String) {
            trackNotificationInAnalytics(isChecked, notificationType)
            binding.autoRenewSwitch.apply {
                // removing listener for switch to not triggered accidentally before adapter state is applied
                setOnCheckedChangeListener(null)
                // The switch is on only when every row is checked. Without detaching the listener
                // first, unchecking one row of an all-checked list would turn the switch off, and
                // its listener would then call setCheckedAll(false) and uncheck every row.
                this.isChecked = adapter.items.all { it.isChecked }
                // adding listener
                setOnCheckedChangeListener(onAllNotificationsCheckedChangeListener)
            }
            enableApplyButton(true)
        }
    }

    private val onApplyButtonClickListener = View.OnClickListener {
        // to prevent duplicated clicks
        it?.isEnabled = false
        // Each entry is "on - type" or "off - type", so checked "a" and unchecked "b" give "[on -
        // a, off - b]" once joined by toString.
        val listPositionAlerts = mutableListOf<String>()
        showProgress()
        adapter.items?.forEach { sport ->
            if (sport.isChecked) {
                listPositionAlerts.add("on - " + sport.type)
                val eventIdFromSubscription = subscription.eventId
                analyticsManager.logSaveNotification(
                    analyticsData.sportType,
                    eventIdFromSubscription,
                    analyticsData.categoryId,
                    analyticsData.customerId,
                    sport.type
                )
            } else
                listPositionAlerts.add("off - " + sport.type)
        }
        val strAlerts = listPositionAlerts.toString()
        // The same joined string goes to both Kibana and Firebase, so the two logs describe the
        // same per-type state.
        KibanaEventTracker.getInstance().logRaceAlertsApplyEvent(strAlerts)
        analyticsManager.logSportsAlert(
            "click",
            "not applicable",
            strAlerts,
            analyticsData.categoryId
        )
        analyticsManager.logSportsAlert(
            "click",
            "set match alerts",
            "apply cta",
            analyticsData.categoryId,
            BaseMainActivity.locationEvent.split(" - ")[0],
            "sports_alerts_apply"
        )

        // The button stays disabled and the progress bar stays shown until the presenter reports
        // success or error, and both of those dismiss the dialog.
        presenter.subscribeSportNotification(adapter.applySubscription())
    }

    private fun buildSubscriptionComponent(): SubscriptionComponent {
        return DaggerSubscriptionComponent.builder()
            .setAppComponent(App.getDaggerComponent())
            .setSubscriptionModule(SubscriptionViewModule(this))
            .build()
    }
    private fun enableApplyButton(isEnabled: Boolean) {
        binding.subscribeButton.isEnabled = isEnabled
    }
    private fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
        binding.contentGroup.visibility = View.GONE
    }

    private fun trackNotificationInAnalytics(isOn: Boolean, type: String) {
        // Rows with an empty type are skipped, so they never produce enable or disable events.
        if (type.isEmpty()) return

        if (isOn) {
            analyticsManager.logEnableNotification(
                analyticsData.sportType,
                subscription.eventId,
                analyticsData.categoryId,
                analyticsData.customerId,
                type
            )

            analyticsManager.logSportsAlert(
                "enable",
                "not applicable",
                type,
                analyticsData.categoryId
            )
        } else {
            analyticsManager.logDisableNotification(
                analyticsData.sportType,
                subscription.eventId,
                analyticsData.categoryId,
                analyticsData.customerId,
                type
            )

            analyticsManager.logSportsAlert(
                "disable",
                "not applicable",
                type,
                analyticsData.categoryId
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // DialogFragment needs setStyle before the dialog is created, which is why it sits in
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.SubscriptionDialogTheme)
        // Injection runs in onCreate so presenter and analyticsManager exist before any view
        // callback or onDestroy uses them.
        buildSubscriptionComponent().injectBaseSubscriptionDialog(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = SubscriptionBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null // prevent memory leaks
    }

    override fun onDestroy() {
        // A request still running when the app goes to the background comes back to the dialog.
        presenter.dispose()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setToolbarTitle(provideToolbarTitle())
        binding.toolbar.setOnCloseClickListener {
            dismiss()
            KibanaEventTracker.getInstance().logRaceAlertsCloseEvent()
            analyticsManager.logSportsAlert(
                "close",
                BaseMainActivity.locationEvent,
                "set match alerts",
                analyticsData.categoryId,
                BaseMainActivity.locationEvent.split(" - ")[0]
            )
        }
        binding.autoRenewSwitch.setOnCheckedChangeListener(onAllNotificationsCheckedChangeListener)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // These are read before provideAdapter because the adapter is built from subscription.
            subscription = requireArguments().getParcelable<SportSubscription>(ARG_SUBSCRIPTION)!!
            analyticsData = requireArguments().getParcelable(ARG_ANALYTICS)!!
            // Inside the RecyclerView's apply, a bare adapter refers to the RecyclerView's own
            // property, so the fragment's field has to be qualified.
            this@BaseSubscriptionDialog.adapter = provideAdapter(subscription, onItemCheckedChangeListener)
            adapter = this@BaseSubscriptionDialog.adapter
        }
        analyticsManager.logSportsAlert(
            "load",
            BaseMainActivity.locationEvent,
            "set match alerts",
            analyticsData.categoryId,
            BaseMainActivity.locationEvent.split(" - ")[0]
        )
        Timber.d("matchAlerts: " + BaseMainActivity.locationEvent)

        binding.subscribeButton.setOnClickListener(onApplyButtonClickListener)
        // The button starts disabled, and only a toggle on the switch or on a row enables it.
        enableApplyButton(false)

        KibanaEventTracker.getInstance().logRaceAlertsOpenEvent()
    }
    abstract override fun showMyAlertSubscriptionInView(myStableAlertData: MyStableAlertData)

    /**
     * The base class ignores this error; a subclass can override it to show the message.
     */
    override fun showMyStableSubscriptionError(error: String?) {
        // do nothing
    }

    override fun showSportSubscriptionInView(subscription: SportSubscription) {
        onSubscriptionApplyListener?.onSubscriptionApplied(subscription)
        // dismissAllowingStateLoss is used because the result can arrive after the host has saved
        // its state, when plain dismiss() would throw.
        dismissAllowingStateLoss()
    }

    override fun showSportSubscriptionError() {
        Toast.makeText(activity, R.string.default_error, Toast.LENGTH_SHORT).show()
        dismissAllowingStateLoss()
    }

    abstract fun provideAdapter(subscription: SportSubscription, onItemCheckedChangeListener: BaseSubscriptionAdapter.OnItemCheckedChangeListener): BaseSubscriptionAdapter

    @StringRes
    abstract fun provideToolbarTitle(): Int

    interface OnSubscriptionApplyListener {
        fun onSubscriptionApplied(sportSubscription: SportSubscription)
    }
}
