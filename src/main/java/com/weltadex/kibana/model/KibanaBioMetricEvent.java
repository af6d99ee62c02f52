/*
 * Holds the outcome of a biometric login as strings: the enable flag, authentication status, error
 * code, support, logged-in state and a touch-ID flag. Callers either fill the lazily created
 * shared object from getInstance through setters, or make a separate object with the four-argument
 * constructor. The two paths never share state.
 */
package com.weltadex.kibana.model;

public class KibanaBioMetricEvent {

    private static KibanaBioMetricEvent instance;
    private String authenticationStatus;
    private String enable;
    private String errorCode;
    private String isBioMetricSupported;
    private String isLoggedIn;
    private String isTouchID;

    private KibanaBioMetricEvent() {
    }

    /**
     * Sets four of the six fields; errorCode and isTouchID stay null until their setters run.
     * Instances made here are separate from the shared one.
     */
    public KibanaBioMetricEvent(String enable, String authenticationStatus, String isLoggedIn, String isBioMetricSupported) {
        this.enable = enable;
        this.authenticationStatus = authenticationStatus;
        this.isLoggedIn = isLoggedIn;
        this.isBioMetricSupported = isBioMetricSupported;
    }

    /**
     * The first call creates an object with all fields null, and later calls return that same
     * object, so values set on it persist across callers.
     */
    public static KibanaBioMetricEvent getInstance() {
        if (instance == null) {
            instance = new KibanaBioMetricEvent();
        }
        return instance;
    }

    public String getAuthenticationStatus() {
        return authenticationStatus;
    }

    public String getEnable() {
        return enable;
    }

    /**
     * Reads the errorCode field, which setError writes.
     */
    public String getError() {
        return errorCode;
    }

    public String getIsBioMetricSupported() {
        return isBioMetricSupported;
    }

    public String getIsLoggedIn() {
        return isLoggedIn;
    }

    public String getIsTouchId() {
        return isTouchID;
    }

    public void setAuthenticationStatus(String authenticationStatus) {
        this.authenticationStatus = authenticationStatus;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public void setError(String error) {
        this.errorCode = error;
    }

    public void setIsBioMetricSupported(String isBioMetricSupported) {
        this.isBioMetricSupported = isBioMetricSupported;
    }

    public void setIsLoggedIn(String isLoggedIn) {
        this.isLoggedIn = isLoggedIn;
    }

    public void setIsTouchID(String isTouchID) {
        this.isTouchID = isTouchID;
    }


}
