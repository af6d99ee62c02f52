/*
 * Carries one web view error (URL, code, message and description) and is built only through
 * WebViewErrBuilder, since the constructor is private. The builder collects values through chained
 * calls, and build copies them into a new object. Later builder changes therefore do not affect
 * objects already built. Code, message and URL have getters and setters, while the description can
 * only be set through the builder and shows in toString.
 */
package com.weltadex.kibana.model;

public class KibanaWebViewErrors {

    private String url;
    private String errorCode;
    private String errorMsg;
    private String errorDesc;

    /**
     * Copies each builder field once, and null values are copied as null.
     */
    private KibanaWebViewErrors(WebViewErrBuilder builder) {
        this.url = builder.url;
        this.errorCode = builder.errorCode;
        this.errorMsg = builder.errorMsg;
        this.errorDesc = builder.errorDesc;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getUrl() {
        return url;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as 'null', for example
        // errorCode='null'.
        return "KibanaWebViewErrors{" +
                "url='" + url + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", errorDesc='" + errorDesc + '\'' +
                '}';
    }

    public static class WebViewErrBuilder {
        private String url;
        private String errorCode;
        private String errorMsg;
        private String errorDesc;

        /**
         * Each call returns a new object holding the builder's current values.
         */
        public KibanaWebViewErrors build() {
            return new KibanaWebViewErrors(this);
        }

        public WebViewErrBuilder errorCode(String errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public WebViewErrBuilder errorDesc(String errorDesc) {
            this.errorDesc = errorDesc;
            return this;
        }

        public WebViewErrBuilder errorMsg(String errorMsg) {

            this.errorMsg = errorMsg;
            return this;
        }

        public WebViewErrBuilder url(String url) {
            this.url = url;
            return this;
        }

    }
}
