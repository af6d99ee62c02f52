/*
 * Reports app lifecycle transitions to the shared event tracker and drives web-side reactions to
 * time spent in the background. onStop stores the current instant and marks the app as possibly
 * killed. onStart uses that stored time to log resume analytics, optionally tells the web bridge
 * the elapsed seconds, and may reload the web view. onCreate moves the stored time into
 * backgroundTime and clears storage, so the next onStart can tell a relaunch after a kill from a
 * return from background. onCreate also advances a wrapping session counter.
 */
package app.tracking

import androidx.lifecycle.DefaultLifecycleObserver
import app.web.bridge.WebBridge
import com.weltadex.android.storage.PreferencesStorage
import com.weltadex.kibana.KibanaEventTracker
import java.time.Duration
import java.time.Instant

class AppLifecycleTracker(
    private val preferences: PreferencesStorage
) : DefaultLifecycleObserver {

    /**
     * Stored instant text captured in onCreate, or empty; only the two kill-and-launch senders
     * read it.
     */
    private var backgroundTime = ""
    /**
     * True only from onCreate until the next onStart, which marks a cold launch.
     */
    private var inBackground = false

    /**
     * Returns whole seconds, whole hours and milliseconds since the timestamp; for example, 90
     * minutes ago gives (5400, 1, 5400000). Empty or unparsable input gives zeros, which callers
     * skip through their seconds > 0 checks.
     */
    private fun elapsedSince(timestamp: String): Triple<Long, Long, Long> {
        if (timestamp.isEmpty()) return Triple(0L, 0L, 0L)
        return try {
            val duration = Duration.between(Instant.parse(timestamp), Instant.now())
            Triple(duration.seconds, duration.toHours(), duration.toMillis())
        } catch (e: Exception) {
            Triple(0L, 0L, 0L)
        }
    }

    private fun saveBackgroundTime() {
        // Instant.toString gives the ISO-8601 text that elapsedSince parses back.
        val now = Instant.now().toString()
        preferences.appBackgroundTime = now
    }

    private fun sendPullToRefreshKillEvent() {
        val (seconds, _, _) = elapsedSince(backgroundTime)
        // Reads backgroundTime, which only onCreate sets, rather than the stored time that
        // handleForegroundResume checks.
        if (seconds > 0L) {
            KibanaEventTracker.getInstance().sendKillAndLaunchPullToRefreshEvent(
                preferences.webUrl,
                preferences.isPullToRefresh,
                preferences.isBlankPage,
                false
            )
            // The web URL and flags are cleared after sending so the same values are not reported
            // again.
            preferences.webUrl = ""
            preferences.isPullToRefresh = false
            preferences.isBlankPage = false
        }
    }

    private fun logKillAndLaunch() {
        val (seconds, _, _) = elapsedSince(backgroundTime)
        // With a limit of 30, a 45-second gap sends nothing and leaves the stored web URL and
        // flags for the later non-kill event.
        if (seconds > 0L && seconds <= preferences.idealTimeInSecondsCMS) {
            KibanaEventTracker.getInstance().logAppKillAndLaunch(seconds, backgroundTime)
            KibanaEventTracker.getInstance().sendKillAndLaunchPullToRefreshEvent(
                preferences.webUrl,
                preferences.isPullToRefresh,
                preferences.isBlankPage,
                true
            )
            preferences.webUrl = ""
            preferences.isPullToRefresh = false
            preferences.isBlankPage = false
        }
    }

    private fun handleForegroundResume() {
        // onCreate empties this value, so on a cold launch seconds is 0 and no resume event is
        // sent.
        val (seconds, totalHours, _) = elapsedSince(preferences.appBackgroundTime)

        if (seconds > 0L) {
            KibanaEventTracker.getInstance().logAppBackgrounAndLaunchAnalytics(seconds, preferences.appBackgroundTime)

            if (preferences.enableCMSForeGroundCCbEvent == true) {
                WebBridge.getInstance().sendAppBackgroundTime(seconds)
            }

            sendPullToRefreshKillEvent()
        }

        // Hours are truncated. With a threshold of 2, a gap of 2h59m does not reload and a gap of
        // 3h does. This check runs even when seconds is 0.
        if (preferences.enableautoWebRefresh == true && totalHours > preferences.autoWebRefreshTimeinHoursCMS) {
            WebBridge.getInstance().reloadWeb()
        }
    }

    private fun incrementSessionCount() {
        val max = preferences.kibanaMaxSessionTrackingCount
        val current = preferences.kibanaSessionTrackingCount
        // The count runs from 1 to max and then wraps. With max 5, a current value of 5 (or
        // anything above 5) becomes 1.
        val next = if (current < max) current + 1 else 1L
        preferences.kibanaSessionTrackingCount = next
    }

    override fun onResume(owner: androidx.lifecycle.LifecycleOwner) {
        super.onResume(owner)
        preferences.isAppKilled = false
    }

    override fun onCreate(owner: androidx.lifecycle.LifecycleOwner) {
        backgroundTime = preferences.appBackgroundTime
        // Clearing the stored time means the first handleForegroundResume after a launch sees no
        // background period.
        preferences.appBackgroundTime = ""
        inBackground = true
        incrementSessionCount()
        super.onCreate(owner)
    }

    override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) {
        KibanaEventTracker.getInstance().logAppTerminateState()
        super.onDestroy(owner)
    }

    override fun onStart(owner: androidx.lifecycle.LifecycleOwner) {
        // The flag set in onStop is still true here only if no onResume followed it, that is, the
        // process ended while stopped.
        if (preferences.isAppKilled && inBackground) {
            logKillAndLaunch()
        }
        // Reset only after the kill check has read these flags.
        preferences.isAppKilled = false
        inBackground = false
        KibanaEventTracker.getInstance().logAppForegroundState()
        handleForegroundResume()
    }

    override fun onStop(owner: androidx.lifecycle.LifecycleOwner) {
        // onResume clears this flag again, so it survives only if the process dies while stopped.
        preferences.isAppKilled = true
        KibanaEventTracker.getInstance().logAppBackgroundState()
        saveBackgroundTime()
    }
}
