/*
 * Wraps the Optimove SDK for the app. initialize builds the SDK config with both feature sets,
 * deep-link handling, auto-enrolled in-app messaging and the push icon, then starts the SDK. The
 * methods that call Optimove.getInstance() or Optimove.getConfig() depend on that having run.
 * setCredentials supplies keys only while the config holds none, then requests a push token. The
 * push, token and user-id methods each forward one call to the SDK and log it, while buildImageUrl
 * and isValidUrl are URL helpers.
 */
package analytics.optimove

import android.app.Application
import android.content.res.Resources
import android.util.Log
import com.weltadex.android.screen.main.BaseMainActivity
import com.optimove.android.Optimove
import com.optimove.android.OptimoveConfig
import com.optimove.android.optimobile.PushTokenType
import com.optimove.android.optimobile.UrlBuilder
import java.net.URL
import java.util.regex.Pattern
import org.json.JSONObject
import timber.log.Timber

/**
 * The repository for OptiMove API operations
 *
 */
abstract class OptimoveManager {
    companion object {
        @JvmStatic
        val logger: Timber.Tree = Timber.tag(javaClass.simpleName)

        // Call from Application onCreate
        @JvmStatic
        fun initialize(application: Application, smallIconId: Int) {
            val featureSet =
                OptimoveConfig.FeatureSet().withOptimobile().withOptimove()
            val config: OptimoveConfig =
                OptimoveConfig.Builder(OptimoveConfig.Region.EU, featureSet)
                    .enableDeepLinking("https://deeplink.example") { context, deepLinkResolution, link, deepLink ->
                        val deepLinkData: JSONObject? = deepLink?.data
                        // Takes the "deep_link" field from the payload data, or null when the link
                        // or its data is absent.
                        val optString: String? =
                            if (deepLink != null && deepLinkData != null) deepLinkData.optString(
                                "deep_link", null
                            ) else null
                        Timber.tag("LOG -> DeepLink").d(
                            "Resolution=%s, Link=%s, DeepLink=%s",
                            deepLinkResolution,
                            link,
                            optString
                        )
                        // Only a non-empty value opens BaseMainActivity, with the URL flagged as a
                        // deep link that keeps the current session.
                        if (optString != null && optString.isNotEmpty()) {
                            context.startActivity(
                                BaseMainActivity.newInstance(
                                    application,
                                    BaseMainActivity.DeepLinkUrlVariant(
                                        guiAuthorizationUrl = optString,
                                        isClearSessionUrl = false,
                                        isDeepLinkingUrl = true,
                                    ),
                                ),
                            )
                        } else {
                            // Logs the resolved link without navigating anywhere.
                            Timber.w("No deep link. Possibly fallback: %s", link)
                        }
                    }
                    // In app messaging
                    .enableInAppMessaging(OptimoveConfig.InAppConsentStrategy.AUTO_ENROLL) // Small status bar icon.
                    .setPushSmallIconId(smallIconId)
                    .build()
            Timber.tag("LOG ->>").d("optimove_initialize triggered")
            Optimove.initialize(application, config)
        }

        @JvmStatic
        fun buildImageUrl(pictureUrl: String): String? {
            return try {
                // Uses the full display width in pixels. For example, 1080 and "a.jpg" give the
                // path "/1080x/a.jpg".
                val width: Int = Resources.getSystem().displayMetrics.widthPixels
                // The URL constructor checks the syntax. An empty base has no protocol and throws,
                // which makes this method return null.
                URL(buildMediaUrl("/" + width + "x/" + pictureUrl)).toString()
            } catch (e: Exception) {
                Log.e(Companion::class.java.name, "OptiMove Image Url" + e)
                null
            }
        }

        // Prefixes the path with the configured media base URL, or the EU default when none is configured
        private fun buildMediaUrl(path: String): String {
            val urlMap = UrlBuilder.defaultMapping(OptimoveConfig.Region.EU.toString())
            var baseUrl = ""

            // When the config has a map but no MEDIA entry, baseUrl stays empty and the default
            // mapping is not used.
            if (Optimove.getConfig().baseUrlMap != null) {
                Optimove.getConfig().baseUrlMap?.get(UrlBuilder.Service.MEDIA)?.let { baseUrl = it }
            } else {
                urlMap[UrlBuilder.Service.MEDIA]?.let { baseUrl = it }
            }

            return baseUrl + path
        }

        @JvmStatic
        fun isValidUrl(url: String?): Boolean {
            // Accepts an http, https or ftp scheme, a host containing at least one dot, an
            // optional path and one optional query string.
            val urlPattern = "^(https?|ftp)://[\\w.-]+(?:\\.[\\w\\.-]+)+[/\\w\\.-]*\\??[\\w\\.-=&]*$"
            val pattern = Pattern.compile(urlPattern, Pattern.CASE_INSENSITIVE)
            // A null url makes the matcher throw instead of returning false.
            val matcher = pattern.matcher(url)
            return matcher.matches()
        }

        /**
         * A null id sends no event.
         */
        fun trackPushDelivered(id: String?) {
            if (id != null) {
                val map: MutableMap<String, Any?> = mutableMapOf()
                map["id"] = id
                Optimove.getInstance().reportEvent("push_delivered", map)
                logger.d("optimove push delivered $id")
            }
        }

        fun storePushToken(token: String) {
            // Registers the token as a Firebase Cloud Messaging token.
            Optimove.getInstance().pushTokenStore(PushTokenType.FCM, token)
            logger.d("optimove pushTokenStore")
        }

        fun trackPushOpen(id: Int) {
            Optimove.getInstance().pushTrackOpen(id)
            logger.d("optimove push open $id")
        }

        @JvmStatic
        fun setCredentials(optiMoveCredential: String, optiMobileCredential: String) {

            val config: OptimoveConfig? = Optimove.getConfig()
            // Acts only when a config exists and none of its four key fields is set. Otherwise the
            // call does nothing.
            if (config != null && config.secretKey == null && config.apiKey == null && config.optimoveToken == null && config.configFileName == null) {
                Optimove.setCredentials(optiMoveCredential, optiMobileCredential)
                Timber.tag("LOG ->>").d("setCredentials called")
                // The device token is requested only after credentials are in place.
                Optimove.getInstance().pushRequestDeviceToken()
            }
        }

        fun setUserId2(userId: String?) {
            // A null userId is passed to the SDK as-is.
            Optimove.getInstance().setUserId(userId)
            logger.d("optimove sending user Id $userId")

        }
    }
}
