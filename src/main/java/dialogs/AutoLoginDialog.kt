/*
 * Dialog fragment offering auto-login with a checkbox. Confirm passes the checkbox state and true
 * for the realised flag to the listener; Skip calls onSkip. Once prepare has been called, back and
 * outside taps no longer dismiss it.
 */
package dialogs

import android.app.Dialog
import android.os.Bundle
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.weltadex.android.R

/**
 * Offers auto-login after a biometric success: skip, or confirm with the auto-login choice.
 * Confirming marks the offer as realised so it is not shown again.
 */
class AutoLoginDialog : DialogFragment() {

    interface AutoLoginListener {
        fun onSkip()
        fun onConfirm(isAutoLoginEnable: Boolean, isAutoLoginRealised: Boolean)
    }

    /**
     * Kept only in memory; when it is unset, both buttons just close the dialog.
     */
    private var listener: AutoLoginListener? = null

    fun setListener(listener: AutoLoginListener) {
        this.listener = listener
    }

    fun prepare() {
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val autoLogin = CheckBox(requireContext()).apply {
            setText(R.string.auto_login_enable)
            // Checked by default, so confirming without touching it turns auto-login on.
            isChecked = true
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.auto_login_title)
            .setMessage(R.string.auto_login_message)
            .setView(autoLogin)
            .setPositiveButton(R.string.auto_login_confirm) { _, _ -> listener?.onConfirm(autoLogin.isChecked, true) }
            .setNegativeButton(R.string.auto_login_skip) { _, _ -> listener?.onSkip() }
            .create()
    }

    companion object {
        const val TAG = "AutoLoginDialog"

        /**
         * Takes no arguments; the listener and prepare must be applied separately after creation.
         */
        fun newInstance(): AutoLoginDialog = AutoLoginDialog()
    }
}
