// Stand-in for com.gvc.playermetrics.android.sdk.utils.Utils (GVC player-metrics SDK), not served here: app and
// device facts read from the package manager and android.os.Build.
package com.gvc.playermetrics.android.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.TimeZone;

/**
 * Reads app facts from the package manager and device facts from android.os.Build, and getInstance
 * builds a new object on each call.
 */
public class Utils {
    private final Context context;

    private Utils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Utils getInstance(Context context) {
        return new Utils(context);
    }

    public static int getTimeZoneOffset() {
        return TimeZone.getDefault().getRawOffset() / 60000;
    }

    public String getAppName() {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public String getAppVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getDeviceType() { return Build.MODEL; }
    public String getDeviceVersion() { return Build.PRODUCT; }
    public String getManufacturer() { return Build.MANUFACTURER; }
    public String getOsName() { return "Android"; }
    public String getOsVersion() { return Build.VERSION.RELEASE; }
}
