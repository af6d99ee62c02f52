package app.notification;

/**
 * Module object DaggerAppComponent hands to RatingModuleProvider.
 */
public class RatingModule {
}
