/*
 * Reads device properties from android.os.Build and the default TimeZone for analytics payloads.
 * Each Build getter starts from "unknown", keeps that value if reading throws, and logs the
 * exception through Timber. Manufacturer and OS version also map null or empty values to "unknown"
 * and are lowercased in the default locale, so their text can vary with the device language.
 * getPlatform builds on getManufacturer.
 */
package analytics.optimove

import android.os.Build
import java.util.Locale
import java.util.TimeZone
import timber.log.Timber

object DeviceInfo2 { // @formatter:off
    fun getModel(): String {
        var modelVal = "unknown"

        try {
            modelVal = Build.MODEL
        } catch (e: Exception) {
            Timber.tag("OptiMoveLibrary: " + "###ERROR### - Exception Getting Device Type: ").e(e)
        }

        return modelVal
    }

    fun getProduct(): String {

        var productVal = "unknown"
        try {
            productVal = Build.PRODUCT
        } catch (e: Exception) {
            Timber.tag("OptiMoveLibrary: " + "###ERROR### - Exception Getting Device Version: ").e(e)
        }

        return productVal
    }

    fun getManufacturer(): String {
        var manufacturerVal = "unknown"
        try {
            val buildVal = Build.MANUFACTURER

            // Build fields are platform types, so the null check guards against a null from the
            // Java side.
            if (buildVal == null || buildVal.isEmpty()) {
                manufacturerVal = "unknown"
            } else {
                manufacturerVal = buildVal.toLowerCase(Locale.getDefault())
            }
        } catch (e: Exception) {
            Timber.tag("OptiMoveLibrary: " + "###ERROR### - Exception Getting Device Manufacturer: ").e(e)
        }

        return manufacturerVal
    }

    fun getPlatform(): String {
        val manufacturerVal = getManufacturer()
        val platForm: String

        // For example, "Amazon" is lowercased to "amazon" and yields "kindle".
        if (manufacturerVal.equals("amazon", ignoreCase = true)) {
            platForm = "kindle"
        } else {
            platForm = "android"
        }

        return platForm
    }

    fun getOsVersion(): String {
        var versionVal = "unknown"
        try {
            val buildVal = Build.VERSION.RELEASE

            if (buildVal == null || buildVal.isEmpty()) {
                versionVal = "unknown"
            } else {
                versionVal = buildVal.toLowerCase(Locale.getDefault())
            }

            // Underscores become dots, so a release like "9_1" is reported as "9.1". This also
            // runs on the "unknown" fallback, which it leaves unchanged.
            versionVal = versionVal.replace("_", ".")

        } catch (e: Exception) {
            Timber.tag("OptiMoveLibrary: " + "###ERROR### - Exception Getting OS Version: ").e(e)
        }

        return versionVal
    }

    fun getTimeZoneOffset(): Int {
        val timeZone: TimeZone = TimeZone.getDefault()
        // rawOffset is in milliseconds and ignores daylight saving, so UTC+1 gives 3600000 all
        // year.
        return timeZone.rawOffset
    }

}
