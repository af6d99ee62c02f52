/*
 * Wraps a single analytics payload under a JSON key that names its kind, such as "apiDetails",
 * "login" or "pullToRefresh". Each constructor takes one payload type and fills only the matching
 * field, leaving the rest null. With Gson's default settings null fields are left out, so the
 * serialized object carries just that one key. No setters exist, so the kind is fixed at
 * construction.
 */
package com.weltadex.kibana.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KibanaEventDetails {

    @Expose
    @SerializedName("apiDetails")
    private KibanaApiCallEvent mKibanaApiCallEvent;

    @Expose
    @SerializedName("appAnalytics")
    private KibanaAppAnalyticsEvent mKibanaAppAnalyticsEvent;

    @SerializedName("login")
    private KibanaLoginEvent mloginEvent;


    @Expose
    @SerializedName("ccbEvents")
    private KibanaCCBEvent mKibanaCCBEvent;

    /**
     * The key "webViewInfo" carries a KibanaWebView, while the key "WebView" below carries a
     * PullRefreshWebview. The two keys differ in both case and content type.
     */
    @Expose
    @SerializedName("webViewInfo")
    private KibanaWebView mKibanaWebView;


    @Expose
    @SerializedName("WebView")
    private PullRefreshWebview mPullRefreshWebview;

    @Expose
    @SerializedName("notifications")
    private KibanaAppNotification kibanaAppNotification;

    @Expose
    @SerializedName("permissions")
    private KibanaAppPermission kibanaAppPermission;

    @Expose
    @SerializedName("appsflyer")
    private KibanaAppsFlyer kibanaAppsFlyer;

    @Expose
    @SerializedName("bioMetric")
    private KibanaBioMetricEvent mKibanaBioMetricEvent;

    @Expose
    @SerializedName("autoLogin")
    private KibanaAutoLoginEvent mKibanaAutoLoginEvent;

    @Expose
    @SerializedName("nativeStream")
    private KibanaNativeStream mKibanaNativeStream;

    @Expose
    @SerializedName("pullToRefresh")
    private KibanaPullToRefreshEvent mKibanaPullToRefreshEvent;

    /**
     * The constructor is chosen by the static type of the argument. A bare null matches several
     * overloads and does not compile, so cast it to select one.
     */
    public KibanaEventDetails(KibanaAppAnalyticsEvent mKibanaAppAnalyticsEvent) {
        this.mKibanaAppAnalyticsEvent = mKibanaAppAnalyticsEvent;
    }

    public KibanaEventDetails(KibanaLoginEvent mloginEvent) {
        this.mloginEvent = mloginEvent;
    }

    public KibanaEventDetails(KibanaApiCallEvent mKibanaApiCallEvent) {
        this.mKibanaApiCallEvent = mKibanaApiCallEvent;
    }

    public KibanaEventDetails(KibanaCCBEvent mKibanaCCBEvent) {
        this.mKibanaCCBEvent = mKibanaCCBEvent;
    }


    public KibanaEventDetails(KibanaWebView mKibanaWebView) {
        this.mKibanaWebView = mKibanaWebView;
    }

    public KibanaEventDetails(PullRefreshWebview mPullRefreshWebview) {
        this.mPullRefreshWebview = mPullRefreshWebview;
    }

    public KibanaEventDetails(KibanaAppNotification kibanaAppNotification) {
        this.kibanaAppNotification = kibanaAppNotification;
    }

    public KibanaEventDetails(KibanaAppPermission kibanaAppPermission) {
        this.kibanaAppPermission = kibanaAppPermission;
    }

    /**
     * The parameter has an m prefix, but its value is stored in kibanaAppsFlyer, which serializes
     * under "appsflyer".
     */
    public KibanaEventDetails(KibanaAppsFlyer mKibanaAppsFlyer) {
        this.kibanaAppsFlyer = mKibanaAppsFlyer;
    }

    public KibanaEventDetails(KibanaBioMetricEvent mKibanaBioMetricEvent) {
        this.mKibanaBioMetricEvent = mKibanaBioMetricEvent;
    }

    public KibanaEventDetails(KibanaAutoLoginEvent mKibanaAutoLoginEvent) {
        this.mKibanaAutoLoginEvent = mKibanaAutoLoginEvent;
    }

    public KibanaEventDetails(KibanaNativeStream mKibanaNativeStream) {
        this.mKibanaNativeStream = mKibanaNativeStream;
    }

    public KibanaEventDetails(KibanaPullToRefreshEvent mKibanaPullToRefreshEvent) {
        this.mKibanaPullToRefreshEvent = mKibanaPullToRefreshEvent;
    }

}
