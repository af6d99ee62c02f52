// Stand-in for com.optimove.android.OptimoveConfig (Optimove Android SDK), not served here: the builder keeps the
// settings it is given; credentials are set later through Optimove.setCredentials.
package com.optimove.android;

import android.content.Context;

import com.optimove.android.optimobile.DeferredDeepLinkHandlerInterface;
import com.optimove.android.optimobile.UrlBuilder;

import java.util.Map;

public class OptimoveConfig {
    public enum Region { EU, US }

    public enum InAppConsentStrategy { AUTO_ENROLL, EXPLICIT_BY_USER }

    public static class FeatureSet {
        private boolean optimobile;
        private boolean optimove;

        public FeatureSet withOptimobile() {
            optimobile = true;
            return this;
        }

        public FeatureSet withOptimove() {
            optimove = true;
            return this;
        }
    }

    private final Region region;
    private final FeatureSet featureSet;
    private String deepLinkCname;
    private DeferredDeepLinkHandlerInterface deferredDeepLinkHandler;
    private InAppConsentStrategy inAppConsentStrategy;
    private int pushSmallIconId;
    private String apiKey;
    private String secretKey;
    private String optimoveToken;
    private String configFileName;
    private Map<UrlBuilder.Service, String> baseUrlMap;

    private OptimoveConfig(Builder builder) {
        region = builder.region;
        featureSet = builder.featureSet;
        deepLinkCname = builder.deepLinkCname;
        deferredDeepLinkHandler = builder.deferredDeepLinkHandler;
        inAppConsentStrategy = builder.inAppConsentStrategy;
        pushSmallIconId = builder.pushSmallIconId;
    }

    /**
     * Both keys take the whole optimobile credentials string as it is. The Optimove SDK instead
     * decodes that string and takes each key from its own field.
     */
    void setCredentials(String optimoveCredentials, String optimobileCredentials) {
        optimoveToken = optimoveCredentials;
        apiKey = optimobileCredentials;
        secretKey = optimobileCredentials;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getOptimoveToken() {
        return optimoveToken;
    }

    public String getConfigFileName() {
        return configFileName;
    }

    public Map<UrlBuilder.Service, String> getBaseUrlMap() {
        return baseUrlMap;
    }

    public DeferredDeepLinkHandlerInterface getDeferredDeepLinkHandler() {
        return deferredDeepLinkHandler;
    }

    public static class Builder {
        private final Region region;
        private final FeatureSet featureSet;
        private String deepLinkCname;
        private DeferredDeepLinkHandlerInterface deferredDeepLinkHandler;
        private InAppConsentStrategy inAppConsentStrategy;
        private int pushSmallIconId;

        public Builder(Region region, FeatureSet featureSet) {
            this.region = region;
            this.featureSet = featureSet;
        }

        public Builder enableDeepLinking(String cname, DeferredDeepLinkHandlerInterface handler) {
            deepLinkCname = cname;
            deferredDeepLinkHandler = handler;
            return this;
        }

        public Builder enableInAppMessaging(InAppConsentStrategy strategy) {
            inAppConsentStrategy = strategy;
            return this;
        }

        public Builder setPushSmallIconId(int id) {
            pushSmallIconId = id;
            return this;
        }

        public OptimoveConfig build() {
            return new OptimoveConfig(this);
        }
    }
}
