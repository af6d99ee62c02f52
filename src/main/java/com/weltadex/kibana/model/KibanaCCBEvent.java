/*
 * Pairs an event name with a params string; both are set in one builder call and copied into a new
 * object by build().
 */
package com.weltadex.kibana.model;

public class KibanaCCBEvent {

    private String eventName;
    private String params;

    private KibanaCCBEvent(CCBBuilder builder) {
        this.eventName = builder.eventName;
        this.params = builder.params;
    }

    public static class CCBBuilder {
        private String eventName;
        private String params;

        public CCBBuilder() {
        }

        public KibanaCCBEvent build() {
            return new KibanaCCBEvent(this);
        }

        /**
         * Sets both values at once, so calling it again replaces the name and the params together.
         */
        public CCBBuilder eventName(String eventName, String params) {
            this.eventName = eventName;
            this.params = params;
            return this;
        }
    }

}
