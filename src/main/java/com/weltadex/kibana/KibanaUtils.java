/*
 * Helpers for log entries: a UTC timestamp with milliseconds and a numeric zone offset, and a
 * check for a battery at or below 20 percent.
 */
package com.weltadex.kibana;

import android.content.Context;
import android.os.BatteryManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class KibanaUtils {
    static String KIBANA_LOG_TIME_STAMP_FORMAT="yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    public static String getCurrentTimeStamp() {
        try {
            // Built anew on each call because SimpleDateFormat instances are not thread-safe.
            SimpleDateFormat dateFormat = new SimpleDateFormat(KIBANA_LOG_TIME_STAMP_FORMAT);
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String currentTimeStamp = dateFormat.format(new Date());
            return currentTimeStamp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only if formatting throws, so callers must handle a null timestamp.
        return null;
    }

    public static boolean isDeviceBatteryLow(Context context) {

        BatteryManager batteryManager =
                (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        if (batteryManager == null) {
            return false;
        }
        int batteryPercent =
                batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);

        // 20 gives true and 21 gives false. Zero or negative readings, which getIntProperty can
        // return when capacity is unavailable, count as not low.
        return batteryPercent > 0 && batteryPercent <= 20;
    }
}
