/*
 * Full-screen playback screen that shows a stream from a bound player service and auto-hides its
 * controls. On start it finds the player view and control once, wires the sound, collapse and
 * play/pause listeners, and binds the service. Once connected, the binder's player is attached to
 * the view and the play/pause button is set to match its state. Control visibility is a two-step
 * toggle on a main-thread handler: the flag flips at once, and the collapse or expand runs after a
 * short delay that cancels the opposite pending step. On stop the view releases its player and the
 * service is unbound, and turning to portrait closes the screen unless landscape is forced.
 */
package com.weltadex.android.screen.stream

import android.app.Activity
import android.content.ComponentName
import android.content.ServiceConnection
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.View

import com.weltadex.android.App
import com.weltadex.android.R
import com.weltadex.android.screen.NetworkAwareActivity
import com.weltadex.android.screen.stream.bet.sport.view.StreamPlayerControl
import com.weltadex.android.screen.stream.view.StreamPlayerView

/**
 * Subclasses supply create(), which onCreate calls only after injection has run, so injected
 * fields are already set there.
 */
abstract class StreamActivity2 : NetworkAwareActivity() {
    companion object {
        const val EXTRA_STREAM_BUNDLE = "EXTRA_STREAM_BUNDLE"

        /**
         * After showUi, a hide is scheduled this many milliseconds later.
         */
        private const val AUTO_HIDE_DELAY_MILLIS = 3000L
        private const val UI_ANIMATION_DELAY = 300L
    }

    protected lateinit var streamPlayerView: StreamPlayerView

    protected abstract fun create()

    protected lateinit var streamPlayerControl: StreamPlayerControl

    protected val hideHandler = Handler(Looper.getMainLooper())

    /**
     * Flips at once in hideUi and showUi, before the delayed step runs, so a repeated call within
     * the delay returns early instead of posting a second step.
     */
    private var isUiVisible = true
    private val hideRunnable = Runnable { hideUiFromListener() }
    private val hidePart2Runnable = Runnable { hideUiPart2() }
    private val mShowPart2Runnable = Runnable { showUiPart2() }

    /**
     * Non-null only between onServiceBind and onServiceUnbind; the listeners use safe calls, so
     * sound and play/pause changes are ignored while unbound.
     */
    protected var streamPlayerBinder: StreamPlayerService.StreamPlayerBinder? = null

    /**
     * Tracks that bindService was called, apart from the binder, because onStop can come before
     * the connection callback; unbindService is called only when this is set.
     */
    private var isServiceBound = false

    protected val playerErrorListener = object : StreamPlayerListener {}

    private val onSoundLevelChangeListener = StreamPlayerControl.SoundLevelListener(::onSoundLevelChanged)

    private val onCollapseButtonClickListener = View.OnClickListener { closeActivity(it) }

