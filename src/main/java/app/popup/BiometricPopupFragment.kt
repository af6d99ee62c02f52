/*
 * Shows a non-cancelable, title-less popup with opt-in and close buttons. Each button logs its own
 * Kibana event, tells the Listener, then dismisses. The listener lives only in a plain field, so
 * it must be set through setListener after every creation or recreation, otherwise clicks still
 * log and dismiss but notify nobody.
 */
package app.popup

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.R
import app.dialog.BaseDialogFragment
import com.weltadex.android.utils.Utility
import com.weltadex.kibana.KibanaEventTracker

class BiometricPopupFragment : BaseDialogFragment() {
    private var listener: Listener? = null

    /**
     * FEATURE_NO_TITLE must be requested before the dialog's content is set, so it is done while
     * the dialog is being created.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            window?.requestFeature(Window.FEATURE_NO_TITLE)
        }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.popup_biometric, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        view.findViewById<View>(R.id.btnOpt_in).setOnClickListener {
            onOptInClick(this, it)
        }

        view.findViewById<View>(R.id.btnClose).setOnClickListener {
            onCloseClick(this, it)
        }

        view.findViewById<View>(R.id.dialogRoot).also {
            Utility.applySystemBarInsetsIfSupportedToPopup(it)
        }
    }

    private fun onCloseSelected() {
        KibanaEventTracker.getInstance().logEnableBiometricPopUpClose()
        // Always passes true; this is the only call the fragment makes to onPopupClosed.
        listener?.onPopupClosed(true)
        // dismissAllowingStateLoss still closes the dialog if the host has already saved its
        // state, where dismiss would throw.
        dismissAllowingStateLoss()
    }

    private fun onOptInSelected() {
        KibanaEventTracker.getInstance().logEnableBiometricPopupOptIn()
        listener?.onOptedIn()
        dismissAllowingStateLoss()
    }

    interface Listener {
        fun onOptedIn()
        fun onPopupClosed(closed: Boolean)
    }

    fun setListener(l: Listener) {
        listener = l
    }

    companion object Factory {
        val tag: String = BiometricPopupFragment::class.java.simpleName

        /**
         * With isCancelable false, back press and outside touches are ignored, so only the two
         * buttons close the popup.
         */
        fun newInstance(): BiometricPopupFragment =
            BiometricPopupFragment().apply {
                isCancelable = false
            }

        /**
         * Click handlers forward to the fragment's private handlers, which do the logging,
         * listener call and dismissal.
         */
        private fun onOptInClick(f: BiometricPopupFragment, v: View) {
            f.onOptInSelected()
        }

        private fun onCloseClick(f: BiometricPopupFragment, v: View) {
            f.onCloseSelected()
        }
    }
}
