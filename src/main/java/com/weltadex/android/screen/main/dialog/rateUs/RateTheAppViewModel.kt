/*
 * Backs the rate-the-app dialog with two paths. The positive-button path marks the rating as done
 * in preferences and posts LiveData signals to open the store and close the dialog. The feedback
 * path builds an email from the user's text, the rating, device details and the account id, and
 * sends it through RateTheAppSource. Recipients come from the remote rateUsDialogConfig, and a
 * rating of 5 switches to a separate set of positive-feedback addresses. Preferences and config
 * are field-injected Lazy values, so they must be injected before any method runs.
 */
package com.weltadex.android.screen.main.dialog.rateUs

import app.account.crypto.AccountStore
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.weltadex.android.R
import com.weltadex.android.data.rateus.EmailData
import com.weltadex.android.data.rateus.RateTheAppSource
import com.weltadex.android.screen.main.BaseMainActivity
import com.weltadex.android.storage.PreferencesStorage
import com.weltadex.android.utils.Utility
import app.config.SystemConfig
import dagger.Lazy
import java.util.Calendar
import javax.inject.Inject
import app.rating.EmailAddressUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class RateTheAppViewModel @Inject constructor(
    app: Application,
    private val rateTheAppSource: Lazy<RateTheAppSource>,
    private val accountController: Lazy<AccountStore>) : AndroidViewModel(app) {

    @Inject
    lateinit var preferencesStorage: Lazy<PreferencesStorage>

    val dialogDismiss: MutableLiveData<Boolean> = MutableLiveData()
    val showFeedBack: MutableLiveData<Boolean> = MutableLiveData()

    @Inject
    lateinit var systemConfigHolder: Lazy<SystemConfig>

    val showRTAFromPS = MutableLiveData<Boolean>()

    /**
     * Both flags are written before either LiveData is set. setValue notifies observers
     * synchronously on the main thread, so observers see the store signal first and the dismiss
     * signal second.
     */
    private fun rateTheAppFromPS(){
        preferencesStorage.get().isRateAppPending = false
        preferencesStorage.get().isRatingGiven = true
        showRTAFromPS.value = true
        dialogDismiss.value = true
    }

    private fun sendEmail(emailData: EmailData) {

        // The access id is read from the current config each time an email is sent. It is not
        // cached.
        val accessId = systemConfigHolder.get().rateUsDialogConfig.rta_feedback_access_id
        rateTheAppSource.get().sendEmail(accessId, emailData).enqueue(SendEmailCallback())
    }

    /**
     * Generic, so it fits whatever body type the Call from sendEmail carries. Both outcomes are
     * only logged, and nothing is reported back to the UI.
     */
    private class SendEmailCallback<T> : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            if (response.isSuccessful) {
                Timber.d("sent mail successfully")
            } else {
                Timber.e("error for sent mail: %d", response.code())
            }
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            Timber.e(t, "error for sent mail")
        }

    }

    /**
     * Opens the store details page for this app's own package. NEW_TASK is required because
     * startActivity is called on the application context, not on an activity.
     */
    fun getRatingFromPS(){
        val appPackageName = getApplication<Application>().applicationContext.packageName
        var intent = Intent(Intent.ACTION_VIEW, Uri
            .parse("https://play.google.com/store/apps/details?id=$appPackageName"))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        getApplication<Application>().applicationContext.startActivity(intent)

    }

    fun handleRTAPositiveButtonClick(){
        rateTheAppFromPS()
        // Stores the current time in epoch milliseconds as the last in-app rating shown time.
        preferencesStorage.get().lastInAppRatingShownDate = System.currentTimeMillis()
    }

    fun submitFeedback(text: String, rating: Int) {
        val app = getApplication<Application>()
        val Version: String = Utility.agentString(app)
        val Device = Build.MANUFACTURER
        val Manufacturer = Build.MODEL
        val Fingerprint = Build.FINGERPRINT
        val OperatingSystem = Build.VERSION.RELEASE
        val Time = Utility.formatTime(Calendar.getInstance().time)
        // "-" is the value used when no account is loaded. If userId itself is null, the map entry
        // below turns it back into "-".
        var LastUserName: String? = "-"
        if (accountController.get().account != null)
            LastUserName = accountController.get().account.userId  // if account data is not null
        // If rateUsDialogConfig is null, both mailto and mailcc come out null here.
        var mailto: String? = systemConfigHolder.get().rateUsDialogConfig?.rta_feedback_to_email
        // The CC value is a comma-separated string that is split and trimmed, so "p , q" gives
        // ["p", "q"]. An empty string gives an empty list rather than [""].
        var mailcc: List<String>? = systemConfigHolder.get().rateUsDialogConfig?.let { config ->
            if (config.rta_feedback_cc_email.isNotEmpty()) {
                val ccEmail = config.rta_feedback_cc_email
                ccEmail.split(",").map { it.trim() }
            } else emptyList()
        }
        // LinkedHashMap keeps insertion order, so iterating it yields the fields in the order they
        // are put below.
        val formData: MutableMap<String, String> = LinkedHashMap()
        formData["Rating"]=rating.toString()
        formData["Label"]= app.getString(R.string.text_in_app_rating_message)
        formData["LastUsedUsername"]= LastUserName ?: "-"
        formData["Version"] = Version
        formData["Time"] = Time
        formData["Region"] = "UK"
        formData["Device"] = Manufacturer
        formData["Manufacturer"] = Device
        formData["OSVersion"] = OperatingSystem
        formData["OperatingSystem"] = Fingerprint
        // Only a rating of exactly 5 replaces both the recipient and the CC list with the
        // positive-feedback settings. Any other rating keeps the defaults read above.
        if(rating ==5){
            mailto = systemConfigHolder.get().rateUsDialogConfig.feedbackEmailPositive
            //mailcc
            if (systemConfigHolder.get().rateUsDialogConfig.feedbackCCEmailsPositive.isNotEmpty()) {
                val ccEmail = systemConfigHolder.get().rateUsDialogConfig.feedbackCCEmailsPositive
                mailcc = ccEmail.split(",").map { it.trim() }
            }else mailcc = emptyList()
        }
        // The address derived from mailto becomes the only entry of the address array. It is also
        // the reply-to fallback.
        val sender: String = EmailAddressUtils.allocateAddress(mailto)
        // Any exception from currentUser is treated as no user. A null or empty email then falls
        // back to the sender address.
        val replyTo = try {
            BaseMainActivity.currentUser()?.email
        } catch (e:Exception){
            null
        }
        val email = EmailData(
            arrayOf(sender),
            if (TextUtils.isEmpty(replyTo)) sender else replyTo!!,
            "App Rating",
            EmailAddressUtils.buildBody(
                text,
                formData
            )
        )
        // CC is set whenever the list is non-null, so an empty list still produces an empty array.
        if(mailcc!=null){
            email.setCc(mailcc.toTypedArray())
        }
        sendEmail(email)
    }
}
