/*
 * Holds descriptive metadata about the running application as plain strings and serializes it with
 * Gson, where each field's @SerializedName fixes its JSON key and @Expose keeps it in the output
 * when Gson is set to require that annotation. Instances come from the nested Builder, whose
 * setters fill a mutable staging copy and whose build() passes all sixteen values by position to
 * the constructor. After construction, only the front-end ID, release type and web view info can
 * be changed; the other fields keep their build-time values.
 */
package com.weltadex.kibana.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KibanaApp {

    @SerializedName("brand")
    @Expose
    private String brand;
    @SerializedName("bundleId")
    @Expose
    private String bundleId;
    @SerializedName("channel")
    @Expose
    private String channel;
    @SerializedName("dbInfo")
    @Expose
    private String dbInfo;
    @SerializedName("flavour")
    @Expose
    private String flavour;
    @SerializedName("frontEndID")
    @Expose
    private String frontEndID;
    @SerializedName("indigoFrontEndID")
    @Expose
    private String indigoFrontEndID;
    @SerializedName("cnsSublabel")
    @Expose
    private String cnsSublabel;
    @SerializedName("unityBrandName")
    @Expose
    private String unityBrandName;
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("product")
    @Expose
    private String product;
    @SerializedName("version")
    @Expose
    private String version;
    @SerializedName("environment")
    @Expose
    private String environment;
    @SerializedName("versionCode")
    @Expose
    private String versionCode;
    @SerializedName("releaseType")
    @Expose
    private String releaseType;
    @SerializedName("webViewInfo")
    @Expose
    private String webViewInfo;

    /**
     * All sixteen parameters are Strings matched by position, so swapping two in a call still
     * compiles. Version, VersionCode and Environment come in that order here, unlike the field
     * declarations, and build() follows this parameter order.
     */
    public KibanaApp(String Brand, String BundleId, String Channel,
                      String DbInfo, String Flavour, String FrontEndID,
                      String IndigoFrontEndID, String CnsSublabel,
                      String UnityBrandName, String Label, String Product,
                      String Version, String VersionCode, String Environment,
                      String ReleaseType, String WebViewInfo) {
        this.brand = Brand;
        this.bundleId = BundleId;
        this.channel = Channel;
        this.dbInfo = DbInfo;
        this.flavour = Flavour;
        this.frontEndID = FrontEndID;
        this.indigoFrontEndID = IndigoFrontEndID;
        this.cnsSublabel = CnsSublabel;
        this.unityBrandName = UnityBrandName;
        this.label = Label;
        this.product = Product;
        this.version = Version;
        this.environment = Environment;
        this.versionCode = VersionCode;
        this.releaseType = ReleaseType;
        this.webViewInfo = WebViewInfo;

    }

    public String getBrand() {
        return brand;
    }

    public String getBundleId() {
        return bundleId;
    }

    public String getChannel() {
        return channel;
    }

    public String getDbInfo() {
        return dbInfo;
    }

    public String getEnvironment() {
        return environment;
    }

    public String getFlavour() {
        return flavour;
    }

    public String getFrontEndID() {
        return frontEndID;
    }


    public String getLabel() {
        return label;
    }

    public String getProduct() {
        return product;
    }

    public String getReleaseType() {
        return releaseType;
    }

    public String getVersion() {
        return version;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getWebViewInfo() {
        return webViewInfo;
    }

    /**
     * This and the next two setters are the only ways to change a built object, so only these
     * three fields may be filled or replaced after build().
     */
    public void setFrontEndID(String frontEndID) {
        this.frontEndID = frontEndID;
    }

    /**
     * Builder never assigns releaseType, so build() passes null for it and this setter is how it
     * gets a value.
     */
    public void setReleaseType(String releaseType) {
        this.releaseType = releaseType;
    }

    public void setWebViewInfo(String webViewInfo) {
        this.webViewInfo = webViewInfo;
    }

    /**
     * Each setter stores one value and returns this so calls can chain. build() may be called more
     * than once, each time creating a new KibanaApp from the current values, and any field never
     * set reaches the constructor as null.
     */
    public static class Builder {

        private String brand;
        private String bundleId;
        private String channel;
        private String dbInfo;
        private String flavour;
        private String frontEndID;
        private String environment;
        private String label;
        private String product;
        private String version;
        private String versionCode;
        private String releaseType;
        private String webViewInfo;
        private String indigoFrontEndId;
        private String cnsSublabel;
        private String unityBrandName;

        public KibanaApp build() {
            // Arguments follow the constructor's order: indigoFrontEndId, cnsSublabel and
            // unityBrandName come before label, and versionCode comes before environment.
            return new KibanaApp(brand, bundleId, channel, dbInfo, flavour, frontEndID, indigoFrontEndId,
                    cnsSublabel, unityBrandName, label, product, version, versionCode, environment, releaseType, webViewInfo);
        }

        public Builder setBrand(String brand) {
            this.brand = brand;
            return this;
        }

        public Builder setBundleId(String bundleId) {
            this.bundleId = bundleId;
            return this;
        }

        public Builder setCNSSublabel(String subLabel) {
            this.cnsSublabel = subLabel;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setDbInfo(String dbInfo) {
            this.dbInfo = dbInfo;
            return this;
        }

        public Builder setEnvironment(String environment) {
            this.environment = environment;
            return this;
        }

        /**
         * Rewrites two exact, case-sensitive names before storing: "prod" becomes "MIF" and
         * "prodMarket" becomes "PlayStore", while any other value, such as "staging", is stored
         * unchanged. A null argument throws NullPointerException, because a switch on a String
         * calls hashCode on it.
         */
        public Builder setFlavour(String flavour) {
            switch (flavour) {
                case "prod":
                    flavour = "MIF";
                    break;

                case "prodMarket":
                    flavour = "PlayStore";
                    break;
            }

            this.flavour = flavour;
            return this;
        }

        public Builder setFrontEndID(String frontEndID) {
            this.frontEndID = frontEndID;
            return this;
        }

        public Builder setIndigoFrontEndID(String indigoFrontEndId) {
            this.indigoFrontEndId = indigoFrontEndId;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setProduct(String product) {
            this.product = product;
            return this;
        }

        public Builder setUnityBrandName(String unityBrandName) {
            this.unityBrandName = unityBrandName;
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }

        public Builder setVersionCode(String versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public Builder setWebViewInfo(String webViewInfo) {
            this.webViewInfo = webViewInfo;
            return this;
        }

    }
}
