/*
 * Holds the WebView that subclasses such as UserStorageReader run scripts on.
 */
package app.web.bridge;

import android.webkit.WebView;

/**
 * Web view holder.
 */
abstract class WebViewHolder {

	final WebView webView;

	WebViewHolder(WebView webView) {
		this.webView = webView;
	}
}
