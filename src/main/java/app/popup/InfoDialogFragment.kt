/*
 * Shows a non-cancelable, title-less informational popup from popup_info whose only exit is its ok
 * button. newInstance turns off cancelling, onViewCreated wires the button to dismissOnClick, and
 * the dismissal allows state loss so a late tap still closes it.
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

class InfoDialogFragment : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            window?.requestFeature(Window.FEATURE_NO_TITLE)
        }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.popup_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.ok).setOnClickListener {
            dismissOnClick(this, it)
        }
        view.findViewById<View>(R.id.dialogRoot).also {
            Utility.applySystemBarInsetsIfSupportedToPopup(it)
        }
    }

    companion object Factory {
        /**
         * The simple class name, available as a tag string when showing or finding this dialog.
         */
        val tag = InfoDialogFragment::class.java.simpleName

        /**
         * Back press and outside touches are ignored because isCancelable is false.
         */
        fun newInstance(): InfoDialogFragment =
            InfoDialogFragment().apply {
                isCancelable = false
            }

        private fun dismissOnClick(f: InfoDialogFragment, v: View) {
            // Allowing state loss avoids the exception dismiss would throw after the host has
            // saved its state.
            f.dismissAllowingStateLoss()
        }
    }
}
