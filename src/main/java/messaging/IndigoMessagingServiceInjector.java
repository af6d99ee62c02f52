/*
 * Holds one static setter per injected field of the messaging service. Each writes its argument
 * straight into its field, so their order doesn't matter, but the service instance must already
 * exist.
 */
package messaging;

import app.analytics.PushMessageHandler;
import app.notification.NotificationBuilder;

import com.weltadex.android.indigo.IndigoMessagingService;
import com.weltadex.android.storage.PreferencesStorage;

import dagger.Lazy;

/**
 * Sets IndigoMessagingService's injected fields for DaggerAppComponent.
 */
public final class IndigoMessagingServiceInjector {

    private IndigoMessagingServiceInjector() {
    }

    public static void injectPushMessageHandler(IndigoMessagingService instance, PushMessageHandler handler) {
        instance.mIndigoNotificationManager = handler;
    }

    public static void injectNotificationBuilder(IndigoMessagingService instance, NotificationBuilder builder) {
        instance.baseNotificationManager = builder;
    }

    /**
     * The storage comes as a Lazy, so it is built on its first get, not here.
     */
    public static void injectPreferencesStorage(IndigoMessagingService instance, Lazy<PreferencesStorage> preferencesStorage) {
        instance.preferencesStorage = preferencesStorage;
    }
}
