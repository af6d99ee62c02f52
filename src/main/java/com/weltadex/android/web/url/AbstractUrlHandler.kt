package com.weltadex.android.web.url

import links.LinkTargetResolver

import android.net.Uri

import app.config.SystemConfig
import app.util.withQueryParam

/**
 * Common URL handling functionality
 */
abstract class AbstractUrlHandler(
    val baseUrl: String, val configHolder: SystemConfig
) {

    /**
     * Query key and value added to the base url.
     */
    private val BASE_URL_QUERY_KEY = "_nativeApp"
    private val BASE_URL_QUERY_VALUE = "SPORTSW"

    /**
     * Controls whether the query is added to the base url
     */
    private var enableNativeCookie = true

    /**
     * Return true if the url denotes a video stream, i.e. it does not end with ".html".
     */
    fun isVideoStream(url: String): Boolean {
        // "a/page.HTML" gives false and "live.m3u8" gives true; the url needs at least five
        // characters.
        return !url.substring(url.length - 5).equals(".html", ignoreCase = true)
    }

    /**
     * Returns true if the url denotes a virtual sports url
     */
    fun isVirtualSportUrl(url: String): Boolean {
        // Both slashes are required, so "/virtual-sports" at the end does not match.
        return url.contains("/virtual-sports/")
    }

    /**
     * Return true if the url denotes an url where domain replacement is needed.
     * The default is false. Override to true if domain replacement is needed.
     */
    open fun shouldDomainBeReplaced(url: String): Boolean {
        return false
    }

    /**
     * Performs the domain replacement. Default is no process, override to change default.
     */
    open fun replaceDomain(url: String):String {
        return url
    }

    private fun replaceDomainIfNeeded(url: String):String {
        return if (shouldDomainBeReplaced(url)) replaceDomain(url) else url
    }

    fun enableNativeCookie(enableNativeCookie: Boolean) {
        this.enableNativeCookie = enableNativeCookie
    }

    fun getAbsoluteUrlPath(url: String): String {
        val gUri = Uri.parse(url)

        if (gUri.isAbsolute) {
            return replaceDomainIfNeeded(gUri.toString())
        } else {
            if (url.startsWith("/")) {
                return baseUrl + url
            } else {
                return baseUrl + "/" + url
            }
        }
    }

    /**
     * If enableNativeCookie is enabled, we need to add query parameter to the base url
     */
    fun getBaseUrlWithQuery(): String {
        val queryKey = BASE_URL_QUERY_KEY
        val queryValue = BASE_URL_QUERY_VALUE
        // When disabled, the plain baseUrl is returned with no _nativeApp pair.
        if (!enableNativeCookie) {
            return baseUrl
        } else {
            return baseUrl.withQueryParam(queryKey, queryValue)
        }
    }

    /**
     * Returns true if this is a deposit redirect.
     *
     * @param url URL.
     * @return true iff the URL contains the configured deposit page url.
     */
    fun isDepositRedirect(url: String): Boolean {
        val depositUrl: String? = configHolder.depositPageUrl
        // Matching is case-insensitive, and an unset deposit page url never matches.
        return (depositUrl != null &&
                url.contains(depositUrl, ignoreCase = true))
    }

    fun isGamingRedirection(url: String): Boolean {
        // The prefix is only checked when the flag is on.
        return configHolder.isGamingRedirectEnabled &&
                url.startsWith(configHolder.gamingRedirectUrl)
    }

    /**
     * Returns true if this is a TrueLayer (deposit redirect) target, i.e. the
     * resolved target of the URL contains one of the configured TrueLayer page urls.
     *
     * @param url URL.
     * @return true iff this is a TrueLayer (deposit redirect) target.
     */
    fun isTrueLayer(url: String): Boolean {
        try {
            val targetUrl = LinkTargetResolver.resolve(url)
            // Unlike the deposit check, matching here is case-sensitive.
            val pageUrls: Array<String> = configHolder.trueLayerPageUrls
                ?: return false
            for (pageUrl in pageUrls) {
                if (targetUrl.contains(pageUrl)) {
                    return true
                }
            }
        } catch (err: Exception) {

        }
        // Reached when no page url matches, the list is unset, or resolving or matching throws.
        return false
    }

    /**
     * URL indicating a phone number on a page.
     *
     * @param url URL.
     * @return true iff the URL starts with "tel:".
     */
    fun isPhoneNumber(url: String): Boolean {
        return url.startsWith("tel:")
    }

}
