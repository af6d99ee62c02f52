// Stand-in for com.gvc.playermetrics.android.sdk.beans.AppInfo (GVC player-metrics SDK), not served here.
package com.gvc.playermetrics.android.sdk.beans;

/**
 * Plain holder for app name and version strings set by callers.
 */
public class AppInfo {
    private String appName;
    private String appVersion;
    private String appVersionInt;

    public String getAppName() { return appName; }
    public void setAppName(String appName) { this.appName = appName; }
    public String getAppVersion() { return appVersion; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    public void setAppVersionInt(String appVersionInt) { this.appVersionInt = appVersionInt; }
}
