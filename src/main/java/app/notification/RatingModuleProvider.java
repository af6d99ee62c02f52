package app.notification;

import dagger.internal.Factory;

/**
 * Provider of the app-wide {@link NotificationBuilder} for DaggerAppComponent.
 */
public final class RatingModuleProvider {

    private RatingModuleProvider() {
    }

    public static Factory<NotificationBuilder> provideNotificationBuilder(RatingModule module) {
        return () -> new NotificationBuilder();
    }
}
