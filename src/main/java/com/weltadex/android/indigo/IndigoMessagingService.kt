/*
 * Receives Firebase Cloud Messaging callbacks and routes each one to an injected collaborator.
 * Each incoming message is logged and then handed to the push handler on a coroutine, together
 * with the notification builder and the preferences storage. Each new token is logged and stored
 * through OptimoveManager. The fields are filled in onCreate, so they are only usable once that
 * has run.
 */
package com.weltadex.android.indigo

import analytics.optimove.OptimoveManager
import com.weltadex.android.App
import com.weltadex.android.storage.PreferencesStorage
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.notification.NotificationBuilder
import app.analytics.PushMessageHandler
import timber.log.Timber

@Singleton
class IndigoMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var mIndigoNotificationManager: PushMessageHandler

    @Inject
    lateinit var preferencesStorage: Lazy<PreferencesStorage>

    @Inject
    lateinit var baseNotificationManager: NotificationBuilder

    override fun onCreate() {
        super.onCreate()
        // Injection has to happen here, before any callback reads the lateinit fields. Otherwise
        // those reads throw UninitializedPropertyAccessException.
        App.getDaggerComponent().inject(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Timber.tag("LOG ->>").e(remoteMessage.data.toString())
        // GlobalScope ties the work to no lifecycle, so this callback returns at once. The
        // preferences are resolved from the Lazy inside the coroutine.
        GlobalScope.launch {
            mIndigoNotificationManager.showNotification(
                this@IndigoMessagingService,
                remoteMessage,
                baseNotificationManager,
                preferencesStorage.get()
            )
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.tag("LOG ->> FCM_TOKEN").e(token)
        OptimoveManager.storePushToken(token)
    }
}
