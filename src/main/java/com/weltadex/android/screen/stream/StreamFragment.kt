/*
 * Shows a draggable stream player and drives it through a bound StreamPlayerService. onStart binds
 * to the service, and onServiceBind attaches the service's player to the view. For betting streams
 * it plays a local onboarding clip before the HLS stream; otherwise it starts the HLS stream at
 * once. It also reports player height and collapsed state to the web page through WebBridge.
 * Button, drag and fullscreen events go to the host's OnStreamEventListener or to a fullscreen
 * activity. State shared across calls is the binder, the bound flag, a main-thread handler for
 * delayed tasks, a tooltip counter in preferences and the companion's isForceLandscape flag.
 */
package com.weltadex.android.screen.stream

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import app.config.SystemConfig
import app.databinding.StreamPlayerBinding
import app.stream.popup.TooltipPopup
import app.util.pxToDp
import app.web.bridge.WebBridge
import com.weltadex.android.App
import com.weltadex.android.screen.stream.bet.sport.SportBetActivity
import com.weltadex.android.screen.stream.view.BasePlayerView
import com.weltadex.android.screen.stream.view.draggable.DraggableListener
import javax.inject.Inject

/**
 * Hosts the draggable stream player and binds it to [StreamPlayerService].
 */
class StreamFragment : Fragment() {

    /**
     * Filled by injectStreamFragment in onCreate; backToEventPage reads isMaximiseVideoOpen from
     * it.
     */
    @Inject
    lateinit var systemConfigHolder: SystemConfig

    /**
     * Holds a value only between onCreateView and onDestroyView; outside that window binding's !!
     * throws, so delayed callbacks read _binding instead.
     */
    private var _binding: StreamPlayerBinding? = null
    private val binding get() = _binding!!

    /**
     * Every delayed task goes through this handler, so unbindFromService can cancel all of them
     * with removeCallbacksAndMessages(null).
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Non-null only between onServiceBind and onServiceUnbind; bindToService uses it to choose
     * between a fresh bindService call and reattaching the player.
     */
    var streamPlayerBinder: StreamPlayerService.StreamPlayerBinder? = null

    /**
     * Guards unbindService, which throws IllegalArgumentException for a connection that was never
     * registered.
     */
    private var isServiceBound = false

    private val jsExecutor: WebBridge = WebBridge.getInstance()

