/*
 * Holds the app's remotely driven settings: service base URLs, the app version, the location check
 * and the Optimove settings. applyDynconConfig is the entry point. It takes the first feature
 * named SWLCGConfigs from a DynconConfig and routes each of its keys to a parser. Each parser
 * fills fields through private setters that normalize URLs by adding trailing slashes, reducing to
 * https origins or supplying a default host. Fields stay null until their key arrives, and a later
 * call overwrites only the fields its keys touch.
 */
package app.config;

import analytics.optimove.OptimoveManager;
import analytics.optimove.OptimoveSettings;
import app.tracking.CipherDecryptor;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.weltadex.android.data.posapi.model.DynconConfig;
import com.weltadex.android.data.posapi.model.Features;
import com.weltadex.android.data.posapi.model.Keys;
import com.weltadex.android.data.posapi.model.LocationCheck;
import com.weltadex.android.data.posapi.model.PosApiBuildInfo;
import com.google.gson.Gson;

import dagger.internal.Preconditions;

import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class AppConfig {

    /**
     * Null means no location check, and isCountryAllowed then accepts every country. The field is
     * public, so it can also be assigned without setLocationCheck.
     */
    public LocationCheck locationCheck;
    private String appVersion;
    private String brandedCmsUrl;
    private String cmsUrl;
    private String edpmsUrl;
    private String frontEndId;
    private String imagesRaceUrl;
    private String landingPage;
    private String myStableNotificationUrl;
    private String notificationCenterUrl;
    private OptimoveSettings optimoveConfig;
    private String pirozhokApiUrl;
    private String posApiUrl;
    private String remoteJalvedorUrl;
    private String virtualRacingImg;
    /**
     * Numeric segments of appVersion in order; a segment that is not all digits is stored as 0.
     */
    private int[] versionParts;
    /**
     * Stays true until a Configuration key with at least one value has been applied, even if that
     * value carries no environment block.
     */
    private boolean usingDefaults = true;

    /**
     * Splits on literal dots; the escape is needed because split takes a regex. Example: "5.12.3"
     * gives {5, 12, 3}, "5.x.3" gives {5, 0, 3} and "1..2" gives {1, 0, 2}.
     */
    private void setAppVersion(String version) {
        String[] versions = version.split("\\.");
        this.appVersion = version;
        // split drops trailing empty strings, so an input made only of dots yields zero segments
        // and falls back to {0, 0, 0}. An empty string yields one empty segment and so {0}.
        if (versions.length <= 0) {
            this.versionParts = new int[]{0, 0, 0};
            return;
        }
        this.versionParts = new int[versions.length];
        for (int i = 0; i < versions.length; i++) {
            String part = versions[i];
            // The isEmpty test matters because TextUtils.isDigitsOnly returns true for an empty
            // string, and Integer.parseInt would then throw.
            this.versionParts[i] = !part.isEmpty() && TextUtils.isDigitsOnly(part) ? Integer.parseInt(part) : 0;
        }
    }

    private void setPirozhokApiUrl(String pirozhokApiUrl) {
        // The slash is appended without checking, so a value that already ends in one keeps both.
        this.pirozhokApiUrl = pirozhokApiUrl + "/";
    }

    /**
     * Stored as an origin through toOrigin, like the edpms URL below, so any path or query in the
     * configured value is dropped.
     */
    private void setRemoteJalvedorUrl(String remoteJalvedorUrl) {
        this.remoteJalvedorUrl = toOrigin(remoteJalvedorUrl);
    }

    private void setEdpmsUrl(String edpmsUrl) {
        this.edpmsUrl = toOrigin(edpmsUrl);
    }

    // Keeps only the authority of the URL, always on https
    private String toOrigin(String url) {
        return "https://" + URI.create(url).getAuthority();
    }

    private void setBrandedCmsUrl(String endpoint, String cmsUrl, String brand) {
        String url;
        URI uri = URI.create(cmsUrl);
        if (uri.isAbsolute()) {
            url = uri.toString();
        } else {
            url = endpoint + uri.toString();
        }
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        this.brandedCmsUrl = url + brand;
        // Checked again because the brand itself may or may not end in a slash.
        if (!this.brandedCmsUrl.endsWith("/")) {
            this.brandedCmsUrl += "/";
        }
    }

    private void setCmsUrl(String baseUrl, String endpointPath) {
        if (endpointPath == null || endpointPath.isEmpty()) {
            this.cmsUrl = baseUrl + "/cms/";
        } else if (URLUtil.isValidUrl(endpointPath)) {
            this.cmsUrl = endpointPath;
        } else {
            this.cmsUrl = baseUrl + endpointPath;
        }
    }

    private void setImagesRaceUrl(String imagesRaceUrl) {
        this.imagesRaceUrl = imagesRaceUrl;
    }

    private void setMyStableNotificationUrl(String myStableNotificationUrl) {
        // A null endpoint falls back to a fixed host without the "/api/" suffix that configured
        // endpoints receive.
        if (myStableNotificationUrl == null) {
            myStableNotificationUrl = "https://notifications.example";
        } else {
            myStableNotificationUrl = myStableNotificationUrl + "/api/";
        }
        this.myStableNotificationUrl = myStableNotificationUrl;
    }

    private void setNotificationCenterUrl(String notificationCenterUrl) {
        if (notificationCenterUrl == null) {
            notificationCenterUrl = "https://notifications.example";
        } else {
            notificationCenterUrl = notificationCenterUrl + "/";
        }
        this.notificationCenterUrl = notificationCenterUrl;
    }

    public void setVirtualRacingImg(String virtualRacingImg) {
        this.virtualRacingImg = virtualRacingImg;
    }

    /**
     * Returns true when no check is set, or when the check is enabled and its countries contain
     * the code. A check that is present but disabled returns false for every country.
     */
    public boolean isCountryAllowed(String country) {
        LocationCheck check = this.locationCheck;
        if (check == null || (check.isEnabled() && this.locationCheck.getCountries().contains(country))) {
            return true;
        }
        return false;
    }

    public String getLandingPage2() {
        return this.landingPage;
    }

    public String getBrandedCmsUrl() {
        return this.brandedCmsUrl;
    }

    public String getCmsUrl() {
        return this.cmsUrl;
    }

    public String getFrontEndId() {
        return this.frontEndId;
    }

    public String getImagesRaceUrl() {
        return this.imagesRaceUrl;
    }

    public String getMyStableNotificationUrl() {
        return this.myStableNotificationUrl;
    }

    public String getNotificationCenterUrl() {
        // The same default host applies when no Configuration key with an environment has been
        // applied.
        if (this.notificationCenterUrl == null) {
            return "https://notifications.example";
        }
        return this.notificationCenterUrl;
    }

    public OptimoveSettings getOptimoveConfig() {
        return this.optimoveConfig;
    }

    public String getPirozhokApiUrl() {
        return this.pirozhokApiUrl;
    }

    public String getPosApiUrl() {
        return this.posApiUrl;
    }

    public String getRemoteJalvedorUrl() {
        return this.remoteJalvedorUrl;
    }

    public String getEdpmsUrl() {
        return this.edpmsUrl;
    }

    public String getVirtualRacingImg2() {
        return this.virtualRacingImg;
    }

    public boolean isUsingDefaults() {
        return this.usingDefaults;
    }

    public void setFrontEndId(String id) {
        this.frontEndId = id;
    }

    public void setLandingPage(String landingPage) {
        this.landingPage = landingPage;
    }

    public void setLocationCheck(LocationCheck locationCheck) {
        this.locationCheck = locationCheck;
    }

    public void setOptimoveConfig(OptimoveSettings optimoveConfig) {
        this.optimoveConfig = optimoveConfig;
    }

    public void setPosApiUrl(String posApiUrl) {
        this.posApiUrl = posApiUrl;
    }

    /**
     * cmsBaseUrl is used, and null-checked, only for the Configuration key. Keys are handled in
     * list order, so a repeated key name overwrites what an earlier one set.
     */
    public void applyDynconConfig(DynconConfig dynconConfig, String cmsBaseUrl) {
        Features configFeature = null;
        // Only the first feature named SWLCGConfigs is used; without one, the method changes
        // nothing.
        Iterator<Features> it = dynconConfig.getFeatures().iterator();
        while (it.hasNext()) {
            Features feature = it.next();
            if ("SWLCGConfigs".equals(feature.getName())) {
                configFeature = feature;
                break;
            }
        }
        if (configFeature != null) {
            for (Keys key : configFeature.getKeys()) {
                String name = key.getName();
                switch (name) {
                    case "NativeLocationCheck":
                        if (!key.getValues().isEmpty()) {
                            // Only the first value of the key is read; any further values are
                            // ignored.
                            String value = key.getValues().get(0).getValue();
                            LocationCheck check = new LocationCheck();
                            if (value != null) {
                                try {
                                    // The opt lookups never throw: a missing string becomes "" and
                                    // a missing "android" flag becomes false, so a sparse object
                                    // yields a disabled check. Only malformed JSON reaches the
                                    // catch.
                                    JSONObject json = new JSONObject(value);
                                    check.setProhibitedAlertMessagePath(json.optString("prohibited_alert_message"));
                                    check.setEnabled(json.optBoolean("android"));
                                    check.setDisabledAlertMessagePath(json.optString("disabled_alert_message"));
                                    check.setProhibitedAlertTitlePath(json.optString("prohibited_alert_title"));
                                    check.setValidCountries(json.optString("valid_countries"));
                                    check.setDisabledAlertTitlePath(json.optString("disabled_alert_title"));
                                    // A missing array leaves the Android versions as an empty list
                                    // rather than null.
                                    JSONArray versionsArray = json.optJSONArray("android_versions");
                                    ArrayList<String> arr = new ArrayList<>();
                                    if (versionsArray != null) {
                                        for (int i = 0; i < versionsArray.length(); i++) {
                                            arr.add(versionsArray.optString(i));
                                        }
                                    }
                                    check.setAndroidVersions(arr);
                                    // Assigned only after every field is set, so a parse failure
                                    // leaves the previous locationCheck in place.
                                    setLocationCheck(check);
                                } catch (JSONException e) {
                                    Timber.tag("LOG ->> Exception").e(e);
                                }
                            }
                        }
                        break;
                    case "Configuration":
                        if (!key.getValues().isEmpty()) {
                            String value = key.getValues().get(0).getValue();
                            // Gson returns null for a null or empty string, so checkNotNull then
                            // throws a NullPointerException that this method does not catch.
                            PosApiBuildInfo posApiBuildInfo = new Gson().fromJson(value, PosApiBuildInfo.class);
                            Preconditions.checkNotNull(posApiBuildInfo);
                            Preconditions.checkNotNull(cmsBaseUrl);
                            if (posApiBuildInfo.getAppVersion() != null) {
                                setAppVersion(posApiBuildInfo.getAppVersion());
                            }
                            if (posApiBuildInfo.getEnvironment() != null) {
                                // Both CMS URLs come from the same cmsBaseUrl and cmsEndpoint;
                                // setBrandedCmsUrl and setCmsUrl combine them differently.
                                setBrandedCmsUrl(cmsBaseUrl, posApiBuildInfo.getEnvironment().getCmsEndpoint(), posApiBuildInfo.getEnvironment().getBrand());
                                setCmsUrl(cmsBaseUrl, posApiBuildInfo.getEnvironment().getCmsEndpoint());
                                setEdpmsUrl(posApiBuildInfo.getEnvironment().getEdpms());
                                setRemoteJalvedorUrl(posApiBuildInfo.getEnvironment().getRemoteBetslipms());
                                setPirozhokApiUrl(posApiBuildInfo.getEnvironment().getPirozhokApiEndpoint());
                                setNotificationCenterUrl(posApiBuildInfo.getEnvironment().getNotificationCenterEndpoint());
                                setImagesRaceUrl(posApiBuildInfo.getEnvironment().getImagesRaceEndpoint());
                                setMyStableNotificationUrl(posApiBuildInfo.getEnvironment().getMyStableNotificationCenterEndpoint());
                                setLandingPage(posApiBuildInfo.getEnvironment().getLandingPage());
                                setPosApiUrl(posApiBuildInfo.getEnvironment().getPosApi());
                                setVirtualRacingImg(posApiBuildInfo.getEnvironment().getVirtualRacingImg());
                            }
                            this.usingDefaults = false;
                        }
                        break;
                    case "frontEndId":
                        setFrontEndId(key.getValues().get(0).getValue());
                        Timber.tag("LOG ->> forntEnd ID").d(key.getValues().get(0).getValue());
                        break;
                    case "storeOptimove":
                        if (!key.getValues().isEmpty()) {
                            Timber.tag("LOG ->> encrypted").d("storeOptimove value received");
                            String value = key.getValues().get(0).getValue();
                            // A fresh settings object replaces the stored one as soon as the JSON
                            // parses and before decryption. The flags therefore take effect even
                            // when the credentials cannot be decrypted.
                            OptimoveSettings settings = new OptimoveSettings();
                            String decrypted;
                            try {
                                JSONObject json = new JSONObject(value);
                                settings.setEncryptedValue(json.optString("encryptedValue"));
                                settings.setGeoFencingEnabled(json.optBoolean("enableGeoFencing"));
                                settings.setEventsTrackingEnabled(json.optBoolean("enableEventsTracking"));
                                settings.setPushNotificationsEnabled(json.optBoolean("enablePushNotifications"));
                                settings.setOptimoveCredentials(json.optString("optimoveCredentials"));
                                settings.setMobileCredentials(json.optString("mobileCredentials"));
                                // The interval defaults to 5 when absent; the boolean flags
                                // default to false and the strings to "".
                                settings.setGeoFencingTimeIntervalMin(json.optInt("geoFencingTimeIntervalMin", 5));
                                setOptimoveConfig(settings);
                                // continue moves on to the next key, not just out of the switch.
                                // With no encrypted value, the credentials read above stay as they
                                // are and OptimoveManager is not called.
                                if (this.optimoveConfig.getEncryptedValue() == null || this.optimoveConfig.getEncryptedValue().isEmpty()) {
                                    continue;
                                }
                                decrypted = new CipherDecryptor().decrypt(this.optimoveConfig.getEncryptedValue(), "REPLACE_WITH_32_CHAR_SECRET_KEY_");
                            } catch (JSONException e) {
                                Timber.tag("LOG ->> Exception").e(e);
                                // Bad JSON skips the key and keeps the previous optimoveConfig,
                                // since setOptimoveConfig is reached only after parsing succeeds.
                                continue;
                            }
                            try {
                                // The decrypted text must itself be a JSON object. Its capitalized
                                // keys replace the credentials from the outer JSON before both are
                                // passed to OptimoveManager.
                                JSONObject credentials = new JSONObject(decrypted);
                                this.optimoveConfig.setOptimoveCredentials(credentials.optString("OptimoveCredentials"));
                                this.optimoveConfig.setMobileCredentials(credentials.optString("MobileCredentials"));
                                Timber.tag("LOG ->> dec").d("Optimove credentials decrypted");
                                String optimoveCredentials = this.optimoveConfig.getOptimoveCredentials();
                                Objects.requireNonNull(optimoveCredentials);
                                String mobileCredentials = this.optimoveConfig.getMobileCredentials();
                                Objects.requireNonNull(mobileCredentials);
                                OptimoveManager.setCredentials(optimoveCredentials, mobileCredentials);
                            } catch (Exception e) {
                                Timber.tag("LOG ->> Exception>").e(e);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
