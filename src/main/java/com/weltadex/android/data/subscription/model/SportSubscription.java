/*
 * Holds one event's notification subscription as a Gson-serialized, Parcelable value: an event id,
 * a token, a set of type strings and an app version number, with the platform fixed to "android"
 * by default. Callers fill a Builder, and its build() passes the fields to the package-private
 * constructor. writeToParcel and the Parcel constructor must use the same field order. The type
 * set goes into the parcel as a string list and comes back as an ArraySet.
 */
package com.weltadex.android.data.subscription.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.StringDef;
import androidx.collection.ArraySet;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

public class SportSubscription implements Parcelable{

    public static final String IGAMEMEDIA_PROVIDER = "iGameMedia";

    /**
     * These strings are the allowed members of the types set, and the Type annotation below groups
     * them.
     */
    public static final String TYPE_STREAM = "stream_starting";
    public static final String TYPE_KICK_OFF = "kick_off";
    public static final String TYPE_GOAL = "goals";
    public static final String TYPE_CARD = "cards";
    public static final String TYPE_RESULTS = "results";
    public static final String TYPE_PERIOD = "periods";
    public static final String TYPE_RACE_OFF = "race_off";
    public static final String TYPE_NON_RUNNER = "non_runner";
    public static final String TYPE_GOING_DOWN = "going_down";

    public static final String SPORT_TYPE_FOOTBALL = "football";
    public static final String SPORT_TYPE_HORSE_RACING = "horseracing";
    public static final String SPORT_TYPE_GREYHOUND = "greyhound";

    public static final String CATEGORY_ID_HORSE_RACING = "21";
    public static final String CATEGORY_ID_GREYHOUND = "19";

    /**
     * Source-only StringDef annotations let lint flag strings outside the listed constants; they
     * add no check at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({SPORT_TYPE_FOOTBALL, SPORT_TYPE_HORSE_RACING, SPORT_TYPE_GREYHOUND})
    public @interface SportType {
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({TYPE_STREAM, TYPE_KICK_OFF, TYPE_GOAL, TYPE_CARD, TYPE_RESULTS, TYPE_PERIOD, TYPE_RACE_OFF, TYPE_NON_RUNNER, TYPE_GOING_DOWN})
    public @interface Type {
    }

    public static final Parcelable.Creator<SportSubscription> CREATOR = new Parcelable.Creator<SportSubscription>() {
        @Override
        public SportSubscription createFromParcel(Parcel in) {
            return new SportSubscription(in);
        }

        @Override
        public SportSubscription[] newArray(int size) {
            return new SportSubscription[size];
        }
    };

    @SerializedName("eventId")
    private String eventId;
    @SerializedName("platform")
    private String platform = "android";
    @SerializedName("token")
    private String token;
    @SerializedName("types")
    private Set<String> types;
    /**
     * Boxed here, but the constructor takes int, so Builder.build() throws NullPointerException if
     * setAppVersionInt was never given a non-null value.
     */
    @SerializedName("appVersionInt")
    private Integer appVersionInt;

    SportSubscription(String eventId, String token, Set<String> types, int appVersionInt) {
        this.eventId = eventId;
        this.token = token;
        // The caller's set is stored by reference, not copied.
        this.types = types;
        this.appVersionInt = appVersionInt;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later value. Duplicates in the list collapse in the ArraySet.
     */
    protected SportSubscription(Parcel in) {
        eventId = in.readString();
        platform = in.readString();
        token = in.readString();
        types = new ArraySet<>(in.createStringArrayList());
        appVersionInt = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getEventId() {
        return eventId;
    }

    public String getToken() {
        return token;
    }

    public Set<String> getTypes() {
        return types;
    }

    /**
     * Assumes types is non-null; the Builder default of an empty set makes this false, but
     * setTypes(null) would make it throw.
     */
    public boolean hasTypes(){
        return ( !types.isEmpty() );
    }

    /**
     * What is shown in logs
     *
     * @return String of events in format:
     * "      eventId = 123456\n
     *        platform = android\n
     *        token = 1234token\n
     *        types = [results, stream_starting, periods]\n
     *        appVersionInt = 5678"
     */
    @Override
    public String toString() {
        return "eventId = " + eventId + "\n" +
                "platform = " + platform + "\n" +
                "token = " + token + "\n" +
                "types = " + types.toString() + "\n" +
                "appVersionInt = " + appVersionInt.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(eventId);
        dest.writeString(platform);
        dest.writeString(token);
        // Parcel writes lists rather than sets, so the set is copied; the list order is the set's
        // iteration order.
        dest.writeStringList(new ArrayList<>(types));
        dest.writeInt(appVersionInt);
    }

    public static class Builder {
        private String mEventId;
        private String mToken;
        /**
         * Collections.emptySet() is immutable, so a caller that mutates getTypes() on an instance
         * built without setTypes gets UnsupportedOperationException.
         */
        private Set<String> mTypes = Collections.emptySet(); // initialise empty

        private Integer appVersionInt;

        public Builder setEventId(String eventId) {
            this.mEventId = eventId;
            return this;
        }

        public Builder setToken(String deviceToken) {
            this.mToken = deviceToken;
            return this;
        }

        public Builder setTypes(Set<String> types) {
            this.mTypes = types;
            return this;
        }


        public Builder setAppVersionInt(Integer appVersionInt) {
            this.appVersionInt = appVersionInt;
            return this;
        }

        public SportSubscription build() {
            return new SportSubscription(mEventId, mToken, mTypes, appVersionInt);
        }

    }

}
