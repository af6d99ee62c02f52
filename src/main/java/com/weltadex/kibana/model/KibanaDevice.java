/*
 * Describes the device as Gson-serializable fields, where @SerializedName gives keys such as
 * "UUID" and "BASE_OS" that differ from the Java names. Instances come from the nested Builder,
 * whose build() passes all eight staged values to the constructor by position. Platform, version,
 * BASE_OS and the low-battery flag can still be changed afterwards through setters, and toString
 * renders every field except the battery flag.
 */
package com.weltadex.kibana.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KibanaDevice {
    @SerializedName("UUID")
    @Expose
    private String uuid;
    @SerializedName("model")
    @Expose
    private String model;
    @SerializedName("platform")
    @Expose
    private String platform;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("version")
    @Expose
    private String version;
    /**
     * A primitive, so it is serialized as a JSON true or false rather than as a string like the
     * other fields.
     */
    @SerializedName("isLowBattery")
    @Expose
    private boolean isLowBattery;

    @SerializedName("display")
    @Expose
    private String display;
    @SerializedName("BASE_OS")
    @Expose
    private String BASE_OS;

    /**
     * Seven String parameters are matched by position, so build() must keep this exact order;
     * swapping two of them still compiles.
     */
    public KibanaDevice(String uuid, String model, String platform, String type,
                         String version, boolean isLowBattery, String display, String base_os) {
        this.uuid = uuid;
        this.model = model;
        this.platform = platform;
        this.type = type;
        this.version = version;
        this.isLowBattery = isLowBattery;
        this.display = display;
        this.BASE_OS = base_os;
    }

    public String getBASE_OS() {
        return BASE_OS;
    }

    public String getModel() {
        return model;
    }

    public String getPlatform() {
        return platform;
    }

    public String getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Gson reads fields, not getters, so the JSON key stays "isLowBattery" whatever this method is
     * called.
     */
    public boolean isLowBattery() {
        return isLowBattery;
    }

    public void setBASE_OS(String BASE_OS) {
        this.BASE_OS = BASE_OS;
    }

    public void setLowBattery(boolean lowBattery) {
        isLowBattery = lowBattery;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Prints the class name, the identity hash in hex, and each String field, with "<null>" for
     * null values. For example:
     * com.weltadex.kibana.model.KibanaDevice@1b6d3586[uuid=<null>,model=m1,...,BASE_OS=x].
     * isLowBattery is not printed.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(KibanaDevice.class.getName())
                .append('@')
                .append(Integer.toHexString(System.identityHashCode(this)))
                .append('[');
        sb.append("uuid");
        sb.append('=');
        // A null field is written as "<null>" instead of the "null" that StringBuilder would
        // append.
        sb.append(((this.uuid == null)?"<null>":this.uuid));
        sb.append(',');
        sb.append("model");
        sb.append('=');
        sb.append(((this.model == null)?"<null>":this.model));
        sb.append(',');
        sb.append("platform");
        sb.append('=');
        sb.append(((this.platform == null)?"<null>":this.platform));
        sb.append(',');
        sb.append("type");
        sb.append('=');
        sb.append(((this.type == null)?"<null>":this.type));
        sb.append(',');
        sb.append("version");
        sb.append('=');
        sb.append(((this.version == null)?"<null>":this.version));
        sb.append(',');
        sb.append("display");
        sb.append('=');
        sb.append(((this.display == null)?"<null>":this.display));
        sb.append(',');
        sb.append("BASE_OS");
        sb.append('=');
        sb.append(((this.BASE_OS == null)?"<null>":this.BASE_OS));
        sb.append(',');
        // Every field adds a trailing ',', so the final comma is replaced with the closing ']'.
        if (sb.charAt((sb.length()- 1)) == ',') {
            sb.setCharAt((sb.length()- 1), ']');
        } else {
        sb.append(']');
        }
        return sb.toString();
    }

    public static class Builder {
        private String uuid;
        private String model;
        private String platform;
        private String type;
        private String version;
        /**
         * Defaults to false when setIsLowBattery is never called.
         */
        private boolean isLowBattery;
        private String display;
        private String BASE_OS;

        public KibanaDevice build() {
            // Each call makes a new KibanaDevice from the current values, and any field never set
            // arrives as null.
            return new KibanaDevice(this.uuid, this.model, this.platform, this.type, this.version, this.isLowBattery, this.display, this.BASE_OS);
        }

        public Builder setBASEOS(String base_os) {
            this.BASE_OS = base_os;
            return this;
        }

        public Builder setDisplay(String display) {
            this.display = display;
            return this;
        }

        public Builder setIsLowBattery(boolean isLowBattery) {
            this.isLowBattery = isLowBattery;
            return this;
        }

        public Builder setModel(String model) {
            this.model = model;
            return this;
        }

        public Builder setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setUuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }
    }
}
