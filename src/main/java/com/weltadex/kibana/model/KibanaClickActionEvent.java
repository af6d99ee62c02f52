/*
 * Holds the feature, user action and event data of one click as strings, filled through setters
 * and carried inside KibanaAppAnalyticsEvent as its click actions.
 */
package com.weltadex.kibana.model;

/**
 * Base object to hold click actions events to send to Kibana.
 */

public class KibanaClickActionEvent {

    private String EventData;

    private String feature;
    private String userAction;

    public String getEventData() {
        return EventData;
    }

    public String getFeature() {
        return feature;
    }

    public String getUserAction() {
        return userAction;
    }

    /**
     * The field name differs from the parameter name, so the assignment needs no this qualifier.
     */
    public void setEventData(String eventData) {
        EventData = eventData;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public void setUserAction(String userAction) {
        this.userAction = userAction;
    }


}
