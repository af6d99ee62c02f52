/*
 * Holds an optional postal address with the coordinates it was looked up for, and writes both into
 * a Parcel so the value can travel between Android components.
 */
package app.geolocation

import android.location.Address
import android.os.Parcel
import android.os.Parcelable

data class GeolocationInfo(val address: Address?,
                           val longitude: Double,
                           val latitude: Double) : Parcelable {
    companion object {
        class ParcelCreator : Parcelable.Creator<GeolocationInfo> {
            override fun newArray(size: Int): Array<GeolocationInfo?> = arrayOfNulls(size)

            /**
             * Kotlin evaluates arguments left to right, so reads match writeToParcel's order:
             * address, longitude, latitude; reordering either side silently swaps coordinates.
             */
            override fun createFromParcel(parcel: Parcel): GeolocationInfo =
                GeolocationInfo(parcel.readParcelable(GeolocationInfo::class.java.classLoader), parcel.readDouble(), parcel.readDouble())
        }

        @JvmField
        val CREATOR: Parcelable.Creator<GeolocationInfo> = ParcelCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(address, flags)
        dest.writeDouble(longitude)
        dest.writeDouble(latitude)
    }
}
