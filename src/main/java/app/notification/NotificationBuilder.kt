/*
 * Turns a NotificationMessage into an Android notification. applyCustomLayout or
 * buildLargeIconNotification fill a NotificationCompat.Builder supplied by the caller, and
 * showNotification then registers the channel and posts it. Image downloads happen inside suspend
 * functions off the main thread, so the build calls must finish in a coroutine before the
 * non-suspending showNotification runs. The notificationId counter is the only mutable state, and
 * it is shared by nextNotificationId and showNotification.
 */
package app.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import analytics.optimove.OptimoveMessageMapper
import com.weltadex.android.R
import com.bumptech.glide.Glide
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class NotificationBuilder {
    
    /**
     * Id passed to notify. Only nextNotificationId advances it, and showNotification reuses
     * whatever value it holds, so posting twice without advancing replaces the earlier
     * notification.
     */
    private var notificationId = 0
    
    /**
     * Fills the custom collapsed layout. The icon download suspends this call, and a failed
     * download hides the icon view instead of failing the whole layout.
     */
    private suspend fun buildRemoteViews(context: Context, message: NotificationMessage): RemoteViews {
        val remoteViews = RemoteViews(context.packageName, R.layout.notification_layout)
        remoteViews.setTextViewText(R.id.notification_app_name, context.getString(R.string.app_name))
        remoteViews.setTextViewText(R.id.notification_timestamp, formatTime())
        remoteViews.setTextViewText(R.id.notification_title, message.getTitle(context))
        remoteViews.setTextViewText(R.id.notification_text, message.body())
        bindLargeIcon(
            remoteViews,
            loadBitmap(
                context,
                message.imageUrl
            )
        )
        // From Android 12 (API 31) on, the app name, time and expand button are hidden, and the
        // title and text get extra top padding in pixels instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            remoteViews.setViewVisibility(R.id.notification_app_name, View.GONE)
            remoteViews.setViewVisibility(R.id.notification_timestamp, View.GONE)
            remoteViews.setViewVisibility(R.id.notification_expand_bt, View.GONE)
            remoteViews.setViewPadding(R.id.notification_title, 0, 6, 0, 0)
            remoteViews.setViewPadding(R.id.notification_text, 0, 3, 0, 0)
        }
        return remoteViews
    }
    
    private fun createChannel(context: Context): NotificationChannel {
        val name = context.getText(R.string.app_name)
        val channel = NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH)
        channel.description = "Channel description"
        channel.enableLights(true)
        channel.lightColor = Color.BLUE
        channel.setShowBadge(true)
        channel.vibrationPattern = longArrayOf(1000, 1000)
        return channel
    }
    
    private fun isMediaUrlEmpty(message: NotificationMessage): Boolean {
        return TextUtils.isEmpty(message.imageUrl)
    }
    
    suspend fun buildBigPictureStyle(
        context: Context,
        title: String?,
        summary: String?,
        imageUrl: String?
    ): NotificationCompat.BigPictureStyle {
        // The logo is the large icon shown when the notification is expanded. If the picture
        // download throws, the style is still returned, just without a big picture.
        val bit = NotificationCompat.BigPictureStyle()
        bit.setBigContentTitle(title)
        bit.setSummaryText(summary)
        bit.bigLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.coral_logo))
        imageUrl?.let {
            try {
                // Glide's submit().get() blocks until the bitmap is ready, so it runs on the IO
                // dispatcher rather than on the caller's thread.
                bit.bigPicture(withContext(Dispatchers.IO) {
                    Glide.with(context)
                        .asBitmap()
                        .load(it)
                        .submit()
                        .get()
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return bit
    }
    
    suspend fun applyCustomLayout(
        b: NotificationCompat.Builder,
        context: Context,
        message: NotificationMessage
    ): NotificationCompat.Builder {
        val builder = b.setWhen(System.currentTimeMillis())
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.coral_logo))
            .setSmallIcon(R.drawable.ic_bell_plus)
            .setContentTitle(message.getTitle(context))
            .setContentText(message.body())
            .setVibrate(longArrayOf(1000, 1000))
            .setPriority(1)
            .setAutoCancel(true)
        // When a deep link is present, it doubles as the sort key that orders this app's
        // notifications.
        if (hasDeepLink(message)) {
            builder.setSortKey(message.intentUri)
        }
        // A null or empty image URL selects the big-text style. Otherwise the custom layout
        // replaces the standard content view and downloads the image.
        if (isMediaUrlEmpty(message)) {
            builder.setStyle(buildBigTextStyle(message))
        } else {
            builder.setCustomContentView(buildRemoteViews(context, message))
        }
        return builder
    }
    
    suspend fun buildLargeIconNotification(
        b: NotificationCompat.Builder,
        context: Context,
        singleLine: String,
        message: NotificationMessage,
        imageUrl: String?,
        isExpandable: Boolean
    ): NotificationCompat.Builder {
        var url = imageUrl
        // Any URL not containing "http" is treated as a bundled asset path and prefixed. For
        // example, "promo.png" becomes the asset prefix plus "promo.png", and null becomes the
        // bare prefix.
        if (url == null || !url.contains("http")) {
            url = OptimoveMessageMapper.PRELOADED_URL_IMAGE_ASSETS + (url ?: "")
        }
        val largeIcon = BitmapFactory.decodeResource(context.resources, R.mipmap.coral_logo)
        // The picture download suspends this call until it ends. It only runs for
        // expandable messages.
        val bigPictureStyle = if (isExpandable) {
            buildBigPictureStyle(context, singleLine, message.body() as String, url)
        } else null
        val builder = b.setWhen(System.currentTimeMillis())
            .setLargeIcon(largeIcon)
            .setSmallIcon(R.drawable.ic_bell_plus)
            .setContentTitle(singleLine)
            .setContentText(message.body())
            .setVibrate(longArrayOf(1000, 1000))
            .setPriority(1)
            .setAutoCancel(true)
        if (hasDeepLink(message)) {
            builder.setSortKey(message.intentUri)
        }
        bigPictureStyle?.let {
            builder.setStyle(it)
        }
        return builder
    }
    
    /**
     * Requests the image at 1024 by 512 and returns null on any failure after logging it, so
     * callers such as bindLargeIcon must handle a missing bitmap.
     */
    suspend fun loadBitmap(context: Context, URL: String?): Bitmap? {
        return try {
            withContext(Dispatchers.IO) {
                Glide.with(context)
                    .asBitmap()
                    .load(URL)
                    .submit(1024, 512)
                    .get()
            }
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }
    
    fun formatTime(): CharSequence {
        return DateFormat.getTimeInstance(DateFormat.SHORT).format(Date())
    }
    
    fun buildBigTextStyle(
        message: NotificationMessage
    ): NotificationCompat.Style = NotificationCompat.BigTextStyle().bigText(message.body())
    
    /**
     * Returns the current id and then increments it, so the first call gives 0 and the next gives
     * 1.
     */
    fun nextNotificationId() = notificationId++
    
    fun hasDeepLink(message: NotificationMessage): Boolean {
        return message.intentUri != null
    }
    
    /**
     * A null bitmap sets the icon view to GONE, so the layout keeps no space for it.
     */
    fun bindLargeIcon(remoteView: RemoteViews, bitmap: Bitmap?) {
        if (bitmap == null) {
            remoteView.setViewVisibility(R.id.notification_app_icon, View.GONE)
        } else {
            remoteView.setImageViewBitmap(R.id.notification_app_icon, bitmap)
        }
    }
    
    fun showNotification(
        context: Context,
        b: NotificationCompat.Builder,
        imageUrl: String?
    ) {
        if (imageUrl == null) {
            return
        }
        // The channel is created on every call before posting, because on API 26 and later a
        // notification needs its channel to exist.
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(createChannel(context))
        notificationManager.notify(notificationId, b.build())
    }
    
    val channelId = "CORAL_CHANNEL"
}
