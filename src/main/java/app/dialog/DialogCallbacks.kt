/*
 * Shows a full-screen dialog that cannot be cancelled. It takes its title and message from a
 * LocationCheckBlock passed in the arguments Bundle. It also has a button that, when visible,
 * calls an OnCompleteListener and then closes the dialog. newInstance writes both argument keys
 * that the lazy properties read back, so instances should come from it. The view binding exists
 * only between onCreateView and onDestroyView. The listener is kept only in a field, so a tap
 * before setListener just dismisses the dialog.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.R
import app.dialog.BaseDialogFragment
import app.databinding.ButtonTextPairBinding
import com.weltadex.android.data.keystone.model.LocationCheckBlock
import com.weltadex.android.utils.Utility

class DialogCallbacks : BaseDialogFragment() {

    /**
     * Non-null only while the view exists; onDestroyView clears it so the fragment keeps no views
     * past their lifetime.
     */
    private var _binding: ButtonTextPairBinding? = null

    /**
     * Read on first access in onViewCreated; the cast assumes newInstance stored the block under
     * ARGUMENT_LOCATION_CHECK.
     */
    private val locationBlockLazy = lazy {
        arguments?.getParcelable<LocationCheckBlock>(ARGUMENT_LOCATION_CHECK) as LocationCheckBlock
    }

    /**
     * Falls back to false when there are no arguments, and false hides the button.
     */
    private val disabledFlag: Lazy<Boolean> = lazy {
        arguments?.getBoolean(ARGUMENT_IS_DISABLED) ?: false
    }

    private val locationBlock: LocationCheckBlock get() = locationBlockLazy.value

    private val isDisabled: Boolean get() = disabledFlag.value

    /**
     * Throws if read outside the window from onCreateView to onDestroyView.
     */
    private val binding get() = _binding!!

    private var listener: OnCompleteListener? = null

    companion object {

        val TAG: String = DialogCallbacks::class.java.simpleName

        private const val ARGUMENT_IS_DISABLED = "ARGUMENT_IS_DISABLED"

        private const val ARGUMENT_LOCATION_CHECK = "ARGUMENT_LOCATION_CHECK"

        fun newInstance(locationBlock: LocationCheckBlock, isDisabled: Boolean): DialogCallbacks = DialogCallbacks().apply {
            val bundle = Bundle().apply {
                putBoolean(ARGUMENT_IS_DISABLED, isDisabled)
                putParcelable(ARGUMENT_LOCATION_CHECK, locationBlock)
            }

            arguments = bundle
            // Back presses and outside taps do not close the dialog; in this class only the button
            // path dismisses it.
            isCancelable = false

            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialog)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = ButtonTextPairBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            titleView.text = locationBlock.title
            subtitleView.text = locationBlock.message

            // The confirm button is only offered when the dialog was opened with the disabled flag set
            if (isDisabled) {
                button.setOnClickListener(::onConfirmClicked)
            } else {
                button.visibility = View.GONE
            }
        }

        binding.root.let { root ->
            Utility.applySystemBarInsetsIfSupportedToPopup(root)
        }
    }

    /**
     * The listener runs before the dialog is dismissed; dismissAllowingStateLoss still closes it
     * if the host has already saved its state.
     */
    private fun onConfirmClicked(view: View) {
        listener?.onComplete()

        dismissAllowingStateLoss()
    }

	fun setListener(listener: OnCompleteListener?) {
        this.listener = listener
    }

    interface OnCompleteListener {
        fun onComplete()
    }
}
