// Stand-in for com.miui.referrer.api.GetAppsReferrerStateListener (Xiaomi GetApps install-referrer library), not
// served here; AppsFlyer's SDK refers to it.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
