/*
 * Extends WebView so that pages can tell the app, through a JavaScript bridge, that a video has
 * ended, and so that links on the same site move within the already loaded page instead of
 * reloading it. Every load override first calls addJavascriptInterface, so the bridge is
 * registered before the first page arrives, and the flag keeps it to a single registration.
 * loadPage picks between in-page navigation through goToPage and a full load that adds any stored
 * headers. The bridge hides fullscreen video through the ChromeWebClient kept by
 * setWebChromeClient. canGoBack ignores a history whose only earlier entry is the blank page that
 * clear loads.
 */
package com.weltadex.android.widget

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebBackForwardList
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import com.weltadex.android.web.client.ChromeWebClient
import timber.log.Timber

/**
 * @desc WebView which extends functions from [WebView]
 */
class BMAWebView : WebView {

    constructor(context: Context) : super(context) {
        addedJavascriptInterface = false
        setupWebView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupWebView()
        addedJavascriptInterface = false
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        addedJavascriptInterface = false
        setupWebView()
    }

    /**
     * Registered under the name _VideoEnabledWebView, so page scripts call notifyVideoEnd on that
     * object.
     */
    inner class VideoEndBridge {
        // Important: Java-exposed methods should be annotated with [JavascriptInterface].
        @JavascriptInterface
        fun notifyVideoEnd() {
            Timber.d("on video eng")
            // WebView calls bridge methods on a thread other than the main one, so the custom view
            // is hidden in a task posted to the main looper.
            val mainHandler = Handler(Looper.getMainLooper())
            mainHandler.post { hideCustomView(this@BMAWebView) }
        }

        private fun hideCustomView(webView: BMAWebView) {
            val client = webView.videoEnabledWebChromeClient
            // Does nothing if no ChromeWebClient has been set.
            client?.onHideCustomView()
        }
    }

    /**
     * Stays true once the bridge is added, so later loads do not register it again.
     */
    private var addedJavascriptInterface =  false

    private var videoEnabledWebChromeClient: ChromeWebClient? = null

    private var headers: Map<String, String>? = null

    /**
     * An injected object is only visible to pages loaded after it is added, which is why each load
     * override calls this before calling super.
     */
    private fun addJavascriptInterface() {
        Timber.d("current java script interface")
        if (!addedJavascriptInterface) {
            addJavascriptInterface(VideoEndBridge(), "_VideoEnabledWebView")
            addedJavascriptInterface = true
        }
    }

    private fun goToPage(url: String) {
        // Escape the path so it cannot break out of the JavaScript string literal
        val escapedUrl = url.replace("\\", "\\\\").replace("'", "\\'")
        // The path is made root-relative: foo becomes window.goToPage('/foo'), and /foo is passed
        // unchanged.
        val pagePath: String = if (url.startsWith("/")) {
            String.format("window.goToPage('%s')", escapedUrl)
        } else {
            String.format("window.goToPage('/%s')", escapedUrl)
        }
        evaluateJavascript(pagePath, null)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        isVerticalScrollBarEnabled = true
        isHorizontalScrollBarEnabled = true
        settings.apply {
            domStorageEnabled = true
            javaScriptEnabled = true
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            allowFileAccess = true
            allowContentAccess = true
            allowFileAccessFromFileURLs = false
            javaScriptCanOpenWindowsAutomatically = true
            useWideViewPort = true
            cacheMode = WebSettings.LOAD_DEFAULT
        }
    }

    override fun canGoBack(): Boolean {
        // Returns false when the only entry behind the current page is about:blank, as after
        // clear() followed by one page load.
        if (super.canGoBack()) {
            val backForwardList: WebBackForwardList = copyBackForwardList()
            if (!backForwardList.isOnlyBlankHistory()) {
                return true
            }
        }
        return false
    }

    fun clear() {
        loadUrl(URL_ABOUT_BLANK)
    }

    override fun getOriginalUrl(): String {
        // Gives an empty string where WebView would return null.
        return super.getOriginalUrl() ?: ""
    }

    val urlPath: String
        get() {
            // Empty when no page is loaded or when the URL has no path.
            val path = if (url.isNullOrEmpty()) "" else Uri.parse(url).path
            return path ?: ""
        }

    override fun loadData(data: String, mimeType: String?, encoding: String?) {
        addJavascriptInterface()
        super.loadData(data, mimeType, encoding)
    }

    override fun loadDataWithBaseURL(baseUrl: String?,
                                     data: String, mimeType: String?,
                                     encoding: String?,
                                     historyUrl: String?) {
        addJavascriptInterface()
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
    }

    /**
     * Navigates in-page via goToPage when the url is relative or has the same
     * scheme and host as the current page; otherwise loads the url in the WebView.
     */
    fun loadPage(url: String) {
        if (this.url == url) {
            return
        }
        val uri = Uri.parse(url)
        if (uri.isAbsolute) {
            val urlPath = "${uri.scheme}://${uri.host}"
            // Matches on scheme, host and port. A missing port reads as -1 on both sides, so two
            // URLs without a port still count as the same site.
            if (this.url != null && this.url!!.startsWith(urlPath)
                    && Uri.parse(this.url!!).host == uri.host
                    && Uri.parse(this.url!!).port == uri.port) {
                // Builds path, query and fragment from their encoded forms: path /b, query c=1 and
                // fragment d give /b?c=1#d.
                val builder = StringBuilder()
                builder.append(uri.encodedPath ?: "")
                uri.encodedQuery?.let {
                    builder.append("?$it")
                }
                uri.encodedFragment?.let {
                    builder.append("#$it")
                }

                goToPage(builder.toString())
                return
            }
            // Stored headers are sent only when the map is not empty; otherwise the plain load is
            // used.
            headers?.let {
                if (it.isNotEmpty()) {
                    loadUrl(url, it)
                    return
                }
            }
            loadUrl(url)
        } else {
            // Relative URLs always go through in-page navigation, even when no page has been
            // loaded yet.
            goToPage(url)
        }
    }

    override fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>) {
        addJavascriptInterface()
        super.loadUrl(url, additionalHttpHeaders)
    }

    override fun loadUrl(url: String) {
        addJavascriptInterface()
        super.loadUrl(url)
    }

    fun setHeaders(headers: Map<String, String>) {
        this.headers = headers
    }

    override fun setWebChromeClient(client: WebChromeClient?) {
        // Only a ChromeWebClient is remembered, because the bridge needs its onHideCustomView.
        if (client is ChromeWebClient) {
            videoEnabledWebChromeClient = client
        }
        super.setWebChromeClient(client)
    }

    fun splitUrlPath(): List<String> {
        // A leading slash produces an empty first item, so /a/b gives "", "a", "b".
        return urlPath.split(Regex("/"))
    }

    companion object {
        private const val URL_ABOUT_BLANK = "about:blank"

        fun WebBackForwardList.isOnlyBlankHistory(): Boolean {
            // True only when the current entry is at index 1 and the entry at index 0 is
            // about:blank.
            return (currentIndex == 1
                    && getItemAtIndex(0).url == "about:blank")
        }
    }
}
