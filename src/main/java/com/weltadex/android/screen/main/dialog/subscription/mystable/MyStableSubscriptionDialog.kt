/*
 * Shows a full-screen dialog of My Stable alert toggles and saves the user's choices through an
 * injected presenter. newInstance puts the alert data and config into the arguments, and onCreate
 * injects dependencies and reads them back. onViewCreated then binds a RecyclerView adapter that
 * holds the per-item checked state. A header switch and the item callbacks keep the switch and the
 * items in step, and each change enables Apply. Apply logs the on/off state of every item and
 * sends the adapter's result to the presenter, which calls back into a SubscriptionView method
 * that notifies the listener or shows an error and dismisses.
 */
package com.weltadex.android.screen.main.dialog.subscription.mystable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.SubscriptionBinding
import com.weltadex.android.App
import com.weltadex.android.R
import com.weltadex.android.analytics.firebase.FirebaseAnalyticsManager
import com.weltadex.android.data.analytics.AnalyticsData
import com.weltadex.android.data.mystable.model.MyStableAlertData
import com.weltadex.android.data.mystable.model.MyStableData
import com.weltadex.android.data.subscription.model.SportSubscription
import com.weltadex.android.screen.main.BaseMainActivity
import com.weltadex.android.screen.main.dialog.subscription.DaggerSubscriptionComponent
import com.weltadex.android.screen.main.dialog.subscription.SubscriptionComponent
import com.weltadex.android.screen.main.dialog.subscription.SubscriptionPresenter
import com.weltadex.android.screen.main.dialog.subscription.SubscriptionView
import com.weltadex.android.screen.main.dialog.subscription.SubscriptionViewModule
import com.weltadex.kibana.KibanaEventTracker
import javax.inject.Inject
import timber.log.Timber

class MyStableSubscriptionDialog : DialogFragment(), SubscriptionView {

    private lateinit var mAnalyticsData: AnalyticsData

    /**
     * Assigned only in onViewCreated, so any listener that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: MyStableSubscriptionAdapter

    private lateinit var mMyStableData: MyStableData

    @Inject
    lateinit var analyticsManager: FirebaseAnalyticsManager
    /**
     * Presenter
     */
    @Inject
    lateinit var presenter: SubscriptionPresenter

    private lateinit var mSubscription: MyStableAlertData

    private var _binding: SubscriptionBinding? = null

    /**
     * Non-null only between onCreateView and onDestroyView, and throws NullPointerException
     * outside that window.
     */
    private val binding get() = _binding!!

    /**
     * Receives the saved alert data just before the dialog dismisses; when it is null, the result
     * is dropped.
     */
    var onSubscriptionApplyListener: SubscriptionApplyListener? = null

    /**
     * if head switch is checked, set all item checked and vice versa
     */
    val onAllNotificationsCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            adapter.items.forEach { }
            // Propagates the header state to every item, then enables Apply even if nothing
            // changed.
            adapter.setCheckedAll(isChecked)

