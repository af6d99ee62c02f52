/*
 * Endpoint holds a variant name, a URL, optional string bindings and two feature flags, and can be
 * passed between Android components as a Parcelable. The parcel constructor reads fields back in
 * the same order that writeToParcel writes them. Equality and hashing use only variant and url.
 */
package com.weltadex.android.data.endpoint.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class Endpoint implements Parcelable {

    /** Variant name */
    public final String   variant;
    /** Endpoint URL */
    public final String   url;
    /** Additional bindings, to be used with this endpoint */
    public Map<String, String> map;
    /** Enable native cookies management for this endpoint */
    public boolean            enableNativeCookie;
    /** Enable use of custom headers for this endpoint */
    public boolean            enableHeaders;

    public Endpoint(String variant, String url) {
        this.variant = variant;
        this.url = url;
    }

    /**
     * Reads in the same order that writeToParcel writes: variant, url, cookie flag, headers flag,
     * map. A change to the order in one method must be made in the other too.
     */
    protected Endpoint(Parcel in) {
        variant = in.readString();
        url = in.readString();
        // Each boolean travels as one byte, 1 for true and 0 for false, so any nonzero byte reads
        // as true.
        enableNativeCookie = in.readByte() != 0;
        enableHeaders = in.readByte() != 0;
        //noinspection unchecked
        map = in.readHashMap(String.class.getClassLoader());
    }

    public static final Creator<Endpoint> CREATOR = new Creator<Endpoint>() {
        @Override
        public Endpoint createFromParcel(Parcel in) {
            return new Endpoint(in);
        }

        @Override
        public Endpoint[] newArray(int size) {
            return new Endpoint[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only variant and url are compared, so two endpoints that differ only in map or flags are
     * equal; two null fields count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Endpoint endpoint = (Endpoint) o;

        if (variant != null ? !variant.equals(endpoint.variant) : endpoint.variant != null)
            return false;
        return url != null ? url.equals(endpoint.url) : endpoint.url == null;

    }

    @Override
    public int hashCode() {
        // Hashes the same two fields as equals, with null counting as 0, so equal endpoints always
        // get equal hashes.
        int result = variant != null ? variant.hashCode() : 0;
        result = 31 * result + (url != null ? url.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Endpoint{" +
                "variant='" + variant + '\'' +
                ", url='" + url + '\'' +
                ", map=" + map +
                ", enableNativeCookie=" + enableNativeCookie +
                ", enableHeaders=" + enableHeaders +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(variant);
        dest.writeString(url);
        dest.writeByte((byte) (enableNativeCookie ? 1 : 0));
        dest.writeByte((byte) (enableHeaders ? 1 : 0));
        // The map goes last, matching readHashMap at the end of the parcel constructor.
        dest.writeMap(map);
    }
}
