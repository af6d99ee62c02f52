package dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.weltadex.android.R

/**
 * Shows the SSL-error dialog of the main screen; the choice goes to the callback.
 */
object DialogHelper {

    interface Callback {
        fun onProceed()
        fun onCancel()
    }

    @JvmStatic
    fun showSslErrorDialog(activity: Activity, callback: Callback) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.ssl_error_title)
            .setMessage(R.string.ssl_error_message)
            .setCancelable(false)
            .setPositiveButton(R.string.ssl_error_proceed) { _, _ -> callback.onProceed() }
            .setNegativeButton(R.string.ssl_error_cancel) { _, _ -> callback.onCancel() }
            .show()
    }
}