            enableApplyButton(true)
        }

    /**
     * Item change subscription
     */
    private val onItemCheckedChangeListener = object : MyStableSubscriptionAdapter.OnItemCheckedChangeListener {
        // Runs on each item toggle and recomputes the header switch from all items.
        override fun onCheckedChange(isChecked: Boolean, type: String) {
            // check if all items are checked
            val all = adapter.items.all { it.isChecked }

            // update head switch
            binding.autoRenewSwitch.setOnCheckedChangeListener(null)
            // The header listener is detached around this assignment. Otherwise, unchecking one of
            // three checked items would turn the switch off, fire setCheckedAll(false) and uncheck
            // the other two.
            binding.autoRenewSwitch.isChecked = all
            binding.autoRenewSwitch.setOnCheckedChangeListener(onAllNotificationsCheckedChangeListener)

            enableApplyButton(true)
        }
    }

    /**
     * Apply button subscription
     */
    private val onApplyButtonClickListener = View.OnClickListener { v ->
        v.isEnabled = false
        // Records one entry per item. For example, type A checked and type B unchecked gives the
        // string "[on - A, off - B]" through ArrayList.toString.
        val tempList  = ArrayList<String>()
        // Hides the content and shows the spinner until a presenter callback dismisses the dialog;
        // the disabled button blocks repeated submissions.
        showProgress()
        adapter.items.forEach { myStableAlertData ->
            if (myStableAlertData.isChecked) {
                tempList.add("on - "+myStableAlertData.type)
            }else {
                tempList.add("off - "+myStableAlertData.type)
            }
        }
        KibanaEventTracker.getInstance().logMyStableAlertsApplyEvent(tempList.toString())
        analyticsManager.logHorseRacingAlert("click", tempList.toString(), "save alert", "race alert popup", "my_stable_apply")
        // The outcome arrives through showMyAlertSubscriptionInView on success or
        // showMyStableSubscriptionError on failure.
        presenter.addMyStableAlert(BaseMainActivity.currentUser?.bppToken!!, adapter.applySubscription())
    }

    /**
     * Fallback title used when the config supplies no notification label.
     */
    private fun provideToolbarTitle(): Int {
        return R.string.my_stable
    }

    private fun provideAdapter(
        subscription: MyStableAlertData,
        itemCheckedChangeListener: MyStableSubscriptionAdapter.OnItemCheckedChangeListener,
        rcList: MyStableData): MyStableSubscriptionAdapter{
        return MyStableSubscriptionAdapter(subscription, itemCheckedChangeListener,rcList)
    }

    private fun enableApplyButton(isEnabled: Boolean) {
        binding.subscribeButton.isEnabled = isEnabled
    }

    private fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE

        binding.contentGroup.visibility = View.GONE
    }

    /**
     * SubscriptionViewModule receives this dialog, which is how the presenter reaches the
     * SubscriptionView callbacks below.
     */
    private fun buildSubscriptionComponent(): SubscriptionComponent {

        return DaggerSubscriptionComponent.builder()
            .setAppComponent(App.getDaggerComponent())
            .setSubscriptionModule(SubscriptionViewModule(this))
            .build()
    }

    /**
     * dismissAllowingStateLoss avoids an IllegalStateException when the callback lands after the
     * fragment's state was saved.
     */
    override fun showMyAlertSubscriptionInView(myStableAlertData: MyStableAlertData) {
        onSubscriptionApplyListener?.onSubscriptionApplied(myStableAlertData)
        dismissAllowingStateLoss()
    }

    override fun showSportSubscriptionInView(subscription: SportSubscription) {

    }

    override fun showSportSubscriptionError() {
        dismissAllowingStateLoss()
    }

    /**
     * A null or empty message skips the toast, but the dialog is dismissed either way.
     */
    override fun showMyStableSubscriptionError(message: String?) {
        if (!message.isNullOrEmpty()) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
        dismissAllowingStateLoss()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog is created, which is why it happens in
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialogTheme)
        // dagger component build
        buildSubscriptionComponent().injectMyStableSubscriptionDialog(this)

        // subscription mData retrieve from arguments
        mSubscription = requireArguments().getParcelable(ARG_SUBSCRIPTION)!!

        // Each argument is required and the !! throws if it is absent; newInstance always supplies
        // all three.
        mAnalyticsData = requireArguments().getParcelable(ARG_ANALYTICS)!!

        mMyStableData = requireArguments().getParcelable(ARG_MYSTABLE)!!
        //Kibana
        KibanaEventTracker.getInstance().logMyStableAlertsOpenEvent()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SubscriptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    /**
     * The presenter is disposed before super.onDestroy, so it stops working for this dialog as the
     * fragment is torn down.
     */
    override fun onDestroy() {

        // dispose presenter
        presenter.dispose()

        super.onDestroy()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The label from the server config wins, and the string resource is used only when it is
        // null.
        val title = mMyStableData.myStableRaceAlertConfigDto.notificationLabel ?: getText(provideToolbarTitle())

        binding.toolbar.binding.titleView.text = title
        // close button subscription
        binding.toolbar.setOnCloseClickListener {
            // Dismisses first and then logs the close events to both trackers.
            dismiss()
            KibanaEventTracker.getInstance().logMyStableAlertsCloseEvent()
            analyticsManager.logHorseRacingAlert("close", "not applicable", "race alert", "race alert popup", "my_stable_close")

        }

        val description = mMyStableData.myStableRaceAlertConfigDto.notificationDescription ?: getText(R.string.subscription_description)
        binding.descriptionText.text = description

        // The header listener is attached before the adapter is built. Item callbacks restore
        // exactly this listener after they silence it.
        binding.autoRenewSwitch.setOnCheckedChangeListener(onAllNotificationsCheckedChangeListener)
        // subscription adapter setup
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // Inside apply, a bare adapter means RecyclerView.adapter. The qualified reference
            // stores the new adapter in the dialog's field, and the next line hands that same
            // instance to the RecyclerView.
            this@MyStableSubscriptionDialog.adapter = provideAdapter(mSubscription, onItemCheckedChangeListener,mMyStableData)
            adapter = this@MyStableSubscriptionDialog.adapter
        }
        analyticsManager.logHorseRacingAlert("click", "not applicable", "race alert", "my stable", "my_stable_load")
        Timber.d("matchAlerts: " + BaseMainActivity.matchAlertsState)

        // apply button subscription
        binding.subscribeButton.setOnClickListener(onApplyButtonClickListener)

        // disable apply button
        enableApplyButton(false)
    }


    /**
     * Implemented by the host to receive the alert data saved by the presenter.
     */
    interface SubscriptionApplyListener {

        fun onSubscriptionApplied(subscription: MyStableAlertData)
    }

    companion object {

        const val ARG_SUBSCRIPTION = "ARG_SUBSCRIPTION"

        const val ARG_ANALYTICS = "ARG_ANALYTICS_DATA"

        const val ARG_MYSTABLE = "ARG_MYSTABLE"

        /**
         * Returns a new instance of MyStableSubscriptionDialog for the given [subscription].
         */
        fun newInstance(subscription: MyStableAlertData, analyticsData: AnalyticsData, myStableData: MyStableData): MyStableSubscriptionDialog {

            // Passing the data through arguments lets onCreate read it again after the fragment is
            // recreated.
            val arguments = Bundle().apply {
                putParcelable(ARG_SUBSCRIPTION, subscription)
                putParcelable(ARG_ANALYTICS, analyticsData)
                putParcelable(ARG_MYSTABLE, myStableData)
            }

            return MyStableSubscriptionDialog().apply {
                this.arguments = arguments
            }
        }
    }
}
