/*
 * Shared string labels and one buffer size, declared in an interface so that each field is
 * implicitly public, static and final. As compile-time constants, their values are copied into the
 * classes that use them, so changing one requires those classes to be recompiled.
 */
package com.weltadex.kibana.model;

public interface KibanaConstants {

    String MANUAL_LOGIN = "manual";
    String AUTO_LOGIN = "autologin";
    String BIOMETRIC_LOGIN = "biometric";
    String ERROR_LOCKOUT = "BIOMETRIC_LOCKOUT";
    String CAMERA_ENABLED = "CameraEnable";
    String CAMERA_DISABLED = "CameraDenied";
    String LOCATION_ENABLED = "LocationEnable";
    String LOCATION_DISABLED = "LocationDenied";
    String GPS_ENABLED = "GpsEnabled";
    String GPS_DISABLED = "GpsDisabled";
    String PN_ENABLED = "PNEnabled";
    String PN_DISABLED = "PNDisabled";
    String APP_BACKGROUND_LAUNCH = "BackgroundAndRelaunch";
    String APP_KILL_LAUNCH = "KillAndRelaunch";
    /**
     * The notification type values differ in case ("iol" against upper-case names), so comparisons
     * against them must match exactly.
     */
    String NOTIFICATION_TYPE_IOL = "iol";
    String NOTIFICATION_TYPE_INDIGO = "INDIGO";
    String NOTIFICATION_TYPE_CNS = "CNS";
    String NOTIFICATION_TYPE_OPTIMOVE = "OPTIMOVE";
    String PTR = "PTR";
    String NO_PTR = "No PTR";
    String BLANK_BEFORE_PTR = "Blank Before PTR";
    String BLANK_AFTER_PTR = "Blank After PTR";
    String BLANK_B_W_NAV = "Blank b/w nav";
    String NO_BLANK = "No Blank";
    String Foreground = "Foreground";
    String BackgroundToForeground = "BackgroundToForeground";

    /**
     * Success and failure are the strings "true" and "false", not booleans, which matches the
     * String-typed fields in the model classes.
     */
    String STATUS_FAILURE = "false";
    String STATUS_SUCCESS = "true";

    String KIBANA_SDK_VERSION = "v1";
    String WEB_CAMERA_ENABLED = "WebCameraEnable";
    String WEB_CAMERA_DISABLED = "WebCameraDisable";
    String WEB_CAMERA_FILE_ENABLED = "WebCamerafileEnable";
    String WEB_CAMERA_FILE_DISABLED = "WebCamerafileDisable";
    String NETWORK_ERROR = "Network error";

    int KIBANA_LOG_BUFFER = 10;
}
