/*
 * Records six string values, named for organic status, successful registration, bet placement,
 * user login, deposit and a non-organic payload, in an object created only through
 * AppsFlyerBuilder. Each chained builder method stages one value and returns the builder. build()
 * then passes the builder to the private constructor, which copies all six fields. The built
 * object has no setters, so its contents are fixed once built.
 */
package com.weltadex.kibana.model;

public class KibanaAppsFlyer {

    private String organic;
    private String handleSuccessfullRegistration;
    private String handleSuccessfullBetplacement;
    private String handleUserLogin;
    private String handleSuccessfullDeposit;
    private String nonOrganicPayLoad;

    /**
     * Reads the builder's private fields directly, which the enclosing class is allowed to do; any
     * value never staged is copied as null.
     */
    private KibanaAppsFlyer(AppsFlyerBuilder builder) {
        this.organic = builder.organic;
        this.handleSuccessfullRegistration = builder.handleSuccessfullRegistration;
        this.handleSuccessfullBetplacement = builder.handleSuccessfullBetplacement;
        this.handleUserLogin = builder.handleUserLogin;
        this.handleSuccessfullDeposit = builder.handleSuccessfullDeposit;
        this.nonOrganicPayLoad = builder.nonOrganicPayLoad;

    }

    public static class AppsFlyerBuilder {
        private String organic;
        private String handleSuccessfullRegistration;
        private String handleSuccessfullBetplacement;
        private String handleUserLogin;
        private String handleSuccessfullDeposit;
        private String nonOrganicPayLoad;

        public AppsFlyerBuilder() {
        }

        /**
         * Returns a new object on each call, so later builder changes do not alter instances
         * already built.
         */
        public KibanaAppsFlyer build() {
            return new KibanaAppsFlyer(this);
        }

        /**
         * Builder methods may be called in any order and repeated; the last value given wins.
         */
        public AppsFlyerBuilder handleSuccessfullBetplacement(String handleSuccessfullBetplacement) {
            this.handleSuccessfullBetplacement = handleSuccessfullBetplacement;
            return this;
        }

        public AppsFlyerBuilder handleSuccessfullDeposit(String handleSuccessfullDeposit) {
            this.handleSuccessfullDeposit = handleSuccessfullDeposit;
            return this;
        }

        public AppsFlyerBuilder handleSuccessfullRegistration(String handleSuccessfullRegistration) {
            this.handleSuccessfullRegistration = handleSuccessfullRegistration;
            return this;
        }

        public AppsFlyerBuilder handleUserLogin(String handleUserLogin) {
            this.handleUserLogin = handleUserLogin;
            return this;
        }

        public AppsFlyerBuilder nonOrganicPayLoad(String nonOrganicPayLoad) {
            this.nonOrganicPayLoad = nonOrganicPayLoad;
            return this;
        }

        public AppsFlyerBuilder organic(String organic) {
            this.organic = organic;
            return this;
        }
    }


}
