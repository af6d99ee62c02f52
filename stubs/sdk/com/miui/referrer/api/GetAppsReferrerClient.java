// Stand-in for Xiaomi's GetApps install-referrer client (com.miui.referrer:homereferrer, not served here), which the
// AppsFlyer SDK links against: there is no GetApps store on this machine, so the connection never comes up.
package com.miui.referrer.api;

import android.content.Context;

public final class GetAppsReferrerClient {
    public static final Companion Companion = new Companion();

    public boolean isReady() {
        return false;
    }

    public void startConnection(GetAppsReferrerStateListener listener) {
    }

    public GetAppsReferrerDetails getInstallReferrer() {
        return new GetAppsReferrerDetails();
    }

    public static final class Companion {
        public Builder newBuilder(Context context) {
            return new Builder();
        }
    }

    public static final class Builder {
        public GetAppsReferrerClient build() {
            return new GetAppsReferrerClient();
        }
    }
}
