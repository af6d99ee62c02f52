/*
 * Gson model for one log entry: timestamp, session id, SDK version, device fingerprint, event
 * details and user name, each tied to a fixed JSON key. Every field carries @Expose, so all six
 * stay in the output even when Gson excludes fields without it. The three-argument constructor
 * fills version, fingerprint and event, while date, session id and user name are set afterwards
 * through setters.
 */
package com.weltadex.kibana;

import com.weltadex.kibana.model.KibanaDeviceFingerPrint;
import com.weltadex.kibana.model.KibanaEventDetails;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KibanaMessage {
  @SerializedName("date")
  @Expose
  private String date;
  @SerializedName("appSessionId")
  @Expose
  private String appSessionId;
  /**
   * The JSON key differs from the field name; renaming the key changes the wire format, but
   * renaming the field does not.
   */
  @SerializedName("kibana_sdkVersion")
  @Expose private String sdkVersion;
  @SerializedName("deviceFingerPrint")
  @Expose private KibanaDeviceFingerPrint deviceFingerPrint;
  @SerializedName("eventDetails")
  @Expose private KibanaEventDetails kibanaEventDetails;
  @SerializedName("userName")
  @Expose private String userName;

  /**
   * Gson uses this no-argument constructor to create instances when reading JSON.
   */
  public KibanaMessage() {

}
/**
 * Date, session id and user name stay null here until their setters run, and Gson writes nothing
 * for null fields by default.
 */
public KibanaMessage(String sdkVersion,
      KibanaDeviceFingerPrint deviceFingerPrint, KibanaEventDetails kibanaEventDetails) {
    this.sdkVersion = sdkVersion;

    this.deviceFingerPrint = deviceFingerPrint;
    this.kibanaEventDetails = kibanaEventDetails;
  }

  public String getAppSessionId() {
    return appSessionId;
  }

  public String getDate() {
    return date;
  }

  public KibanaDeviceFingerPrint getDeviceFingerPrint() {
    return deviceFingerPrint;
  }

  public KibanaEventDetails getKibanaEventDetails() {
    return kibanaEventDetails;
  }

  public String getSdkVersion() {
    return sdkVersion;
  }

  public String getUserName() {
    return userName;
}

  public void setAppSessionId(String appSessionId) {
    this.appSessionId = appSessionId;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public void setDeviceFingerPrint(KibanaDeviceFingerPrint deviceFingerPrint) {
    this.deviceFingerPrint = deviceFingerPrint;
  }

  public void setKibanaEventDetails(KibanaEventDetails kibanaEventDetails) {
    this.kibanaEventDetails = kibanaEventDetails;
  }

  public void setSdkVersion(String sdkVersion) {
    this.sdkVersion = sdkVersion;
  }


  public void setUserName(String userName) {
    this.userName = userName;
  }

  /**
   * userName does not appear in this text form, and the session id is labelled "sessionId" rather
   * than its JSON key.
   */
  @Override public String toString() {
    return "KibanaMessage{"
        + "date="
        + date
        + ", sdkVersion='"
        + sdkVersion
        + '\''
        + ", deviceFingerPrint="
        + deviceFingerPrint
        + ", kibanaEventDetails="
        + kibanaEventDetails
        + ", sessionId="+appSessionId +
        "}";
  }
}
