/*
 * Records one pull-to-refresh observation as strings: the app state, whether the page was empty,
 * whether a refresh was pulled, and the URL. Objects come either from the public four-argument
 * constructor or from getInstance, which lazily creates one shared object whose fields start as
 * null.
 */
package com.weltadex.kibana.model;

public class KibanaPullToRefreshEvent {

    /**
     * These flags are strings, not booleans, so whatever text callers pass, such as "true", is
     * kept unchanged.
     */
    private String isEmptyWebPage;
    private String didPullToRefresh;
    private String appState;
    private String url;
    private static KibanaPullToRefreshEvent instance = null;

    private KibanaPullToRefreshEvent() {
    }

    /**
     * Arguments are taken as appState, isEmptyWebPage, didPullToRefresh, then url. All four are
     * Strings, so a mix-up still compiles.
     */
    public KibanaPullToRefreshEvent(String appState, String isEmptyWebPage, String didPullToRefresh, String url) {
        this.appState = appState;
        this.isEmptyWebPage = isEmptyWebPage;
        this.didPullToRefresh = didPullToRefresh;
        this.url = url;
    }

    /**
     * Returns the same shared object on every call. It is separate from any object made with the
     * public constructor.
     */
    public static KibanaPullToRefreshEvent getInstance() {
        if (instance == null) {
            instance = new KibanaPullToRefreshEvent();
        }
        return instance;
    }

    public String getAppState() {
        return appState;
    }

    public String getDidPullToRefresh() {
        return didPullToRefresh;
    }

    public String getIsEmptyWebPage() {
        return isEmptyWebPage;
    }

    public String getUrl() {
        return url;
    }

    public void setAppState(String appState) {
        this.appState = appState;
    }

    public void setDidPullToRefresh(String didPullToRefresh) {
        this.didPullToRefresh = didPullToRefresh;
    }

    public void setIsEmptyWebPage(String isEmptyWebPage) {
        this.isEmptyWebPage = isEmptyWebPage;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
