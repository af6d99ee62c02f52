/*
 * Turns an incoming FCM message into a posted notification, choosing between two payload formats.
 * When the data map holds a "custom" JSON string whose "a" object contains "k.message", the
 * message is handled as Optimove: it is shown only if Optimove push is enabled, and its fields
 * come from the bundle built by OptimoveMessageMapper. Otherwise it is read through
 * RemoteMessageData and dropped when silent, or when it has no deep link or no body. Both paths
 * log the raw data to Kibana tagged with the source, build the notification through
 * NotificationBuilder, attach a tap intent that opens BaseMainActivity on the deep link, and post
 * it.
 */
package app.analytics

import analytics.optimove.OptimoveMessageMapper
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import app.notification.NotificationBuilder
import app.notification.RemoteMessageData
import com.weltadex.android.screen.main.BaseMainActivity
import com.weltadex.android.storage.PreferencesStorage
import com.weltadex.kibana.KibanaEventTracker
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class PushMessageHandler {

    /**
     * A fresh request code from nextNotificationId keeps each PendingIntent distinct, so tapping
     * an older notification still opens its own deep link rather than the latest one.
     */
    private fun buildContentIntent(
        context: Context,
        deepLink: String,
        campaignId: String?,
        notificationBuilder: NotificationBuilder,
        type: String
    ): PendingIntent {
        return PendingIntent.getActivity(
            context, notificationBuilder.nextNotificationId(),
            BaseMainActivity.createNotificationIntent(
                context,
                BaseMainActivity.ExternalUrl(deepLink, false, true),
                campaignId,
                type
            ),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    suspend fun showNotification(
        context: Context,
        message: RemoteMessage?,
        notificationBuilder: NotificationBuilder,
        preferencesStorage: PreferencesStorage,
    ) {
        // A null message posts nothing.
        if (message == null) {
            return
        }

        try {
            val custom = message.data["custom"]

            if (custom != null) {
                // Invalid JSON in "custom" throws JSONException, which is caught at the bottom, so
                // no notification appears; optJSONObject yields null when a key is missing or not
                // an object.
                val jsonObject = JSONObject(custom)
                val customObject = jsonObject.optJSONObject("a")

                val kMessage = customObject?.optJSONObject("k.message")
                // A "custom" payload without "k.message" is dropped here and does not fall through
                // to the other format.
                if (kMessage == null) {
                    return
                }

                if (!preferencesStorage.isOptimovePushEnabled()) {
                    return
                }

                val pushNotificationMessage = OptimoveMessageMapper.instance().toBundle(message)
                val title = pushNotificationMessage.getString("title")
                val detail = pushNotificationMessage.getString("body")
                // A missing deep link becomes an empty string and is still shown on this path,
                // whereas the other path rejects an empty link.
                val deepLink = pushNotificationMessage.getString("deepLink") ?: ""
                val campaignId = pushNotificationMessage.getString("campaignId")
                val media_url = pushNotificationMessage.getString("media_url")
                val fallback_media_url =
                    pushNotificationMessage.getString("fallback_media_url")

                KibanaEventTracker.getInstance()
                    .logPushNotificationMessage(message.data.toString(), "OPTIMOVE")

                val largeIconBuilder = NotificationCompat.Builder(context, notificationBuilder.channelId)
                val builder = notificationBuilder.buildLargeIconNotification(
                    largeIconBuilder,
                    context,
                    title, RemoteMessageData(message),
                    media_url,
                    preferencesStorage.isOptimovePushEnabled()
                )
                builder.setContentIntent(
                    buildContentIntent(
                        context = context,
                        deepLink = deepLink,
                        campaignId = campaignId,
                        notificationBuilder = notificationBuilder,
                        type = "OPTIMOVE"
                    )
                )
                notificationBuilder.showNotification(context,
                    builder,
                    deepLink
                )
            } else {
                val data = RemoteMessageData(message)
                val deepLink = data.getDeepLink()

                val campaignId = data.getCampaignId()

                // Silent messages and messages without a deep link produce no notification.
                if (data.isSilent() || deepLink.isEmpty()) {
                    return
                }

                // A message with a deep link but an empty body is also dropped.
                if (data.body().isEmpty()) {
                    return
                }

                KibanaEventTracker.getInstance()
                    .logPushNotificationMessage(message.data.toString(), "Indigo")

                val largeIconBuilder = NotificationCompat.Builder(
                    context, notificationBuilder.channelId
                )
                val builder = notificationBuilder.applyCustomLayout(largeIconBuilder, context, data)
                builder.setContentIntent(
                    buildContentIntent(
                        context,
                        deepLink,
                        campaignId,
                        notificationBuilder,
                        type = "Indigo"
                    )
                )
                notificationBuilder.showNotification(context, builder, deepLink)
            }
        } catch (e: JSONException) {
            // Only JSON errors are caught here; any other exception reaches the caller.
            Timber.tag("LOG ->> Ex").e("%s", e.localizedMessage)
        }
    }
}
