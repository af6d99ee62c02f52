package analytics.optimove

import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONObject

/**
 * Maps an Optimove push (FCM data "title", "alert", "attachments" and the "custom" JSON
 * {"u": url, "a": {"deepLink": ..., "k.message": {"data": {"id": ...}}}}) to the keys the
 * notification code reads: title, body, deepLink, campaignId, media_url and fallback_media_url.
 */
class OptimoveMessageMapper private constructor() {

    fun toBundle(message: RemoteMessage): Bundle {
        val data = message.data
        val custom = data["custom"]?.let { JSONObject(it) } ?: JSONObject()
        val a = custom.optJSONObject("a") ?: JSONObject()
        val kMessage = a.optJSONObject("k.message")
        val bundle = Bundle()
        bundle.putString("title", data["title"])
        bundle.putString("body", data["alert"])
        val deepLink = a.optString("deepLink").ifEmpty { custom.optString("u") }
        if (deepLink.isNotEmpty()) bundle.putString("deepLink", deepLink)
        kMessage?.optJSONObject("data")?.opt("id")?.let { bundle.putString("campaignId", it.toString()) }
        val pictureUrl = data["attachments"]?.let { JSONObject(it).optString("pictureUrl") }
        if (!pictureUrl.isNullOrEmpty()) {
            // A full URL is used as it is; a picture name is sized on Optimove's media server.
            bundle.putString("media_url",
                if (OptimoveManager.isValidUrl(pictureUrl)) pictureUrl else OptimoveManager.buildImageUrl(pictureUrl))
            bundle.putString("fallback_media_url", pictureUrl)
        }
        return bundle
    }

    companion object {
        /** Prefix for an image that is given by name: the app's bundled assets. */
        const val PRELOADED_URL_IMAGE_ASSETS = "file:///android_asset/"

        private val INSTANCE = OptimoveMessageMapper()

        @JvmStatic
        fun instance(): OptimoveMessageMapper = INSTANCE
    }
}
