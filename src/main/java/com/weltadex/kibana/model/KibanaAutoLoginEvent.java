/*
 * Holds an auto-login enable flag and a logged-in state as strings, reachable two ways.
 * getInstance returns one lazily created shared object whose fields start as null, while the
 * public constructor makes separate instances that are not the shared one.
 */
package com.weltadex.kibana.model;

public class KibanaAutoLoginEvent {

    private static KibanaAutoLoginEvent instance;
    private String enable;
    private String isLoggedIn;

    private KibanaAutoLoginEvent() {
    }

    public KibanaAutoLoginEvent(String enable, String isLoggedIn) {
        this.enable = enable;
        this.isLoggedIn = isLoggedIn;
    }

    /**
     * The object is created on the first call, and values set on it stay visible to every later
     * caller.
     */
    public static KibanaAutoLoginEvent getInstance() {
        if (instance == null) {
            instance = new KibanaAutoLoginEvent();
        }
        return instance;
    }

    public String getEnable() {
        return enable;
    }

    public String getIsLoggedIn() {
        return isLoggedIn;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public void setIsLoggedIn(String isLoggedIn) {
        this.isLoggedIn = isLoggedIn;
    }

}
