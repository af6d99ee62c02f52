/*
 * Builds a non-cancelable alert dialog with a rating bar and reports the chosen rating, or a
 * refusal, through callbacks passed to create. The content view is inflated lazily, once per
 * fragment, and set on the AlertDialog in onCreateDialog. Both buttons dismiss the dialog before
 * they call their callback.
 */
package app.rating

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.R
import app.dialog.BaseDialogFragment
import com.weltadex.android.widget.VectorRatingBar

class RatingDialogFragment : BaseDialogFragment() {

    /**
     * Both callbacks start as no-ops and are replaced only in create.
     */
    private var onRate: (Int) -> Unit = { }

    private var onCancel: () -> Unit = { }

    private val contentView: View by lazy { inflateContent() }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false

        val ratingBar: VectorRatingBar = contentView.findViewById(R.id.rating_dialog_rating)
        val builder = AlertDialog.Builder(requireContext()).apply {
            setTitle(getString(R.string.rating_dialog_title, "Northstar"))
            setMessage(getString(R.string.rating_dialog_explanation, "Northstar"))
            setPositiveButton(
                R.string.rating_dialog_action_positive
            ) { dialog, _ ->
                dialog.dismiss()
                // The float rating is truncated, so 3.5 stars reports 3.
                onRate(ratingBar.rating.toInt())
            }
            setNegativeButton(R.string.rating_dialog_action_negative) { dialog, _ ->
                dialog.dismiss()
                onCancel()
            }
            setCancelable(false)
            setView(contentView)
        }

        return builder.create()
    }

    /**
     * The view is inflated with no parent, so layout params on the layout's root are not applied.
     */
    private fun inflateContent(): View = LayoutInflater.from(context).inflate(R.layout.dialog_rating, null)

    companion object {
        private val TAG = RatingDialogFragment::class.java.canonicalName!!

        val tag: String get() = TAG

        fun create(onRate: (Int) -> Unit, onCancel: () -> Unit): RatingDialogFragment = RatingDialogFragment()
            .apply {
                this.onRate = onRate
                this.onCancel = onCancel
            }
    }
}
