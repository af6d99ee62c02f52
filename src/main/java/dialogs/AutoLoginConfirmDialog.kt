/*
 * Dialog fragment that tells the user whether auto-login is on or off and reports back on OK.
 * newInstance stores the flag in the arguments, onCreateDialog reads it to pick the message, and
 * OK passes the same flag to the listener from setOnConfirmListener.
 */
package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.weltadex.android.R

/**
 * Confirms the auto-login choice; OK hands the choice to the listener.
 */
class AutoLoginConfirmDialog : DialogFragment() {

    /**
     * Held only in memory, so a fragment recreated by the system has no listener and OK just
     * closes the dialog.
     */
    private var onConfirmListener: ((Boolean) -> Unit)? = null

    fun setOnConfirmListener(listener: (Boolean) -> Unit) {
        onConfirmListener = listener
    }

    fun prepare() {
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws if the fragment was not built with newInstance.
        val isActive = requireArguments().getBoolean(ARG_IS_ACTIVE)
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.auto_login_title)
            .setMessage(if (isActive) R.string.auto_login_enabled else R.string.auto_login_disabled)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirmListener?.invoke(isActive) }
            .create()
    }

    companion object {
        const val TAG = "AutoLoginConfirmDialog"
        private const val ARG_IS_ACTIVE = "ARG_IS_ACTIVE"

        fun newInstance(isAutoLoginEnable: Boolean): AutoLoginConfirmDialog = AutoLoginConfirmDialog().apply {
            arguments = Bundle().apply { putBoolean(ARG_IS_ACTIVE, isAutoLoginEnable) }
        }
    }
}
