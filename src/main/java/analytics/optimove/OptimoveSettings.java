/*
 * Holds these settings as mutable fields that are filled one by one through setters. Only the
 * encrypted value and the two credential strings can be read back through getters here. Each field
 * starts at its Java default (null, false or 0) until its setter runs, so anything that reads the
 * strings must allow for null.
 */
package analytics.optimove;

/**
 * Optimove settings from the configuration response's storeOptimove key.
 */
public class OptimoveSettings {
    private String encryptedValue;
    private boolean geoFencingEnabled;
    private boolean eventsTrackingEnabled;
    private boolean pushNotificationsEnabled;
    private String optimoveCredentials;
    private String mobileCredentials;
    /**
     * No range is checked, so zero or a negative value is stored exactly as given.
     */
    private int geoFencingTimeIntervalMin;

    public String getEncryptedValue() {
        return encryptedValue;
    }

    public void setEncryptedValue(String encryptedValue) {
        this.encryptedValue = encryptedValue;
    }

    public void setGeoFencingEnabled(boolean geoFencingEnabled) {
        this.geoFencingEnabled = geoFencingEnabled;
    }

    public void setEventsTrackingEnabled(boolean eventsTrackingEnabled) {
        this.eventsTrackingEnabled = eventsTrackingEnabled;
    }

    public void setPushNotificationsEnabled(boolean pushNotificationsEnabled) {
        this.pushNotificationsEnabled = pushNotificationsEnabled;
    }

    public String getOptimoveCredentials() {
        return optimoveCredentials;
    }

    public void setOptimoveCredentials(String optimoveCredentials) {
        this.optimoveCredentials = optimoveCredentials;
    }

    public String getMobileCredentials() {
        return mobileCredentials;
    }

    public void setMobileCredentials(String mobileCredentials) {
        this.mobileCredentials = mobileCredentials;
    }

    public void setGeoFencingTimeIntervalMin(int geoFencingTimeIntervalMin) {
        this.geoFencingTimeIntervalMin = geoFencingTimeIntervalMin;
    }
}
