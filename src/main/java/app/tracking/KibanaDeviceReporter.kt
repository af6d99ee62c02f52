/*
 * Gathers device, app and network descriptors and configures the shared Kinesis logger with them
 * when preferences enable it. sendKibanaMessage decrypts a stored parameter blob, or a bundled
 * one, with CipherDecryptor. It reads the stream, region and pool id from the blob's "kinesis"
 * object and builds a fingerprint from buildApp, buildDevice and buildNetwork. It then initializes
 * KinesisLogger and attaches the message. The network helpers query services fetched once at
 * construction, and VPN detection combines a transport scan with an interface-name scan.
 */
package app.tracking

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import app.util.FeatureFlags
import com.weltadex.android.storage.PreferencesStorage
import com.weltadex.kibana.KibanaMessage
import com.weltadex.kibana.KinesisLogger
import com.weltadex.kibana.model.KibanaApp
import com.weltadex.kibana.model.KibanaDevice
import com.weltadex.kibana.model.KibanaDeviceFingerPrint
import com.weltadex.kibana.model.KibanaNetwork
import org.json.JSONObject
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Collections

class KibanaDeviceReporter(private val context: Context, private val
preferencesStorage: PreferencesStorage) {

    /**
     * Both services are resolved once at construction; the `as` cast throws if a service is
     * unavailable.
     */
    private val connectivityManager = context.getSystemService( Context.CONNECTIVITY_SERVICE ) as ConnectivityManager
    private val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager


    /**
     * Looks for interface names containing "tun", "ppp" or "pptp". A SocketException during
     * enumeration is logged and counts as no VPN.
     */
    private fun hasVpnInterface(): Boolean {
        try {
            val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
            var name = ""
            for (intf in interfaces) {
                if (intf.isUp) name = intf.name
                if (name.contains("tun") || name.contains("ppp") || name.contains("pptp")) return true
            }
        } catch (e: SocketException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * The manufacturer goes into the type field, next to the model, release, display and base OS.
     */
    private fun buildDevice(context: Context): KibanaDevice {
        return KibanaDevice.Builder()
            .setUuid(getAndroidId(context))
            .setModel(Build.MODEL)
            .setPlatform("Android")
            .setType(Build.MANUFACTURER)
            .setVersion(Build.VERSION.RELEASE)
            .setIsLowBattery(isLowBattery(context))
            .setDisplay(Build.DISPLAY)
            .setBASEOS(Build.VERSION.BASE_OS)
            .build()
    }

    /**
     * The device IP is always "NA". The other fields re-query connectivity and telephony on each
     * build.
     */
    private fun buildNetwork(): KibanaNetwork {
        return KibanaNetwork.Builder()
            .setChannel(getNetworkType())
            .setDeviceIP("NA")
            .setISP(getSimOperatorName())
            .setVPNConnected(isVpnConnected())
            .build()
    }

    /**
     * Reads the ANDROID_ID secure setting through the context's content resolver.
     */
    private fun getAndroidId(context: Context?): String? {
        return Settings.Secure.getString(context?.contentResolver, Settings.Secure.ANDROID_ID)
    }

    private fun isLowBattery(context: Context?): Boolean {
        val batteryManager = context?.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        val batteryPercent = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        // Low means 1 to 20 percent: 20 gives true, while 21 and 0 give false. A zero or negative
        // reading never counts as low.
        return batteryPercent > 0 && batteryPercent <= 20
    }

    private fun buildApp(context: Context): KibanaApp {

        // The front-end id is "cl" when the default feature flag is on, otherwise "ld".
        val frontendedValue = if (FeatureFlags.DEFAULT.isEnabled()) "cl" else "ld"

        // All fields except the bundle id and front-end id are fixed literals.
        return KibanaApp.Builder()
            .setBrand("examplebrand")
            .setBundleId(context.packageName)
            .setChannel("AW")
            .setDbInfo("NA")
            .setEnvironment("beta")
            .setFlavour("wrapper")
            .setFrontEndID(frontendedValue)
            .setIndigoFrontEndID("examplebrand")
            .setUnityBrandName("NA")
            .setCNSSublabel("NA")
            .setLabel("examplebrand")
            .setProduct("SPORTS")
            .setVersion("26.01.02")
            .setVersionCode("260102")
            .build()
    }


    /**
     * Checks every known network, not only the active one, for a VPN transport.
     */
    private fun hasVpnTransport(cm: ConnectivityManager): Boolean {
        val networks = cm.allNetworks
        for (network in networks) {
            val capabilities = cm.getNetworkCapabilities(network)
            if (capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true) return true
        }
        return false
    }

     fun getSimOperatorName(): String? {
        return telephonyManager.simOperatorName
    }
    /**
     * Wi-Fi is checked before cellular. No active network, no capabilities, any other transport,
     * or an exception all yield "".
     */
    fun getNetworkType(): String {
        var result = ""
        try {
            val cm = connectivityManager
            val activeNetwork = cm.getActiveNetwork() ?: return result
            val caps = cm.getNetworkCapabilities(activeNetwork) ?: return result

            result = if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                "wifi"
            } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                "mobile"
            } else {
                ""
            }
        } catch (e: Exception) {
        }

        return result
    }

    fun sendKibanaMessage(){

        // When the flag is off, nothing is built and this path never initializes KinesisLogger.
        if (preferencesStorage.enableKibana){
            val kibanaParamsEncryptedValue: String? = preferencesStorage.kibanaParamsEncryptedValue
            val enableCrashlyticsLogstoKibana: Boolean = preferencesStorage.enableCrashlyticsLogstoKibana
            val enableSessionTrackingToKibana: Boolean = preferencesStorage.enableSessionTrackingToKibana

            //Get kibana params
             val kinesisCipherKey = "12345678901234567890123456789012"

            // Bundled params, used when none are stored
            val encryptedParamsKibana = """9g4jZBCNf1rniI2O+dQYr3JhUM9v6c4Lm7o8tdLdqkGmz/35JoxrrdW0eW95xa1AOu2XNPtPgd4KczoQBXIXHh9L4Csg9dPSd6SNd+RFioNDt8KBbKaTviUZdhcEsk+1GyIL3q/5VjH2t2AVW/P9jZOOHN1tCSPSk0fCKkgDPlium2b/1mEzhCZbPPNcyKonRUkV5+gGAJeB3JuqG6A6Tg3+ZWjJUr1I0w=="""

            // A null or empty stored value falls back to the bundled blob.
            val encryptedVal = if (kibanaParamsEncryptedValue == null || kibanaParamsEncryptedValue.length <= 0) encryptedParamsKibana else kibanaParamsEncryptedValue

            // decrypt returns "" on failure, and JSONObject("") then throws. That exception, like
            // a missing "kinesis" object in getJSONObject, is not caught here.
            val decryptedJson = CipherDecryptor().decrypt(encryptedVal, kinesisCipherKey)
            val root = JSONObject(decryptedJson)
            val kinesis = root.getJSONObject("kinesis")
            // The optString defaults apply only when a key is absent from the "kinesis" object.
            val STREAM = kinesis.optString("stream", "ODR_PROD_CASINO_ROW")
            val REGION_CODE = kinesis.optString("regionCode", "eu-west-2")
            val POOL_ID = kinesis.optString("poolId","eu-west-2:00000000-0000-0000-0000-000000000000")


            val app= buildApp(context)
            val device = buildDevice(context)
            val network = buildNetwork()
            val deviceFingerPrint = KibanaDeviceFingerPrint.Builder()
                .setDevice(device)
                .setApp(app)
                .setNetwork(network)
                .build()

            val kibanaMessage= KibanaMessage("v5", deviceFingerPrint, null)

            // The logger gets the decoded stream, region and pool id plus both preference flags;
            // the fingerprint message is attached after initialization.
            KinesisLogger.instance.init(context, POOL_ID!!, STREAM!!, true, REGION_CODE!!,
                enableCrashlyticsLogstoKibana, enableSessionTrackingToKibana)

            KinesisLogger.instance.kibanaMessage = kibanaMessage
        }

    }

    /**
     * Returns true only if the active network exists and has internet capability, and then either
     * some network carries a VPN transport or an interface name matches. Any exception gives
     * false.
     */
    fun isVpnConnected(): Boolean {
        try {
         val activeNet = connectivityManager.activeNetwork ?: return false
            val caps = connectivityManager.getNetworkCapabilities(activeNet) ?: return false

            if (!caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) return false

            return hasVpnTransport(connectivityManager) || hasVpnInterface()
        } catch (e: Exception) {
        }
        return false
    }

}
