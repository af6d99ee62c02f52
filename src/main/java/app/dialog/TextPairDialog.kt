/*
 * Shows a full-screen dialog, inflated from ConstraintTextPairBinding, that cannot be cancelled;
 * it takes no arguments and sets no listener or content in code, and once its view is created it
 * passes the root view to the popup inset helper.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.R
import app.dialog.BaseDialogFragment
import app.databinding.ConstraintTextPairBinding
import com.weltadex.android.utils.Utility

class TextPairDialog : BaseDialogFragment() {

    private var _binding: ConstraintTextPairBinding? = null

    companion object {
        val TAG: String = TextPairDialog::class.java.simpleName

        fun newInstance(): TextPairDialog = TextPairDialog().apply {
            isCancelable = false
            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialog)
        }
    }

    /**
     * Valid only between onCreateView and onDestroyView, while _binding is set.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = ConstraintTextPairBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Looks up the root by id rather than through binding, so the inflated layout is expected
        // to contain rl_kystone_msg_root.
        val root = view.findViewById<View>(R.id.rl_kystone_msg_root)
        Utility.applySystemBarInsetsIfSupportedToPopup(root)
    }

}
