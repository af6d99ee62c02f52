/*
 * Adds a rating to the app analytics event. Objects are built through the nested Builder, which
 * sets the inherited screen view and click action fields plus the rating. The rating has no getter
 * or setter here, so it stays fixed once build returns.
 */
package com.weltadex.kibana.model;

public class KibanaNewRTAFeedBackEvent extends KibanaAppAnalyticsEvent {
    private String rating;

    public static class Builder {
        private KibanaClickActionEvent clickActions;
        private String rating;
        private String screenViews;

        public KibanaNewRTAFeedBackEvent build() {
            KibanaNewRTAFeedBackEvent kibanaNewRTAFeedBackEvent = new KibanaNewRTAFeedBackEvent();
            kibanaNewRTAFeedBackEvent.setScreenViews(this.screenViews);
            kibanaNewRTAFeedBackEvent.setClickActions(this.clickActions);
            // The rating is assigned directly because a nested class can reach the enclosing
            // class's private field. The other two values go through inherited setters.
            kibanaNewRTAFeedBackEvent.rating = this.rating;
            return kibanaNewRTAFeedBackEvent;
        }

        public Builder setClickActions(KibanaClickActionEvent kibanaClickActionEvent) {
            this.clickActions = kibanaClickActionEvent;
            return this;
        }

        public Builder setRating(String rating) {
            this.rating = rating;
            return this;
        }

        public Builder setScreenViews(String screenViews) {
            this.screenViews = screenViews;
            return this;
        }

    }

}
