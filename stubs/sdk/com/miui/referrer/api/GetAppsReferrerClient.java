// Stand-in for com.miui.referrer.api.GetAppsReferrerClient (Xiaomi GetApps install-referrer library), not served
// here; AppsFlyer's SDK refers to it. There is no GetApps store on this host, so a connection always finishes with
// FEATURE_NOT_SUPPORTED and no referrer.
package com.miui.referrer.api;

import android.content.Context;

public class GetAppsReferrerClient {
    public static final int FEATURE_NOT_SUPPORTED = 2;
    public static final Companion Companion = new Companion();

    public void startConnection(GetAppsReferrerStateListener listener) {
        listener.onGetAppsReferrerSetupFinished(FEATURE_NOT_SUPPORTED);
    }

    public boolean isReady() {
        return false;
    }

    public GetAppsReferrerDetails getInstallReferrer() {
        throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
    }

    public void endConnection() {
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
