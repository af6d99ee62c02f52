package app.geolocation

import io.reactivex.rxjava3.core.Flowable

/**
 * Turns a position into the address the main screen reports (implemented by ReverseGeocoder).
 */
interface Clock {
    fun reverseGeocode(latitude: Double, longitude: Double): Flowable<GeolocationInfo>
}
