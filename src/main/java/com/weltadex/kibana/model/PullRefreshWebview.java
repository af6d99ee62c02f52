/*
 * Holds a URL, type and host string that Gson writes under "url", "type" and "host". Objects come
 * either from getInstance, a lazily created shared object, or from Builder.build, which takes all
 * three values as arguments and returns a new object on each call.
 */
package com.weltadex.kibana.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PullRefreshWebview {

    @Expose
    @SerializedName("url")
    private String url;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("host")
    private String host;

    /**
     * The shared object, created by getInstance on its first call and returned again afterwards.
     */
    private static PullRefreshWebview instance = null;

    public static PullRefreshWebview getInstance() {
        if (instance == null) {
            instance = new PullRefreshWebview();
        }
        return instance;
    }

    @Override
    public String toString() {
        return "PullRefreshWebView{" +
                "url='" + url + '\'' +
                ", type=" + type +
                "', host=" + host +
                '}';
    }

    public static class Builder {

        private String murl;
        private String mtype;
        private String mhost;

        /**
         * All three values come straight from the arguments. For example, build("u", "t", "h")
         * gives url "u", type "t" and host "h".
         */
        public PullRefreshWebview build(String url, String type, String host) {
            PullRefreshWebview mPullRefreshWebview = new PullRefreshWebview();
            mPullRefreshWebview.url = url;
            mPullRefreshWebview.type = type;
            mPullRefreshWebview.host = host;
            return mPullRefreshWebview;
        }

    }


}
