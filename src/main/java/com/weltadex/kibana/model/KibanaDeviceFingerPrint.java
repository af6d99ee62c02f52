/*
 * Holds one device snapshot made of four parts (app, device, network and web view) that Gson
 * writes as an object with the keys "app", "device", "network" and "webViewInfo". Callers can pass
 * all four parts to the constructor, set them one at a time with the setters, or chain the nested
 * Builder and call build. Each part is kept as a reference to the caller's object, so later
 * changes to a passed KibanaNetwork or other part also show in this snapshot.
 */
package com.weltadex.kibana.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KibanaDeviceFingerPrint {

    @Expose
    @SerializedName("app")
    private KibanaApp app;

    @Expose
    @SerializedName("device")
    private KibanaDevice device;

    @Expose
    @SerializedName("network")
    private KibanaNetwork network;

    /**
     * The Java field name differs from its JSON key; Gson writes this field as "webViewInfo".
     */
    @Expose
    @SerializedName("webViewInfo")
    private KibanaWebView kibanaWebView;

    /**
     * Any argument may be null, and no check is made here.
     */
    public KibanaDeviceFingerPrint(KibanaApp app, KibanaDevice device, KibanaNetwork network, KibanaWebView kibanaWebView) {
        this.app = app;
        this.device = device;
        this.network = network;
        this.kibanaWebView = kibanaWebView;
    }


    public KibanaApp getApp() {
        return app;
    }

    public KibanaDevice getDevice() {
        return device;
    }

    public KibanaWebView getKibanaWebView() {
        return kibanaWebView;
    }

    public KibanaNetwork getNetwork() {
        return network;
    }

    public void setApp(KibanaApp app) {
        this.app = app;
    }

    public void setDevice(KibanaDevice device) {
        this.device = device;
    }

    public void setKibanaWebView(KibanaWebView kibanaWebView) {
        this.kibanaWebView = kibanaWebView;
    }

    public void setNetwork(KibanaNetwork network) {
        this.network = network;
    }


    /**
     * The text is built from each part's own toString, so a null part prints as "null".
     */
    @Override
    public String toString() {
        return "KibanaDeviceFingerPrint{" +
                "app=" + app +
                ", device=" + device +
                ", network=" + network +
                ", kibanaWebView=" + kibanaWebView +
                '}';
    }

    /**
     * Collects parts before build. Each setter returns this so that calls can be chained. build
     * may be called more than once, and each call makes a new object from the current values.
     */
    public static class Builder {

        private KibanaApp app;
        private KibanaDevice device;
        private KibanaNetwork network;
        private KibanaWebView kibanaWebView;

        /**
         * The builder holds no web view value, so the object built here has a null web view;
         * attach one afterwards with setKibanaWebView.
         */
        public KibanaDeviceFingerPrint build() {
            return new KibanaDeviceFingerPrint(this.app, this.device, this.network, this.kibanaWebView);
        }

        public Builder setApp(KibanaApp app) {
            this.app = app;
            return this;
        }

        public Builder setDevice(KibanaDevice device) {
            this.device = device;
            return this;
        }

        public Builder setNetwork(KibanaNetwork network) {
            this.network = network;
            return this;
        }

    }
}
