/*
 * Shows a non-cancelable dialog with a transparent background that counts down from five in its
 * subtitle, shows a closure notice for two seconds, then counts again. A CountDownTimer updates
 * the subtitle; its onFinish calls showFinalMessage, which posts a restart on a main-thread
 * Handler. onResume starts a fresh cycle, and onPause removes any pending restart and cancels the
 * timer, so the loop runs only while the dialog is resumed. The binding exists only between
 * onCreateView and onDestroyView.
 */
package app.countdown

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentManager
import app.R
import app.databinding.FrameProgressTextBinding
import app.dialog.BaseDialogFragment

class CountdownDialogFragment : BaseDialogFragment() {
    private var binding: FrameProgressTextBinding? = null
    private val requireBinding get() = binding!!

    /**
     * Runs six seconds with one-second ticks, and onTick also fires at start, so the subtitle
     * shows 5, 4, 3, 2, 1; once the counter reaches 0, later ticks leave the text as it is.
     */
    private val countdownTimer = object : CountDownTimer(6_000, 1_000) {
        private val initialSeconds: Int = 5
        private var remainingSeconds: Int = initialSeconds

        override fun onTick(millisUntilFinished: Long) {
            if (isVisible && remainingSeconds != 0) {
                requireBinding.subtitleView.text = formatTickMessage()
            }
        }

        override fun onFinish() {
            remainingSeconds = initialSeconds
            this@CountdownDialogFragment.showFinalMessage()
        }

        fun restart() {
            remainingSeconds = initialSeconds
            start()
        }

        // The decrement comes after the value is read, so a counter of 5 shows 5 and leaves 4 for
        // the next tick.
        private fun formatTickMessage(): Spanned = HtmlCompat.fromHtml(
            getString(R.string.countdown_dialog_countdown_format, remainingSeconds--),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
    }

    private val handler = Handler(Looper.getMainLooper())

    private val startTimerTask = Runnable { countdownTimer.start() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FrameProgressTextBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        makeBackgroundTransparent()
        showMessage()
    }

    override fun onPause() {
        // Clearing the handler first keeps a restart that showFinalMessage already posted from
        // starting the timer while the dialog is paused.
        handler.removeCallbacksAndMessages(null)
        countdownTimer.cancel()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        countdownTimer.restart()
    }

    fun showFinalMessage() {
        requireBinding.subtitleView.setText(R.string.countdown_dialog_closure_notice)
        handler.postDelayed(startTimerTask, 2_000)
    }

    fun showIn(fragmentManager: FragmentManager) {
        showDialog(fragmentManager, TAG)
    }

    private fun showMessage() {
        requireBinding.titleView.text = HtmlCompat.fromHtml(
            getString(R.string.countdown_dialog_arbitrary_text),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
    }

    private fun makeBackgroundTransparent() {
        dialog?.window?.decorView?.setBackgroundResource(android.R.color.transparent)
    }

    companion object {
        @JvmField
        val TAG = CountdownDialogFragment::class.java.canonicalName

        @JvmStatic
        fun newInstance(): CountdownDialogFragment = CountdownDialogFragment().apply {
            setStyle(STYLE_NO_TITLE, R.style.AppTheme_CountdownDialog)
            setCancelable(false)
        }
    }
}
