/*
 * Connects a WebView's browser-chrome events to the host. Fullscreen video is moved into
 * videoLayout while the WebView is hidden, and file chooser, permission and progress events go to
 * the four public callbacks. Pop-up windows are sent to a custom tab instead. All four callbacks
 * must be assigned before the WebView fires these events: each is used without a check, and an
 * unset one throws UninitializedPropertyAccessException.
 */
package com.weltadex.android.web.client

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.net.Uri
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.browser.customtabs.CustomTabsIntent

import com.weltadex.android.utils.CustomTabsHelper

import java.util.Arrays

import timber.log.Timber

class ChromeWebClient(private val videoLayout: ViewGroup, private val webView: WebView) : WebChromeClient(),
    MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    interface FullscreenCallback {
        fun onFullscreenChanged(fullscreen: Boolean)
    }
    interface PhotoCallback {
        fun onFilePaths(fpc:ValueCallback<Array<Uri>>)
    }
    interface CameraPermissionCallback {
        fun onPermissionRequest2(request: PermissionRequest)
    }
    interface WebProgressCallback{
        fun onProgress(progress:Int)
    }

    lateinit var toggledFullscreenCallback: FullscreenCallback
    lateinit var photoCallback: PhotoCallback
    lateinit var cameraPermissionCallback: CameraPermissionCallback
    lateinit var onWebProgressChangedCallback:WebProgressCallback
    /**
     * Set only in onShowCustomView. onHideCustomView reaches it only after customView was set, so
     * it is initialized by then.
     */
    private lateinit var videoViewCallback:CustomViewCallback

    private var customView: View? = null
    private var customViewShown: Boolean = false

    /**
     * Delegates to onHideCustomView, which does nothing when no custom view is shown.
     */
    override fun onCompletion(mp: MediaPlayer) {
        this.onHideCustomView()
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        Timber.d("on Console message %s", consoleMessage.message())
        return super.onConsoleMessage(consoleMessage)
    }

    /**
     * The new WebView is zero-sized and attached to the requesting view. Setting transport.webView
     * must come before sendToTarget so the pop-up loads into it, and returning true tells WebView
     * a window was created.
     */
    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
        val newWebView = WebView(view.context)
        newWebView.layoutParams = ViewGroup.LayoutParams(0, 0)
        view.addView(newWebView)

        newWebView.webViewClient = WindowWebViewClient(view)

        val transport = resultMsg.obj as WebView.WebViewTransport
        transport.webView = newWebView
        resultMsg.sendToTarget()

        return true
    }

    class WindowWebViewClient(private val hostWebView: WebView) : WebViewClient() {

        /**
         * The child never displays a page: at its first page start it is detached and destroyed,
         * and the URL opens outside the app.
         */
        override fun onPageStarted(childWebView: WebView, url: String, favicon: Bitmap?) {
            Timber.d(url)
            hostWebView.removeAllViews()
            childWebView.destroy()

            // open the URL in a custom tab
            val context = hostWebView.context
            startWebBrowserActivity(context, url)
        }

        private fun startWebBrowserActivity(context: Context, url: String?) {
            if (url != null) {
                val customTabsIntentBuilder: CustomTabsIntent.Builder = CustomTabsIntent.Builder()
                //set toolbar color and/or setting custom actions before invoking build()
                val customTabsIntent: CustomTabsIntent = customTabsIntentBuilder.build()
                val packageName: String? = CustomTabsHelper.findCustomTabsPackage(context)

                // Needed when the context is not an Activity.
                customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                // With no custom tabs package found, the intent has no package and the system
                // picks the handler.
                if (packageName != null) {
                    customTabsIntent.intent.setPackage(packageName)
                }

                // Launch failures, such as no app handling the URL, are only logged.
                try {
                    customTabsIntent.launchUrl(context, Uri.parse(url));
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }

    }

    /**
     * Returning false marks the error as unhandled, so MediaPlayer then calls onCompletion, which
     * leaves fullscreen.
     */
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        return false
    }

    override fun onHideCustomView() {
        if (customView == null)
            return

        // The view is removed and the layout hidden before WebView is told the view is gone; then
        // the page is shown again and the host is told fullscreen ended.
        customView!!.visibility = View.GONE
        videoLayout.removeView(customView)
        // Clearing this makes repeated hide calls return early.
        customView = null
        videoLayout.visibility = View.GONE
        videoViewCallback.onCustomViewHidden()
        webView.visibility = View.VISIBLE
        toggledFullscreenCallback.onFullscreenChanged(false)
    }

    override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
        Timber.d("on Console message %s %s", message, result)
        return super.onJsAlert(view, url, message, result)
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        Timber.d("onPermissionRequest %s", Arrays.toString(request.resources))
        // The request is neither granted nor denied here; the callback must answer it.
        cameraPermissionCallback.onPermissionRequest2(request)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        onWebProgressChangedCallback.onProgress(newProgress)
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        videoViewCallback = callback
        videoLayout.addView(view)
        customView = view
        customViewShown = true
        webView.visibility = View.GONE
        videoLayout.visibility = View.VISIBLE
        // Keeps the video layout drawn above its siblings.
        videoLayout.bringToFront()
        toggledFullscreenCallback.onFullscreenChanged(true)
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        // Returning true claims the chooser, so the callback's owner must pass a result (or null)
        // to filePathCallback.
        photoCallback.onFilePaths(filePathCallback)
        return true;
    }
}
