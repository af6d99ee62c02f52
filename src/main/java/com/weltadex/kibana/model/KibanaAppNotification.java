/*
 * Keeps one shared, lazily created notification record whose four string fields callers fill
 * through setters; the values stay on that shared object until they are overwritten.
 */
package com.weltadex.kibana.model;

public class KibanaAppNotification {

    private static KibanaAppNotification instance;
    private String inAPP;
    private String message;
    private String opened;
    private String type;

    private KibanaAppNotification() {
    }

    /**
     * The first call creates the object and every later call returns that same one, so values set
     * by one caller are seen by all the others.
     */
    public static KibanaAppNotification getInstance() {
        if (instance == null) {
            instance = new KibanaAppNotification();
        }
        return instance;
    }

    public String getInAPP() {
        return inAPP;
    }

    public String getMessage() {
        return message;
    }

    public String getOpened() {
        return opened;
    }

    public String getType() {
        return type;
    }

    public void setInAPP(String inAPP) {
        this.inAPP = inAPP;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Writes the opened field, which getOpened reads back.
     */
    public void setOpen(String open) {
        this.opened = open;
    }

    public void setType(String type) {
        this.type = type;
    }


}
