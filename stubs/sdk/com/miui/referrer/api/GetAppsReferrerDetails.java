// Stand-in for com.miui.referrer.api.GetAppsReferrerDetails (Xiaomi GetApps install-referrer library), not served
// here; AppsFlyer's SDK refers to it. The stand-in client never hands one out.
package com.miui.referrer.api;

public class GetAppsReferrerDetails {
    public String getInstallReferrer() { return null; }
    public String getInstallVersion() { return null; }
    public long getInstallBeginTimestampSeconds() { return 0; }
    public long getInstallBeginTimestampServerSeconds() { return 0; }
    public long getReferrerClickTimestampSeconds() { return 0; }
    public long getReferrerClickTimestampServerSeconds() { return 0; }
}