    protected val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            onServiceBind(service)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            onServiceUnbind()
        }
    }

    private val onPlayPauseChangeListener = StreamPlayerControl.PlayPauseChangeListener(::onPlayPauseChanged)

    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // When forced landscape is on, rotation never closes the screen.
        if (StreamFragment.isForceLandscape) return
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                // A portrait rotation leaves the same way as back, with RESULT_OK.
                onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before create() so the subclass setup can use injected members.
        createComponent().injectStreamView(this)
        isUiVisible = true
        create()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground; both init methods return early after the
        // first time, so listeners are wired once while binding repeats, since onStop unbinds.
        initStreamView()
        initStreamControl()
        bindStreamService()
    }

    override fun onStop() {
        // The view drops its player before the service is unbound and releases it.
        streamPlayerView.releasePlayer()
        unbindStreamService()
        super.onStop()
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Leaving via Home or a similar action pauses playback through the binder, if one is held.
        streamPlayerBinder?.setPlaying(false)
    }

    private fun createComponent(): StreamComponent = DaggerStreamComponent.builder()
        .setAppComponent(App.getDaggerComponent())
        .build()

    private fun initStreamView() {
        if (::streamPlayerView.isInitialized) return
        streamPlayerView = findViewById(R.id.streamPlayerView)
        streamPlayerView.run {
            setOnClickListener(::onStreamViewClick)
        }
    }

    private fun onStreamViewClick(v: View) {
        showControls()
    }

    private fun initStreamControl() {
        if (::streamPlayerControl.isInitialized) return
        streamPlayerControl = findViewById(R.id.streamPlayerControl)
        streamPlayerControl.run {
            setOnSoundLevelChangeListener(onSoundLevelChangeListener)
            setOnCollapseButtonClickListener(onCollapseButtonClickListener)
            setOnPlayPauseChangeListener(onPlayPauseChangeListener)
            expand()
            applyPrimaryTint()
        }
        // Runs only on the first start, because the guard above returns early afterwards; the
        // controls then hide after five seconds.
        hideHandler.postDelayed({ hideUiAfterTimeout() }, 5000L)
    }

    fun toggleSystemUI() {
        if (isUiVisible) {
            hideUi()
        } else {
            showUi()
        }
    }

    /**
     * The control is expanded before toggling, so with the UI visible a tap expands, sets the flag
     * to hidden and collapses again after UI_ANIMATION_DELAY; with the UI hidden it shows the
     * controls and schedules the auto-hide.
     */
    protected fun showControls() {
        streamPlayerControl.expand()
        toggleSystemUI()
    }

    private fun bindStreamService() {
        // A held binder means a live connection, so no second bind is made.
        if (null == streamPlayerBinder) {
            val intent = StreamPlayerService.createIntent(this)
            bindService(intent, serviceConnection, BIND_AUTO_CREATE)
            isServiceBound = true
        }
    }

    private fun hideUiAfterTimeout() {
        hideUi()
    }

    private fun hideUi() {
        if (!isUiVisible) return
        isUiVisible = false
        hideHandler.run {

            removeCallbacks(mShowPart2Runnable)
            // A pending expand is cancelled first so a quick show-then-hide ends collapsed.
            postDelayed(hidePart2Runnable, UI_ANIMATION_DELAY)
        }
    }

    private fun hideUiPart2() {
        streamPlayerControl.collapse()
        // Immersive sticky mode hides the status and navigation bars and lets them come back only
        // for a short time after a swipe.
        streamPlayerView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_FULLSCREEN
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LOW_PROFILE)
    }

    private fun hideUiFromListener() {
        hideUi()
    }

    private fun showUi() {
        if (isUiVisible) return
        isUiVisible = true

        hideHandler.run {
            removeCallbacks(hidePart2Runnable)
            postDelayed(mShowPart2Runnable, UI_ANIMATION_DELAY)
            // The auto-hide is posted each time the UI is shown, so showing it always leads to a
            // hide three seconds later.
            postDelayed(hideRunnable, AUTO_HIDE_DELAY_MILLIS)
        }
    }

    private fun showUiPart2() {
        streamPlayerControl.expand()
    }

    private fun closeActivity(v: View) {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun onSoundLevelChanged(soundLevel: Float) {
        streamPlayerBinder?.setVolume(soundLevel)
    }

    private fun onPlayPauseChanged(isPlaying: Boolean) {
        streamPlayerBinder?.run {
            // Skipped only when the player is already playing and play is requested again. Pausing
            // calls setAutoPlay(true) and setPlaying(false); playing from pause calls
            // setAutoPlay(false) and setPlaying(true), which restarts at position 0.
            if (!this.isPlaying || !isPlaying) {
                setAutoPlay(!isPlaying)
                setPlaying(isPlaying)
            }
        }
    }

    open fun onServiceBind(service: IBinder) {
        (service as StreamPlayerService.StreamPlayerBinder).also {
            streamPlayerBinder = it
            it.addEventListener(playerErrorListener)
            streamPlayerView.setPlayer(it.player)
            if (!it.isPlaying) {
                // Restarts the last HLS URI; does nothing if the service has never been given one.
                it.reloadRemoteMedia()
            }
            streamPlayerControl.setOnPlayPauseButtonChecked(it.isPlaying)
        }
    }

    /**
     * Reached both from the disconnect callback and from unbindStreamService.
     */
    fun onServiceUnbind() {
        streamPlayerBinder = null
    }

    private fun unbindStreamService() {
        streamPlayerBinder?.run {
            // The listener is removed while the binder is still held, before it is cleared and the
            // service unbound.
            removeEventListener(playerErrorListener)
            onServiceUnbind()
        }
        if (isServiceBound) {
            isServiceBound = false
            unbindService(serviceConnection)
        }
    }
}
