package app.analytics;

/**
 * Module object DaggerAppComponent hands to SettingsModule and NotificationListenerModule.
 */
public class AuthModule {
}
