/*
 * Shows popup_plain in a title-less dialog with no click handling; newInstance leaves isCancelable
 * untouched, unlike the other popups.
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

class PlainDialogFragment : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            window?.requestFeature(Window.FEATURE_NO_TITLE)
        }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.popup_plain, container, false)

    companion object Factory {
        val tag = PlainDialogFragment::class.java.simpleName

        // No arguments or flags are set, so the fragment keeps whatever cancel behaviour
        // BaseDialogFragment gives it.
        fun newInstance(): PlainDialogFragment =
            PlainDialogFragment()
    }
}
