/*
 * Holds environment settings that Gson reads from JSON. Each field is filled from the key in its
 * SerializedName annotation, so the JSON keys must match those keys, not the field names. A key
 * missing from the JSON leaves its field null, and GAMING_URL maps to a string array.
 */
package com.weltadex.android.data.buildInfo.model;

import com.google.gson.annotations.SerializedName;

public class Environment {
    @SerializedName("CMS_ENDPOINT")
    public String cmsEndpoint;

    @SerializedName("CMS_ROOT_URI")
    public String cmsRootEndpoint;

    @SerializedName("REMOTEBETSLIPMS")
    public String quickBetMSEndpoint;

    @SerializedName("EDPMS")
    public String streamBetMSEndpoint;

    @SerializedName("IMAGES_RACE_ENDPOINT")
    public String imageRaceEndpoint;

    @SerializedName("PIROZHOK_API_ENDPOINT")
    public String pirozhokApiEndpoint;

    @SerializedName("brand")
    public String brand;

    @SerializedName("GAMING_URL")
    public String[] gamingEndpoints;

    @SerializedName("NOTIFICATION_CENTER_ENDPOINT")
    public String notificationCenterEndpoint;

    @SerializedName("MYSTABLE_NOTIFICATION_CENTER_ENDPOINT")
    public String myStableNotificationCenterEndpoint;

    @SerializedName("SITESERVER_DNS")
    public String siteserverDns;
}
