/*
 * Bound service that owns one ExoPlayer running on the main looper and exposes it through an inner
 * binder. The player is built in onCreate with an adaptive track selector and a bandwidth meter
 * that the data source factories also get as their transfer listener, and a screen-off receiver
 * pauses playback. Clients start HLS or progressive playback through the binder, which replaces
 * the media source, prepares it and plays. The last HLS URI is kept so reloadRemoteMedia can start
 * it again. When clients unbind, the player is released and the receiver unregistered, and the
 * HTTP cache is closed in onDestroy.
 */
package com.weltadex.android.screen.stream

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Binder
import android.os.IBinder
import android.os.Looper
import android.os.StatFs

import com.weltadex.android.R
import com.weltadex.android.data.endpoint.model.Endpoint
import com.weltadex.android.storage.EndpointStorage
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

import java.net.CookieManager
import java.net.CookiePolicy

import kotlin.jvm.JvmStatic

import okhttp3.Cache
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient

import timber.log.Timber

class StreamPlayerService : Service() {
    companion object {
        fun createIntent(context: Context): Intent = Intent(context, StreamPlayerService::class.java)

        @JvmStatic
        fun getServiceIntent(context: Context) = createIntent(context)
    }

    /**
     * One binder instance is returned from every onBind, so all clients share one player.
     */
    val streamPlayerBinder = StreamPlayerBinder()

    var bandwidthMeter: DefaultBandwidthMeter? = null

    lateinit var player: ExoPlayer

    /**
     * Set only by playHlsStream; reloadRemoteMedia checks isInitialized before reading it.
     */
    lateinit var remoteMediaUri: Uri

    /**
     * Created on the first HLS request and reused by later HTTP clients, so they all share one
     * cache over cacheDir.
     */
    private var httpCache: Cache? = null

    override fun onBind(intent: Intent): IBinder? = streamPlayerBinder

    override fun onCreate() {
        super.onCreate()
        player = buildExoPlayer()
        registerBroadcastReceiver()
    }

    private fun buildExoPlayer(): ExoPlayer {
        // Kept in a field so the data source factories can report transfers to the same meter that
        // guides track selection.
        bandwidthMeter = DefaultBandwidthMeter.Builder(applicationContext).build()
        val trackSelectionFactory = AdaptiveTrackSelection.Factory()
        val trackSelector = DefaultTrackSelector(applicationContext, trackSelectionFactory)
        val parametersBuilder = DefaultTrackSelector.ParametersBuilder(applicationContext)
        trackSelector.setParameters(parametersBuilder)
        // Bound to the main looper, so player calls must come from the main thread, as the
        // activity's binder calls do.
        return ExoPlayer.Builder(applicationContext).setBandwidthMeter(bandwidthMeter!!).setTrackSelector(trackSelector).setLooper(
            Looper
                .getMainLooper()
        ).build()
    }

