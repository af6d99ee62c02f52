/*
 * Opens the shared "PREFERENCES_STORAGE" preferences file and holds the key name used for the
 * event-tracking unique id.
 */
package com.weltadex.kibana;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtil {
    static final String KIBANA_EVENT_TRACK_UNIQUEID="KIBANA_SESSION_TRACK_UNIQUEID";

    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        // Mode 0 equals Context.MODE_PRIVATE.
        return context.getSharedPreferences("PREFERENCES_STORAGE",0);
    }
}
