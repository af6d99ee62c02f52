package analytics.optimove

/**
 * The "storeOptimove" configuration value: the encrypted credentials blob, the plain credentials
 * and the feature switches that come with them.
 */
class OptimoveSettings {
    var encryptedValue: String? = null
    var optimoveCredentials: String? = null
    var mobileCredentials: String? = null
    private var geoFencingEnabled = false
    private var eventsTrackingEnabled = false
    private var pushNotificationsEnabled = false
    private var geoFencingTimeIntervalMin = 0

    fun setGeoFencingEnabled(enabled: Boolean) {
        geoFencingEnabled = enabled
    }

    fun setEventsTrackingEnabled(enabled: Boolean) {
        eventsTrackingEnabled = enabled
    }

    fun setPushNotificationsEnabled(enabled: Boolean) {
        pushNotificationsEnabled = enabled
    }

    fun setGeoFencingTimeIntervalMin(minutes: Int) {
        geoFencingTimeIntervalMin = minutes
    }
}