    private fun registerBroadcastReceiver() {
        val broadcastFilter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_OFF)
        }
        registerReceiver(broadcastReceiver, broadcastFilter)
    }

    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Intent.ACTION_SCREEN_OFF -> {
                    // Screen-off only pauses; the media source stays prepared.
                    player.setPlayWhenReady(false)
                }
            }
        }
    }

    inner class StreamPlayerBinder : Binder() {

        private var autoPlay = false

        fun setAutoPlay(autoPlay: Boolean) {
            this.autoPlay = autoPlay
        }

        fun setVolume(audioVolume: Float) {
            player.setVolume(audioVolume)
        }

        /**
         * Playing always seeks to 0 first, so it restarts instead of resuming; pausing keeps the
         * position.
         */
        fun setPlaying(isPlaying: Boolean) {
            if (isPlaying) {
                player.seekTo(0)
                player.setPlayWhenReady(true)
            } else {
                player.setPlayWhenReady(false)
            }
        }

        val player get() = this@StreamPlayerService.player

        /**
         * ExoPlayer reports playing only while it is actually rendering, so buffering or an error
         * reads as false here.
         */
        val isPlaying: Boolean get() = player.isPlaying

        fun addEventListener(eventListener: Player.Listener) {
            player.addListener(eventListener)
        }

        fun removeEventListener(eventListener: Player.Listener) {
            player.removeListener(eventListener)
        }

        fun playProgressiveUri(progressiveUri: Uri) {
            // The user agent is built from the app name string for the progressive source.
            val userAgent = Util.getUserAgent(applicationContext, applicationContext.getString(R.string.app_name))
            val dataSourceFactory = DefaultDataSourceFactory(
                applicationContext,
                userAgent, bandwidthMeter
            )

            val progressiveMediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.Builder().setUri(progressiveUri).build())

            prepareAndPlay(progressiveMediaSource)
        }

        fun reloadRemoteMedia() {
            if (this@StreamPlayerService::remoteMediaUri.isInitialized) {
                playHlsStream(remoteMediaUri)
            }
        }

        fun playHlsStream(hlsUri: Uri) {
            Timber.d("Stream&Bet URL: $hlsUri")
            // The URI is stored before the source is built so reloadRemoteMedia can replay this
            // stream later.
            remoteMediaUri = hlsUri
            val endpoint = fetchCurrentEndpoint()
            // Falls back to the built-in address when the stored endpoint has no URL or a blank
            // one.
            val referer = endpoint.url
                ?.takeUnless(String?::isNullOrBlank)
                ?: "https://sports.betting.example/"

            // Sent as a default header on every playlist and segment request made through this
            // factory.
            val appRefIdHeader = mapOf("Referer" to referer)

            // A fresh OkHttp client is built for each stream, but it reuses the shared cache.
            val hlsDataSourceFactory = OkHttpDataSource.Factory(buildHttpClient())
            val playlistParserFactory = null
            val manifestDataSourceFactory = hlsDataSourceFactory.setUserAgent(playlistParserFactory)
                .setDefaultRequestProperties(appRefIdHeader)
                .setTransferListener(bandwidthMeter)

            val factory = HlsMediaSource.Factory(manifestDataSourceFactory)

            // The explicit MIME type makes the item load as HLS whatever the URI's file extension.
            val hlsMediaSource = factory.createMediaSource(
                MediaItem.Builder().setUri(remoteMediaUri).setMimeType("application/x-mpegURL").build()
            )

            prepareAndPlay(hlsMediaSource)

        }

        /**
         * setMediaSource replaces whatever was loaded before, so each play call drops the previous
         * stream.
         */
        private fun prepareAndPlay(mediaSource: MediaSource) {
            player.setMediaSource(mediaSource)
            player.prepare()
            player.setPlayWhenReady(true)
        }

        private fun buildHttpClient(): OkHttpClient {
            val cookieManager = CookieManager().also {
                // Cookies are kept only when they are set by the host that sent the response.
                it.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
            }

            // The HTTP cache may grow up to a fiftieth of the cache partition
            val cacheSize = StatFs(cacheDir.path).run { blockSizeLong * blockCountLong } / 50
            // With 4096-byte blocks and 1,000,000 blocks the cache limit is 81,920,000 bytes.
            // Redirects between HTTP and HTTPS are not followed.
            val okHttpClient = OkHttpClient.Builder()
                .followSslRedirects(false)
                .cache(httpCache ?: Cache(cacheDir, cacheSize).also { httpCache = it })
                .cookieJar(JavaNetCookieJar(cookieManager)).build()

            return okHttpClient
        }
    }

    private fun fetchCurrentEndpoint(): Endpoint {
        // The endpoint is read from storage on every HLS request, so a changed endpoint takes
        // effect on the next stream.
        val endpointStorage = EndpointStorage(applicationContext)
        return endpointStorage.getEndpoint()
    }

    /**
     * Runs once all clients have unbound; the player is released here, and the default false
     * return means onRebind is not called.
     */
    override fun onUnbind(intent: Intent): Boolean {
        player.run {
            setPlayWhenReady(false)
            release()
        }
        unregisterReceiver(broadcastReceiver)
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        // Closing the cache lets a later buildHttpClient make a new one.
        httpCache?.close()
        httpCache = null
        super.onDestroy()
    }
}
