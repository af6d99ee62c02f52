/*
 * Adapts the data map of a Firebase RemoteMessage to NotificationMessage. Each field is read by
 * key, falls back to a second key, and then falls back to an empty string.
 */
package app.notification

import android.content.Context
import com.google.firebase.messaging.RemoteMessage

class RemoteMessageData(private val message: RemoteMessage) : NotificationMessage {
    override fun getTitle(context: Context): String {
        // A missing title falls back to the incident value, so the result is never null.
        return message.data["title"] ?: message.data["incident"] ?: ""
    }
    
    override fun getImageUrl(): String? {
        return message.data["media_url"]
    }
    
    override fun body(): CharSequence {
        return message.data["body"] ?: message.data["alert"] ?: ""
    }
    
    override fun getIntentUri(): String {
        return ""
    }
    
    fun getCampaignId(): String {
        return message.data["campaignId"] ?: ""
    }
    
    fun isSilent(): Boolean {
        return false
    }
    
    fun getDeepLink(): String {
        return message.data["deepLink"] ?: message.data["_od"] ?: ""
    }
}
