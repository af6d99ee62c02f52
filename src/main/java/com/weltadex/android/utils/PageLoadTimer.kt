package com.weltadex.android.utils

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace

class PageLoadTimer {

    /**
     * Handles timing of the launch to page loaded event. Tracks both the firebase trace
     * for performance monitoring and internal time tracking.
     * Call stopTimer upon the completion of the event. The duration is then
     * (endTime (System.currentTimeMillis) - startTime)
     */

    companion object {
        private const val TRACE_LAUNCH_TO_PAGELOADED: String = "launch_to_pageLoaded"
    }

    private var trace : Trace? = null
    /**
     * Holds the start timestamp between startTimer and stopTimer, then the elapsed time: start at
     * 1000, stop at 1750 gives 750.
     */
    private var durationMillis : Long = 0

    fun stopTimer() {
        // trace is null until startTimer runs, so stop is skipped then.
        trace?.stop()
        durationMillis = System.currentTimeMillis() - durationMillis
    }

    fun startTimer() {
        // Each start replaces the previous trace.
        trace = FirebasePerformance.getInstance().newTrace(TRACE_LAUNCH_TO_PAGELOADED)
        trace?.start()
        durationMillis = System.currentTimeMillis()
    }
}
