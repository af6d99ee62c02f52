/*
 * Writes error lines to logcat under the fixed tag "Logger", with the caller's tag prefixed to the
 * message.
 */
package com.weltadex.android.utils;

import android.util.Log;

public abstract class LogUtils {

  public static void logError(String tag, String message) {
    Log.e("Logger", tag + " " + message);
  }
}
