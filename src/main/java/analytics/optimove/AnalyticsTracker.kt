/*
 * Sends one start-up analytics event to the Optimove SDK. init gathers device facts from
 * DeviceInfo2 and install, label and version data from PackageManager into a map. reportEvent2
 * then adds the account and user identifiers and reports the map under eventName. Any Exception
 * raised while collecting or reporting is caught and logged, so init does not pass it on to its
 * caller. Reporting goes through Optimove.getInstance(), so the SDK has to be initialized first,
 * for example by OptimoveManager.initialize.
 */
package analytics.optimove

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.optimove.android.Optimove
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import timber.log.Timber

abstract class AnalyticsTracker {
    companion object {
        // Call from Application onCreate
        @JvmStatic
        fun init(
            application: Application,
            accountName: String?,
            product: String?,
            eventName: String?,
            deviceId: String?,
            frontEnd: String?,
            country: String?,
            language: String?,
            userApp: String?,
        ) {
            try {
                val packageManager: PackageManager = application.packageManager
                val packageName: String = application.packageName
                // A missing package raises NameNotFoundException, which the outer catch logs, and
                // no event is sent.
                val packageInfo = packageManager.getPackageInfo(packageName, 0)

                // Formats the time in the device's default zone and locale, with a zone offset
                // suffix.
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault())
                // firstInstallTime is epoch milliseconds.
                val installDate = sdf.format(Date(packageInfo.firstInstallTime))


                val applicationInfo: ApplicationInfo = packageManager.getApplicationInfo(
                    application.packageName,
                    0
                )

                // Values may be null. The map stays mutable because reportEvent2 adds its
                // identifier keys to this same instance.
                val eventDetailsMap = mutableMapOf<String, Any?>()
                eventDetailsMap["language"] = language
                eventDetailsMap["country"] = country
                eventDetailsMap["install_date"] = installDate
                // Gives "kindle" on Amazon devices and "android" otherwise.
                eventDetailsMap["platform"] = DeviceInfo2.getPlatform()
                eventDetailsMap["time_zone"] = DeviceInfo2.getTimeZoneOffset()
                eventDetailsMap["device_type"] = DeviceInfo2.getModel()
                eventDetailsMap["device_version"] = DeviceInfo2.getProduct()
                eventDetailsMap["manufacturer"] = DeviceInfo2.getManufacturer()
                eventDetailsMap["os_name"] = DeviceInfo2.getPlatform()
                eventDetailsMap["os_version"] = DeviceInfo2.getOsVersion()
                // The label is a CharSequence and is stored as-is, not converted to String.
                eventDetailsMap["app_name"] = packageManager.getApplicationLabel(applicationInfo)
                eventDetailsMap["app_version"] = packageInfo.versionName
                eventDetailsMap["app_version_int"] = packageInfo.versionCode
                reportEvent2(
                    accountName,
                    product,
                    deviceId,
                    frontEnd,
                    eventName,
                    userApp,
                    eventDetailsMap
                )
            } catch (e: java.lang.Exception) {
                Timber.tag("init exception").e(e)
            }
        }

        /**
         * Writes its keys into the caller's map, so they replace any entries of the same name set
         * earlier.
         */
        private fun reportEvent2(
            accountName: String?,
            product: String?,
            deviceId: String?,
            frontEnd: String?,
            eventName: String?,
            userApp: String?,
            map: MutableMap<String, Any?>
        ) {
            map["account_name"] = accountName
            map["product"] = product
            map["device_id"] = deviceId
            map["front_end"] = frontEnd
            map["user_app"] = userApp
            // eventName is passed through unchecked, even when null.
            Optimove.getInstance().reportEvent(eventName, map)
            Timber.tag("optimove event tracking").d("$eventName - ${accountName}")
            Timber.tag("optimove event map").d(map.toString())
        }

        @JvmStatic
        fun trackCampaign(
            id: String?,
            name: String?,
            type: String?,
            media: String?,
            product: String?,
            frontEnd: String?
        ) {
            val map: MutableMap<String?, String?> = LinkedHashMap()
            map["campaign_id"] = id
            // toInt() throws NumberFormatException for a non-numeric id. Nothing here catches it,
            // so it reaches the caller.
            if (id != null) {
                trackPushOpen(id.toInt())
            }
        }

        private fun trackPushOpen(id: Int) {
            OptimoveManager.trackPushOpen(id)
        }

        fun setUserId(userId: String?) {
            OptimoveManager.setUserId2(userId)
        }

        @JvmStatic
        fun trackPushDelivered(
            id: String?,
        ) {
            // OptimoveManager drops null ids without reporting anything.
            OptimoveManager.trackPushDelivered(id)
        }
    }
}
