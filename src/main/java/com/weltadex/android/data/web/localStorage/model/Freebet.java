/*
 * Holds one free-bet token and its offer details as a Gson-mapped, Parcelable record. All ten
 * fields are public strings kept exactly as the JSON gives them, so values, amounts and the expiry
 * date are not parsed or checked here. The Parcel constructor reads the fields in the same order
 * that writeToParcel writes them.
 */
package com.weltadex.android.data.web.localStorage.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Freebet implements Parcelable {

    /**
     * The JSON keys carry a "freebet" prefix that the Java names drop, so Gson matches on these
     * annotation strings, not on the field names.
     */
    @SerializedName("freebetTokenId")
    public String tokenId;

    @SerializedName("freebetOfferId")
    public String offerId;

    @SerializedName("freebetOfferName")
    public String offerName;

    @SerializedName("freebetOfferDesc")
    public String offerDesc;

    @SerializedName("freebetTokenDisplayText")
    public String tokenDisplayText;

    /**
     * Held as text; a caller needing a number must parse it and handle bad formats itself.
     */
    @SerializedName("freebetTokenValue")
    public String tokenValue;

    @SerializedName("freebetAmountRedeemed")
    public String amountRedeemed;

    @SerializedName("freebetTokenType")
    public String tokenType;

    @SerializedName("freebetOfferType")
    public String offerType;

    /**
     * Stored as the raw JSON string; no date format is enforced here.
     */
    @SerializedName("freebetTokenExpiryDate")
    public String freeBetTokenExpiryDate;

    public static final Parcelable.Creator<Freebet> CREATOR = new Parcelable.Creator<Freebet>() {

        @Override
        public Freebet createFromParcel(Parcel in) {
            return new Freebet(in);
        }

        @Override
        public Freebet[] newArray(int size) {
            return new Freebet[size];
        }
    };

    /**
     * Reads ten strings in the exact order writeToParcel writes them; adding or reordering a field
     * means changing both methods together.
     */
    protected Freebet(Parcel in) {
        tokenId = in.readString();
        offerId = in.readString();
        offerName = in.readString();
        offerDesc = in.readString();
        tokenDisplayText = in.readString();
        tokenValue = in.readString();
        amountRedeemed = in.readString();
        tokenType = in.readString();
        offerType = in.readString();
        freeBetTokenExpiryDate = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, and a null field prints as 'null'.
        return "Freebet{" +
                "tokenId='" + tokenId + '\'' +
                ", offerId='" + offerId + '\'' +
                ", offerName='" + offerName + '\'' +
                ", offerDesc='" + offerDesc + '\'' +
                ", tokenDisplayText='" + tokenDisplayText + '\'' +
                ", tokenValue='" + tokenValue + '\'' +
                ", amountRedeemed='" + amountRedeemed + '\'' +
                ", tokenType='" + tokenType + '\'' +
                ", offerType='" + offerType + '\'' +
                ", freeBetTokenExpiryDate='" + freeBetTokenExpiryDate + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract the Parcel constructor depends on.
        dest.writeString(tokenId);
        dest.writeString(offerId);
        dest.writeString(offerName);
        dest.writeString(offerDesc);
        dest.writeString(tokenDisplayText);
        dest.writeString(tokenValue);
        dest.writeString(amountRedeemed);
        dest.writeString(tokenType);
        dest.writeString(offerType);
        dest.writeString(freeBetTokenExpiryDate);
    }
}
