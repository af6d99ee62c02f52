package ipc;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes and reads a nullable Parcelable, led by a flag int (0 = null, 1 = present).
 */
public final class ParcelCodec {
    private ParcelCodec() {
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    public static <T> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
