/*
 * Groups the launch, idle and status values for one analytics report together with a nested
 * click-action object. The Builder stages all seven values, and build() copies them straight into
 * the new event's private fields, which a nested class may access. appStatus and launchTime have
 * no setter on the event itself, so the Builder is the only way to set them; the other fields can
 * also be replaced later through the event's setters.
 */
package com.weltadex.kibana.model;

/**
 * Base object to hold analytics events to send to Kibana.
 */

public class KibanaAppAnalyticsEvent {

    private String appIdleTime;
    private String appLaunchState;
    private String appLaunchTime;
    private String appStatus;
    private KibanaClickActionEvent clickActions;
    private String launchTime;
    private String screenViews;

    public String getAppIdleTime() {
        return appIdleTime;
    }

    public String getAppLaunchState() {
        return appLaunchState;
    }

    public String getAppLaunchTime() {
        return appLaunchTime;
    }

    public String getAppStatus() {
        return appStatus;
    }

    public KibanaClickActionEvent getClickActions() {
        return clickActions;
    }

    public String getLaunchTime() {
        return launchTime;
    }

    public String getScreenViews() {
        return screenViews;
    }


    public void setAppIdleTime(String appIdleTime) {
        this.appIdleTime = appIdleTime;
    }

    public void setAppLaunchState(String appLaunchState) {
        this.appLaunchState = appLaunchState;
    }

    public void setAppLaunchTime(String appLaunchTime) {
        this.appLaunchTime = appLaunchTime;
    }

    /**
     * Stores the given object itself, so later edits to it are visible through getClickActions.
     */
    public void setClickActions(KibanaClickActionEvent clickAction) {
        this.clickActions = clickAction;
    }

    public void setScreenViews(String screenViews) {
        this.screenViews = screenViews;
    }

    public static class Builder {
        private String appIdleTime;
        private String appLaunchState;
        private String appLaunchTime;
        private String appStatus;
        private KibanaClickActionEvent clickActions;
        private String launchTime;
        private String screenViews;

        /**
         * Each call creates a fresh event from the Builder's current values, and unset fields stay
         * null. The click-action object is assigned, not copied, so the built event and the
         * Builder share it.
         */
        public KibanaAppAnalyticsEvent build() {
            KibanaAppAnalyticsEvent kibanaAppAnalyticsEvent = new KibanaAppAnalyticsEvent();
            kibanaAppAnalyticsEvent.clickActions = this.clickActions;
            kibanaAppAnalyticsEvent.screenViews = this.screenViews;
            kibanaAppAnalyticsEvent.appStatus = this.appStatus;
            kibanaAppAnalyticsEvent.launchTime = this.launchTime;
            kibanaAppAnalyticsEvent.appIdleTime = this.appIdleTime;
            kibanaAppAnalyticsEvent.appLaunchState = this.appLaunchState;
            kibanaAppAnalyticsEvent.appLaunchTime = this.appLaunchTime;
            return kibanaAppAnalyticsEvent;
        }

        public Builder setAppIdleTime(String appIdleTime) {
            this.appIdleTime = appIdleTime;
            return this;
        }

        /**
         * Despite "Status" in its name, this fills appLaunchState, which the event exposes through
         * getAppLaunchState.
         */
        public Builder setAppLaunchStatus(String appLaunchStatus) {
            this.appLaunchState = appLaunchStatus;
            return this;
        }

        public Builder setAppLaunchTime(String appLaunchTime) {
            this.appLaunchTime = appLaunchTime;
            return this;
        }

        public Builder setAppStatus(String appStatus) {
            this.appStatus = appStatus;
            return this;
        }

        public Builder setClickActions(KibanaClickActionEvent clickActions) {
            this.clickActions = clickActions;
            return this;
        }

        public Builder setLaunchTime(String launchTime) {
            this.launchTime = launchTime;
            return this;
        }

        public Builder setScreenViews(String screenViews) {
            this.screenViews = screenViews;
            return this;
        }
    }
}
