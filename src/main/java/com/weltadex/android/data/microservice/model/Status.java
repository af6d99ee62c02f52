/*
 * Holds a raw status code and display flag and reports them with defaults: a null or empty status
 * reads as "A", and a null or empty display flag reads as "Y". Subclasses can read the protected
 * fields directly, and the setters or setLiveStatus replace them in place.
 */
package com.weltadex.android.data.microservice.model;

import io.reactivex.rxjava3.annotations.NonNull;

public abstract class Status {
    private static final String STATUS_CODE_DISPLAYED="Y";
    private static final String STATUS_CODE_SUSPENDED="S";
    private static final String STATUS_CODE_ACTIVE="A";
    protected String status;
    protected String displayed;

    public Status(String status, String displayed) {
        this.status = status;
        this.displayed = displayed;

    }

    public String getDisplayed() {
        return (displayed == null || displayed.isEmpty()) ?"Y" : displayed;
    }

    public String getStatus() {
        return (status != null && !status.isEmpty()) ? status : "A";
    }

    public boolean isDisplayed() {
        return this.displayed==null||this.displayed.isEmpty()||this.displayed.equals("Y");
    }

    public boolean isSuspended()
    {
        // Checks the raw field, so a null status, which getStatus reports as "A", is not
        // suspended.
        return "S".equals(status);
    }


    public void setDisplayed(String displayed) {
        this.displayed = displayed;
    }

    public void setLiveStatus(@NonNull String status, @NonNull String displayed) {
        this.status = status;
        this.displayed = displayed;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
