/*
 * A TextView that counts down and shows placeholder text followed by mm:ss, updated once a second.
 * The end time is kept on the elapsed-realtime clock, so detaching stops the timer and reattaching
 * restarts it with only the time left, keeping the finished listener. When the timer ends it shows
 * 00:00 if visible, drops the timer so isIdle turns true, and calls the listener.
 */
package com.weltadex.android.screen.stream.bet.virtual.view

import android.content.Context
import android.os.CountDownTimer
import android.os.SystemClock
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.weltadex.android.R

class CountDownTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {

    var countDownTimer: CountDownTimer? = null
    var countDownFinishedListener: OnCountDownFinishedListener? = null
    private var endTimeMillis = 0L
    private var timerPlaceHolder: String? = null
    private var resumeOnAttach = false


    fun createTimer(durationMillis: Long, placeHolder: String) {
        stopCountDown()

        // elapsedRealtime keeps counting during sleep and ignores wall-clock changes, so the end
        // time stays valid across a detach.
        endTimeMillis = SystemClock.elapsedRealtime() + durationMillis
        timerPlaceHolder = placeHolder
        countDownTimer = CountDownTimerImpl(durationMillis, this, placeHolder)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (resumeOnAttach) {
            resumeOnAttach = false
            val placeHolder = timerPlaceHolder ?: return
            // E.g. a 90 s countdown reattached 30 s after it started resumes at 60 s, and an end
            // time already passed gives 0.
            startCountDown((endTimeMillis - SystemClock.elapsedRealtime()).coerceAtLeast(0L), placeHolder, countDownFinishedListener)
        }
    }

    override fun onDetachedFromWindow() {
        val wasRunning = countDownTimer != null
        stopCountDown()
        // Set after stopCountDown, because that call clears the flag.
        resumeOnAttach = wasRunning
        super.onDetachedFromWindow()
    }

    fun isIdle(): Boolean {
        return countDownTimer == null
    }

    @JvmOverloads
    fun startCountDown(durationMilliseconds: Long,
                       placeHolder: String = resources.getString(R.string.live_countdown_formatted),
                       onFinishedListener: OnCountDownFinishedListener? = null) {
        countDownFinishedListener = onFinishedListener

        createTimer(durationMilliseconds, placeHolder)

        if (countDownTimer != null) {
            countDownTimer!!.start()
        }
    }

    fun stopCountDown() {
        // This also cancels any pending resume, so an explicit stop still holds after the view is
        // reattached.
        resumeOnAttach = false
        (countDownTimer ?: return).cancel()
        countDownTimer = null
    }

    companion object

    interface OnCountDownFinishedListener {
        fun onFinished()
    }

    private class CountDownTimerImpl internal constructor(
            millis: Long,
            private val view: CountDownTextView,
            private val placeHolder: String
    ) : CountDownTimer(millis, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            setDisplayText(formatMillis(millisUntilFinished))
        }

        override fun onFinish() {
            if (view.isShown) {
                setDisplayText("00:00")
            }

            // Cleared before the listener runs, so the listener sees the view as idle and can
            // start a new countdown.
            view.countDownTimer = null

            view.countDownFinishedListener?.onFinished()
        }

        fun formatMillis(millis: Long): String {
            val minutes = millis / 60000
            // Minutes are not capped at 59, e.g. 3,725,000 ms gives "62:05".
            val seconds = (millis / 1000) % 60
            return String.format("%02d:%02d", minutes, seconds)
        }

        fun setDisplayText(time: String) {
            view.text = placeHolder + time
        }
    }
}