    /**
     * onServiceDisconnected only drops the binder and leaves isServiceBound true, so onDetach
     * still unbinds the connection.
     */
    private val mServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            onServiceBind(binder)
        }
        override fun onServiceDisconnected(name: ComponentName) {
            onServiceUnbind()
        }
    }

    /**
     * Read from the arguments in onCreate; a fragment created without ARG_STREAM_BUNDLE crashes
     * there on the !!.
     */
    lateinit var streamBundle: StreamBundle

    private val onButtonsListener: BasePlayerView.ButtonsListener = object : BasePlayerView.ButtonsListener {
        override fun onExpand() {
            val streamEventUrl: String = getStreamEventUrl()
            onStreamEventListener?.onStreamEventRequested(streamEventUrl)
        }

        override fun onCollapse() {
            binding.draggableView.toggleState()
        }

        override fun onClose() {
            this@StreamFragment.onClose()
        }
    }

    /**
     * Overrides nothing and so keeps the interface's default bodies; it is added in onServiceBind
     * and removed in releasePlayer.
     */
    private val mPlayerErrorListener: StreamPlayerListener = object : StreamPlayerListener {}

    /**
     * Checked sets volume 1f and unchecked sets 0f (muted); it does nothing while no binder is
     * held.
     */
    private val onStreamPlayerViewButtonSoundCheckedChangeListener =
        BasePlayerView.SoundToggleListener { _, isChecked ->
            streamPlayerBinder?.setVolume(if (isChecked) 1f else 0f)
        }

    private val draggableListener = object : DraggableListener {
        override fun onSettled() {
            backToEventPage()
        }

        override fun onTouched() {
            hideTooltip()
        }

        override fun onKilled() {
            startVideoFullscreen()
        }

        override fun onDismissed() {
            // The 200 ms delay runs on handler, so a detach before it fires cancels the close.
            handler.postDelayed({ onClose() }, 200)
        }
    }

    /**
     * The setter touches binding, so setting it outside the view's lifetime throws; onViewCreated
     * reapplies the stored value to a new view.
     */
    var contentMarginTop: Int = 0
        set(value) {
            field = value
            binding.draggableView?.setContentMarginTop(field)
        }

    lateinit var tooltip: TooltipPopup
    /**
     * Runs on every layout pass, but the isInitialized check lets it build one tooltip and bump
     * the counter once per fragment instance.
     */
    private val onStreamPlayerGlobalLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener {
            if (activity == null) return@OnGlobalLayoutListener
            if (this::tooltip.isInitialized) return@OnGlobalLayoutListener
            tooltip = TooltipPopup(requireActivity()).apply {
                show(binding.streamPlayer, contentMarginTop)
            }
            incrementTooltipAppearanceCount()
        }

    private val playerOnboardingListener = object : StreamPlayerListener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // 4: playback of the onboarding video has ended
            if (playbackState == 4) {
                // Inside run, this would mean the binder, so the listener is captured first to
                // remove itself.
                val listener = this
                streamPlayerBinder?.run {
                    removeEventListener(listener)
                    setPlaying(false)
                }
                // The live HLS stream therefore starts only after the onboarding clip finishes.
                startRemoteMedia()
            }
        }
    }

    var onStreamEventListener: OnStreamEventListener? = null
    /**
     * Registered as a property initializer, before the fragment is created, as
     * registerForActivityResult requires. Results other than RESULT_OK leave the orientation lock
     * and isForceLandscape unchanged.
     */
    val fullScreenActivityResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            if (binding.streamPlayer.isLandscape()) {
                binding.draggableView.restoreLandscapeLayout()
            }

            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            isForceLandscape = false
        }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Returning to portrait does not bring the controls back; only showOverlay makes them
        // visible.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideTooltip()
            binding.controlsBinding.root.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, before anything reads systemConfigHolder.
        buildStreamComponent().injectStreamFragment(this)
        streamBundle = requireArguments().getParcelable(ARG_STREAM_BUNDLE)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = StreamPlayerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.run {
            streamPlayer.setOnButtonsListener(onButtonsListener)
            streamPlayer.setButtonSoundOnCheckedChangeListener(onStreamPlayerViewButtonSoundCheckedChangeListener)
            draggableView.setDraggableListener(draggableListener)
            draggableView.setContentMarginTop(contentMarginTop)

            // A view created already in landscape goes straight to the fullscreen activity, so the
            // tooltip is only set up in portrait.
            if (binding.streamPlayer.isLandscape()) {
                startVideoFullscreen()
            } else {
                buildTooltip()
            }
        }
    }

    override fun onStart() {
        // onStop releases only the player view and keeps the binding, so the next onStart takes
        // the reattach branch of bindToService.
        bindToService()
        super.onStart()
    }

    override fun onStop() {
        releasePlayer()
        hideTooltip()
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDetach() {
        unbindFromService()
        super.onDetach()
    }

    fun getStreamEventUrl() = streamBundle.eventUrl

    fun onUserLeaveHint() {
        // Landscape playback keeps running when the user leaves the app; only portrait pauses.
        if (streamPlayerBinder != null && !binding.streamPlayer.isLandscape()) {
            streamPlayerBinder!!.setPlaying(false)
        }
    }

    /**
     * The check ignores case, so "/Event/1" against "/event/1" does not minimize; an empty
     * absolute URL turns the check off.
     */
    fun onEventUrlChanged(url: String) {
        if (streamBundle.absoluteEventUrl.isNotEmpty() && !streamBundle.absoluteEventUrl.equals(url, true) &&
            !binding.streamPlayer.isLandscape()
        ) {
            binding.draggableView.minimizeView()
        }
    }

    /**
     * The result comes straight from the draggable view's minimized state.
     */
    fun isFullscreen(): Boolean {
        return binding.draggableView.isMinimized()
    }

    fun minimize() {
        if (binding.streamPlayer.isLandscape()) return
        binding.draggableView.minimizeView()
    }

     fun onClose() {
        onStreamEventListener?.onClose2()
         hideTooltip()
    }

    private fun hideTooltip() {
        // The layout listener is removed only together with a tooltip that is showing.
        if (this::tooltip.isInitialized && tooltip.isShowing()) {
            tooltip.dismiss()
            binding.streamPlayer.viewTreeObserver.removeOnGlobalLayoutListener(onStreamPlayerGlobalLayoutListener)
        }
    }

    private fun backToEventPage() {
        // The maximized state reaches the web page on every settle; the event page opens only when
        // a listener is set and the config flag is on.
        setMaximizedPlayerState()
        if (onStreamEventListener != null ) {
            if (systemConfigHolder.isMaximiseVideoOpen){
            val streamEventUrl: String = streamBundle.eventUrl
            onStreamEventListener?.onStreamEventRequested(streamEventUrl)
        }
    }
    }

    private fun bindToService() {
        // The first call binds with BIND_AUTO_CREATE, which creates the service if needed; later
        // calls with a binder in hand reattach the view and reload the remote media.
        if (activity == null) return
        val binder = streamPlayerBinder
        if (binder == null) {
            val serviceIntent = StreamPlayerService.createIntent(requireActivity())
            requireActivity().bindService(
                serviceIntent,
                mServiceConnection,
                Context.BIND_AUTO_CREATE
            )
            isServiceBound = true
        } else {
            val player = binding.streamPlayer
            player.setPlayer(binder.player)
            binder.reloadRemoteMedia()
        }
    }

    private fun startVideoFullscreen() {
        if (activity == null) {
            return
        }
        // The result comes back in fullScreenActivityResult.
        fullScreenActivityResult.launch(getStreamIntent())
    }

    /**
     * Does nothing while no binder is held; the onboarding listener is not touched here.
     */
    private fun releasePlayer() {
        streamPlayerBinder?.run {
            removeEventListener(mPlayerErrorListener)
            binding.streamPlayer.releasePlayer()
        }
    }

    fun unbindFromService() {
        // Cancels pending overlay and delayed-close tasks so they cannot run after detach.
        handler.removeCallbacksAndMessages(null)
        // The connection is released even if onServiceConnected has not arrived yet.
        streamPlayerBinder?.removeEventListener(playerOnboardingListener)
        if (isServiceBound) {
            activity?.unbindService(mServiceConnection)
            isServiceBound = false
        }
        onServiceUnbind()
    }

    fun setPriceFormat(format: String) {
        streamBundle.user.setPriceFormat(format)
    }

    private fun getStreamIntent(): Intent {
        // Streams with betting open SportBetActivity; all others open StreamActivity.
        return if (streamBundle.isBettingAvailable) {
            SportBetActivity.createIntent(requireActivity(), streamBundle)
        } else {
            StreamActivity.createIntent(requireActivity(), streamBundle)
        }
    }

    fun onServiceBind(binder: IBinder) {
        // A callback that arrives after detach is ignored. A binder of another type makes the cast
        // throw ClassCastException.
        if (context == null) return
        streamPlayerBinder = binder as StreamPlayerService.StreamPlayerBinder
        streamPlayerBinder!!.addEventListener(mPlayerErrorListener)
        binding.streamPlayer.setPlayer(streamPlayerBinder!!.player)
        if (streamBundle.isBettingAvailable) {
            streamPlayerBinder!!.addEventListener(playerOnboardingListener)
            // The asset clip plays first; playerOnboardingListener then switches to the HLS
            // stream.
            streamPlayerBinder!!.playProgressiveUri(Uri.parse(PATH_ONBOARDING_VIDEO))
            showOverlay()
        } else {
            startRemoteMedia()
        }
        setVideoPlayerHeight()
        setMaximizedPlayerState()
    }

    fun onServiceUnbind() {
        streamPlayerBinder = null
    }

    /**
     * Does nothing while the binder is null.
     */
    fun startRemoteMedia() {
        streamPlayerBinder?.run {
            playHlsStream(streamBundle.getStreamUri())
        }
    }

    fun showOverlay() {
        // The controls appear at 7000 ms unless in landscape and hide at 10000 ms, giving about 3
        // s on screen; both tasks skip a destroyed view.
        handler.postDelayed({
                val viewBinding = _binding ?: return@postDelayed
                if (viewBinding.streamPlayer.isLandscape()) return@postDelayed
                viewBinding.controlsBinding.root.visibility = View.VISIBLE
            }, OVERLAY_START_DELAY)
        handler.postDelayed({
            val viewBinding = _binding ?: return@postDelayed
            viewBinding.controlsBinding.root.visibility = View.GONE
        }, OVERLAY_END_DELAY)
    }

    private fun buildStreamComponent(): StreamComponent {
        return DaggerStreamComponent.builder()
            .setAppComponent(App.getDaggerComponent())
            .build()
    }
    private fun buildTooltip() {
        // With the limit 2 and <=, stored counts 0, 1 and 2 pass, so the listener is registered
        // for up to three showings.
        if (tooltipAppearanceCount() <= MAX_TIMES_SHOWED_TOOLTIP) {
            binding.streamPlayer
                .viewTreeObserver.addOnGlobalLayoutListener(onStreamPlayerGlobalLayoutListener)
        }
    }
    private fun setMaximizedPlayerState() {
        jsExecutor.setVideoPlayerCollapsed(BasePlayerView.MAXIMIZED_STATE_KEY)
    }
    private fun setVideoPlayerHeight(){
        // The web page receives the height in dp, converted from the view's pixel height.
        jsExecutor.setVideoPlayerHeight(resources.pxToDp(binding.streamPlayer.height))
    }
    private fun getPreferences() = requireActivity().getPreferences(Context.MODE_PRIVATE)
    private fun incrementTooltipAppearanceCount() {
        // Reads the count and then writes count + 1; core-ktx edit applies the change
        // asynchronously by default.
        val count = getPreferences().getInt(KEY_TOOLTIP_APPEARANCE_COUNT, 0)
        getPreferences().edit {
            putInt(KEY_TOOLTIP_APPEARANCE_COUNT, count + 1)
        }
    }

    private fun tooltipAppearanceCount(): Int {
        return getPreferences().getInt(KEY_TOOLTIP_APPEARANCE_COUNT, 0)
    }

    fun rotateLandscape(){
        // fullScreenActivityResult clears the flag again on RESULT_OK.
        isForceLandscape = true
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

   /**
    * The host implements this to open event URLs and to handle closing the player.
    */
   interface OnStreamEventListener {
        fun onStreamEventRequested(url: String)
        fun onClose2()
    }

    companion object {

        fun newInstance(streamBundle: StreamBundle): StreamFragment {
            val streamFragment = StreamFragment()
            // Stores the bundle under the same key that onCreate reads back.
            val bundle = Bundle().apply { putParcelable(ARG_STREAM_BUNDLE, streamBundle) }
            streamFragment.arguments = bundle
            return streamFragment
        }

        val TAG = StreamFragment::class.java.simpleName

        const val ARG_STREAM_BUNDLE = "ARG_STREAM_BUNDLE"

        private const val PATH_ONBOARDING_VIDEO = "asset:///stream_bet_onboarding.mp4"

        private const val OVERLAY_START_DELAY: Long = 7000

        private const val OVERLAY_END_DELAY: Long = 10000
        /**
         * Lives in the companion, so every instance shares it and it outlasts fragment recreation.
         */
        var isForceLandscape: Boolean = false

        private const val KEY_TOOLTIP_APPEARANCE_COUNT = "KEY_TOOLTIP_APPEARANCE_COUNT"
        private const val MAX_TIMES_SHOWED_TOOLTIP: Short = 2

        private const val RC_STREAM_ACTIVITY = 1
    }

}
