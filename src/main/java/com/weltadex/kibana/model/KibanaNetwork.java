/*
 * Describes the device's network context (channel, IP, VPN flag, provider, state, country and
 * coordinates) for Gson under the keys given in @SerializedName. Objects come from the
 * seven-argument constructor or from the nested Builder, whose build passes its collected values
 * to that constructor. No getters are defined for channel, deviceIP, isp or the VPN flag, and no
 * setters for channel, isp or the VPN flag. toString lists every field after an identity hash and
 * replaces null strings with "<null>".
 */
package com.weltadex.kibana.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KibanaNetwork {

    @Expose
    @SerializedName("channel")
    private String channel;

    @Expose
    @SerializedName("deviceIP")
    private String deviceIP;

    /**
     * This is a primitive boolean, so it defaults to false and is always written, never left out
     * as null.
     */
    @Expose
    @SerializedName("isVPNConnected")
    private boolean isVPNConnected;

    @Expose
    @SerializedName("isp")
    private String isp;

    @Expose
    @SerializedName("state")
    private String state;

    @Expose
    @SerializedName("country")
    private String country;

    /**
     * Coordinates are held as one string; no format is parsed or checked here.
     */
    @Expose
    @SerializedName("coordinates")
    private String coordinates;

    /**
     * Argument order matters. state, country and coordinates are all Strings, so swapping them
     * compiles without error and stores the values under the wrong keys.
     */
    public KibanaNetwork(String channel, String deviceIP, boolean isVPNConnected, String isp, String state, String country, String coordinates) {
        this.channel = channel;
        this.deviceIP = deviceIP;
        this.isVPNConnected = isVPNConnected;
        this.isp = isp;
        this.state = state;
        this.country = country;
        this.coordinates = coordinates;
    }

    public String getCoordinates() {
        return coordinates;
    }

    public String getCountry() {
        return country;
    }

    public String getState() {
        return state;
    }

    public void setCoordinates(String coordinates) {
        this.coordinates = coordinates;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDeviceIP(String deviceIP) {
        this.deviceIP = deviceIP;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Produces text such as
     * com.weltadex.kibana.model.KibanaNetwork@1b6d3586[channel=a,deviceIP=<null>,isVPNConnected=false,...,coordinates=<null>].
     * It uses the identity hash, so the result does not depend on any hashCode override.
     */
    @Override
    public String toString() {

        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(KibanaNetwork.class.getName());
        stringBuilder.append('@');
        stringBuilder.append(Integer.toHexString(System.identityHashCode(this)));
        stringBuilder.append('[');
        stringBuilder.append("channel");
        stringBuilder.append('=');
        stringBuilder.append(((this.channel == null) ? "<null>" : this.channel));
        stringBuilder.append(',');

        stringBuilder.append("deviceIP");
        stringBuilder.append('=');
        stringBuilder.append(((this.deviceIP == null) ? "<null>" : this.deviceIP));
        stringBuilder.append(',');

        stringBuilder.append("isVPNConnected");
        stringBuilder.append('=');
        stringBuilder.append(this.isVPNConnected);
        stringBuilder.append(',');

        stringBuilder.append("isp");
        stringBuilder.append('=');
        stringBuilder.append(((this.isp == null) ? "<null>" : this.isp));
        stringBuilder.append(',');

        stringBuilder.append("state");
        stringBuilder.append('=');
        stringBuilder.append(((this.state == null) ? "<null>" : this.state));
        stringBuilder.append(',');

        stringBuilder.append("country");
        stringBuilder.append('=');
        stringBuilder.append(((this.country == null) ? "<null>" : this.country));
        stringBuilder.append(',');

        stringBuilder.append("coordinates");
        stringBuilder.append('=');
        stringBuilder.append(((this.coordinates == null) ? "<null>" : this.coordinates));
        stringBuilder.append(',');

        // Every field above appends a trailing comma, so this step replaces that last comma with
        // the closing bracket instead of adding one after it.
        if (stringBuilder.charAt((stringBuilder.length() - 1)) == ',') {
            stringBuilder.setCharAt((stringBuilder.length() - 1), ']');
        } else {
            stringBuilder.append(']');
        }

        return stringBuilder.toString();
    }

    /**
     * Unset strings stay null, and the VPN flag stays false until setVPNConnected is called. Each
     * call to build creates a new KibanaNetwork.
     */
    public static class Builder {

        private String channel;
        private String deviceIP;
        private String isp;
        private String state;
        private String coordinates;
        private String country;
        private boolean isVPNConnected;

        public KibanaNetwork build() {
            // Values are passed in constructor order, which differs from the field declaration
            // order here; check both if either changes.
            return new KibanaNetwork(this.channel, this.deviceIP, this.isVPNConnected, this.isp, this.state, this.country, this.coordinates);
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setCoordinates(String coordinates) {
            this.coordinates = coordinates;
            return this;
        }

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        public Builder setDeviceIP(String deviceIP) {
            this.deviceIP = deviceIP;
            return this;
        }

        /**
         * This setter is named setISP with capitals, although it fills the field isp.
         */
        public Builder setISP(String isp) {
            this.isp = isp;
            return this;
        }

        public Builder setState(String state) {
            this.state = state;
            return this;
        }

        public Builder setVPNConnected(boolean VPNConnected) {
            isVPNConnected = VPNConnected;
            return this;
        }
    }


}
