/*
 * Carries the stream URL, event details, user and betting flag for a stream screen as one
 * Parcelable value. writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order, because the parcel holds no field names.
 */
package com.weltadex.android.screen.stream

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.weltadex.android.data.web.localStorage.model.User

data class StreamBundle(
    val streamUrl: String = "",
    val category: String = "UNKNOWN",
    val eventUrl: String = "",
    val absoluteEventUrl: String = "",
    val eventId: Long = 0L,
    var user: User,
    val isBettingAvailable: Boolean,
    val leagueType: String = "",
    val eventName: String = "",
    val streamProvider: String = "IGM",
) : Parcelable {

    /**
     * The boolean is written as an int, 1 or 0, and the User is nested as its own Parcelable.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(streamUrl)
        parcel.writeString(category)
        parcel.writeString(eventUrl)
        parcel.writeString(absoluteEventUrl)
        parcel.writeLong(eventId)
        parcel.writeParcelable(user, flags)
        parcel.writeInt(if (isBettingAvailable) 1 else 0)
        parcel.writeString(leagueType)
        parcel.writeString(eventName)
        parcel.writeString(streamProvider)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Uri.parse does not check the string, so an empty or malformed streamUrl still returns a Uri.
     */
    fun getStreamUri(): Uri {
        return Uri.parse(streamUrl)
    }

    companion object CREATOR : Parcelable.Creator<StreamBundle> {
        /**
         * Fields are read in write order. Each readString()!! throws if a null string was stored,
         * and readInt() != 0 turns the flag back into a boolean.
         */
        override fun createFromParcel(parcel: Parcel): StreamBundle {
            return StreamBundle(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readParcelable<User>(StreamBundle::class.java.classLoader)!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<StreamBundle?> {
            return arrayOfNulls(size)
        }
    }
}
