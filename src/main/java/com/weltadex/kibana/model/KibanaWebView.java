/*
 * Describes the web view in use (version, errors and agent string) under the Gson keys
 * "webViewVersion", "webViewErrors" and "webViewAgent". An object comes either from getInstance,
 * which lazily makes one shared object, or from the nested Builder, which makes a fresh object on
 * each call to build.
 */
package com.weltadex.kibana.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KibanaWebView {

    private static KibanaWebView instance = null;

    public static KibanaWebView getInstance() {
        if (instance == null) {
            instance = new KibanaWebView();
        }
        return instance;
    }

    @Expose
    @SerializedName("webViewVersion")
    private String webViewVersion;


    @Expose
    @SerializedName("webViewErrors")
    private KibanaWebViewErrors mWebViewErrors;

    @Expose
    @SerializedName("webViewAgent")
    private String mWebViewAgent;


    /**
     * Reads webViewVersion despite the method's name, and setWebViewInfo writes that same field.
     */
    public String getWebViewInfo() {
        return webViewVersion;
    }

    public void setWebViewInfo(String webViewInfo) {
        this.webViewVersion = webViewInfo;
    }

    @Override
    public String toString() {
        return "KibanaWebView{" +
                "webViewVersion='" + webViewVersion + '\'' +
                ", mWebViewErrors=" + mWebViewErrors +
                '\'' + ", mWebViewAgent=" + mWebViewAgent +
                "}";
    }

    public static class Builder {

        private String mWebViewVersion;

        private KibanaWebViewErrors mWebViewErrors;

        /**
         * Sets only the version and errors, so the agent field keeps its default of null. Objects
         * made here are separate from the shared getInstance object.
         */
        public KibanaWebView build() {
            KibanaWebView mKibanaWebView = new KibanaWebView();
            mKibanaWebView.mWebViewErrors = mWebViewErrors;
            mKibanaWebView.webViewVersion = mWebViewVersion;
            return mKibanaWebView;
        }

        public Builder setWebViewErrors(KibanaWebViewErrors mWebViewErrors) {
            this.mWebViewErrors = mWebViewErrors;
            return this;
        }

        public Builder setWebViewVersion(String mWebViewVersion) {
            this.mWebViewVersion = mWebViewVersion;
            return this;
        }

    }

}
