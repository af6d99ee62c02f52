package app.analytics;

import dagger.internal.Factory;

/**
 * Provider of the app-wide {@link PushMessageHandler} for DaggerAppComponent.
 */
public final class NotificationListenerModule {

    private NotificationListenerModule() {
    }

    public static Factory<PushMessageHandler> provideNotificationListener(AuthModule module) {
        return () -> new PushMessageHandler();
    }
}
