/*
 * Turns a latitude and longitude into a GeolocationInfo by asking the platform Geocoder for at
 * most one address. The blocking lookup is wrapped in an Observable, retried through
 * RetryWithDelay on error, converted to a Flowable and mapped so the first address, if any, is
 * paired with the requested coordinates.
 */
package app.geolocation

import android.content.Context
import android.location.Address
import android.location.Geocoder
import io.reactivex.rxjava3.functions.Function as Mapper
import app.retry.RetryWithDelay
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit

class ReverseGeocoder(private val context: Context) : Clock {
    /**
     * Addresses are localised for Locale.UK whatever the device locale is.
     */
    private val geocoder =
        Geocoder(context, Locale.UK)

    /**
     * A null result from getFromLocation becomes an empty list; an IOException escapes to
     * retryWhen in reverseGeocode.
     */
    @Throws(IOException::class)
    private fun fetchAddresses(reverseGeocoder: ReverseGeocoder,
                               latitude: Double,
                               longitude: Double): List<Address> =
        reverseGeocoder.geocoder.getFromLocation(latitude, longitude, 1).orEmpty()

    /**
     * fromCallable defers the lookup until subscription and no scheduler is set here, so it runs
     * on the subscribing thread.
     */
    override fun reverseGeocode(latitude: Double,
                                longitude: Double): Flowable<GeolocationInfo> =
        Observable
            .fromCallable { fetchAddresses(this, latitude, longitude) }
            .retryWhen(RetryWithDelay(5, 500L, TimeUnit.MILLISECONDS))
            .toFlowable(BackpressureStrategy.BUFFER)
            .map(GeocodeResultMapper(longitude, latitude))

    /**
     * An empty address list still yields a GeolocationInfo, with a null address and the requested
     * coordinates.
     */
    private class GeocodeResultMapper(private val longitude: Double,
                                      private val latitude: Double) : Mapper<List<Address>, GeolocationInfo> {
        override fun apply(t: List<Address>): GeolocationInfo {
            return t.toGeolocationInfo()
        }

        fun List<Address>.toGeolocationInfo(): GeolocationInfo =
            GeolocationInfo(firstOrNull(), longitude, latitude)
    }
}
