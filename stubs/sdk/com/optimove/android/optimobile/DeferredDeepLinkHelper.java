// Stand-in for com.optimove.android.optimobile.DeferredDeepLinkHelper (Optimove Android SDK), not served here:
// only the resolution values and the deep link with its data object.
package com.optimove.android.optimobile;

import org.json.JSONObject;

public class DeferredDeepLinkHelper {
    public enum DeepLinkResolution { LOOKUP_FAILED, LINK_NOT_FOUND, LINK_EXPIRED, LINK_LIMIT_EXCEEDED, LINK_MATCHED }

    public static class DeepLink {
        public final String url;
        public final JSONObject data;

        public DeepLink(String url, JSONObject data) {
            this.url = url;
            this.data = data;
        }
    }
}
