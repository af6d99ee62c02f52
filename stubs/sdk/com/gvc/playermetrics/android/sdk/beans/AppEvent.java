// Stand-in for com.gvc.playermetrics.android.sdk.beans.AppEvent (GVC player-metrics SDK), not served here.
package com.gvc.playermetrics.android.sdk.beans;

public class AppEvent {
    private final String id;
    private final String product;
    private final String type;
    private final String deviceId;
    private final String token;
    private final String brand;
    private String country;
    private String installDate;
    private String language;
    private String platform;
    private String timeZone;
    private DeviceInfo deviceInfo;
    private AppInfo appInfo;
    private String campaignId;
    private String sportsLogin;

    public AppEvent(String id, String product, String type, String deviceId, String token, String brand) {
        this.id = id;
        this.product = product;
        this.type = type;
        this.deviceId = deviceId;
        this.token = token;
        this.brand = brand;
    }

    public String getType() { return type; }
    public String getToken() { return token; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public String getInstallDate() { return installDate; }
    public void setInstallDate(String installDate) { this.installDate = installDate; }
    public String getLanguage() { return language; }
    public void setLanguage(String language) { this.language = language; }
    public String getPlatform() { return platform; }
    public void setPlatform(String platform) { this.platform = platform; }
    public String getTimeZone() { return timeZone; }
    public void setTimeZone(String timeZone) { this.timeZone = timeZone; }
    public DeviceInfo getDeviceInfo() { return deviceInfo; }
    public void setDeviceInfo(DeviceInfo deviceInfo) { this.deviceInfo = deviceInfo; }
    public AppInfo getAppInfo() { return appInfo; }
    public void setAppInfo(AppInfo appInfo) { this.appInfo = appInfo; }
    public String getCampaignId() { return campaignId; }
    public void setCampaignId(String campaignId) { this.campaignId = campaignId; }
    public String getSportsLogin() { return sportsLogin; }
    public void setSportsLogin(String sportsLogin) { this.sportsLogin = sportsLogin; }
}
