/*
 * Holds one account's profile, balance, currency, odds format and session data, and lets it be
 * passed between Android components as a Parcelable. Instances come from the Builder, from
 * empty(), or from a Parcel through CREATOR. The Parcel constructor must read fields in exactly
 * the order writeToParcel writes them. Most getters return raw fields, but several fall back to
 * defaults or parse numeric strings on each call. equals and hashCode compare the raw fields, not
 * the defaulted getter values.
 */
package com.weltadex.android.data.web.localStorage.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import timber.log.Timber;

/**
 * Implements Parcelable so a User can be put into Intents and Bundles; the only mutable state
 * after construction is the balance, its visibility flag and the price format.
 */
public class User implements Parcelable {
    /**
     * With SOURCE retention the annotation is dropped at compile time; the nested constants are
     * ordinary compile-time String values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Currency{
        String GBP = "GBP";
        String EUR = "EUR";
        String SEK = "SEK";
        String USD = "USD";
        /**
         * UAH is the value getCurrency() falls back to when no currency was set.
         */
        String UAH = "UAH";
    }

    // MARK: - Variables
    private String mName;
    private String mFirstName;
    private String mLastName;
    private String mEmail;
    private float mBalance;
    private String mPendingWithdrawals;
    private String mAdvertiser;
    private String mCardNumber;
    private String mCountryCode;
    private String mCurrencySymbol;
    private String mCurrency;
    private String mPriceFormat; // odds format, "frac" when not set
    private String mPlayerCode;
    private String mPostCode;
    private String mVipLevel;
    /**
     * Only this field decides hasSessionToken() and therefore isLoggedIn().
     */
    private String mSessionTkn;
    private String mBppToken;
    /**
     * Kept as text and parsed on every read by getPreviousLoginTime(), which returns 0 for empty
     * or non-numeric values.
     */
    private String mPreviousLoginTime;
    /**
     * A number of minutes as text; getSessionLimit() parses it and getSessionLimitInMillis()
     * converts it.
     */
    private String mSessionLimit;

    private boolean mIsBalanceVisible;

    // MARK: - Initialisation
    private User() {
    }

    /**
     * Every field is null, 0 or false, so isEmpty() is true, isLoggedIn() is false, getName()
     * returns "undefined" and getCurrency() returns UAH.
     */
    public static User empty() {
        return new User();
    }

    /**
     * Reads values in the same order writeToParcel writes them; a field added, removed or moved in
     * one method must change at the same position in the other, or every later value is read into
     * the wrong field.
     */
    protected User(Parcel in) {
        mName = in.readString();
        mFirstName = in.readString();
        mLastName = in.readString();
        mEmail = in.readString();
        mBalance = in.readFloat();
        mPendingWithdrawals = in.readString();
        mAdvertiser = in.readString();
        mCardNumber = in.readString();
        mCountryCode = in.readString();
        mCurrencySymbol = in.readString();
        mCurrency = in.readString();
        mPriceFormat = in.readString();
        mPlayerCode = in.readString();
        mPostCode = in.readString();
        mVipLevel = in.readString();
        mSessionTkn = in.readString();
        mBppToken = in.readString();
        mPreviousLoginTime = in.readString();
        mSessionLimit = in.readString();
        // The boolean travels as one byte, and any nonzero byte counts as true.
        mIsBalanceVisible = in.readByte() != 0;
    }

    /**
     * Android uses this static CREATOR field to rebuild Users and User arrays from a Parcel.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    /**
     * Package-private and called by Builder.create(); it stores each argument as given and applies
     * no defaults or checks.
     */
    User(String name, String firstName, String lastName, String email, float balance,
                 String pendingWithdrawals, String advertiser, String cardNumber, String countryCode,
                 String currencySymbol, String currency, String priceFormat, String playerCode,
                 String postCode, String vipLevel, String sessionTkn, String bppToken,
                 String previousLoginTime, String sessionLimit, boolean isBalanceVisible) {
        mName = name;
        mFirstName = firstName;
        mLastName = lastName;
        mEmail = email;
        mBalance = balance;
        mPendingWithdrawals = pendingWithdrawals;
        mAdvertiser = advertiser;
        mCardNumber = cardNumber;
        mCountryCode = countryCode;
        mCurrencySymbol = currencySymbol;
        mCurrency = currency;
        mPriceFormat = priceFormat;
        mPlayerCode = playerCode;
        mPostCode = postCode;
        mVipLevel = vipLevel;
        mSessionTkn = sessionTkn;
        mBppToken = bppToken;
        mPreviousLoginTime = previousLoginTime;
        mSessionLimit = sessionLimit;
        mIsBalanceVisible = isBalanceVisible;
    }

    // MARK: - Methods
    public String getAdvertiser() {
        return mAdvertiser;
    }

    public float getBalance() {
        return mBalance;
    }

    /**
     * For symbol "£" and balance 12.5 this yields "£12.50"; Locale.UK fixes the decimal point as a
     * dot, and a null symbol gives just "12.50".
     */
    public String getBalanceWithCurrencySymbol() {
        return String.format(Locale.UK, "%s%.2f", getCurrencySymbol(), mBalance);
    }

    public String getBppToken() {
        return mBppToken;
    }

    public String getCardNumber() {
        return mCardNumber;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public String getCurrency() {
        // Returns the stored code, or UAH when the field is null; an empty string is returned
        // unchanged.
        return mCurrency != null ? mCurrency : Currency.UAH;
    }

    public String getCurrencySymbol() {
        // A null symbol becomes an empty string, so string formatting never prints the word null.
        return mCurrencySymbol != null ? mCurrencySymbol : "";
    }

    public String getEmail() {
        return mEmail;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getName() {
        // Both null and "" give "undefined", while isEmpty() checks the raw field and is true in
        // those same cases.
        return TextUtils.isEmpty(mName) ? "undefined" : mName;
    }

    public String getPendingWithdrawals() {
        return mPendingWithdrawals;
    }

    public String getPlayerCode() {
        return mPlayerCode;
    }

    public String getPostCode() {
        return mPostCode;
    }

    public long getPreviousLoginTime() {
        try {
            // Empty or null text gives 0; "1500" gives 1500; "abc" throws NumberFormatException,
            // which is logged, and 0 is returned.
            return TextUtils.isEmpty(mPreviousLoginTime) ? 0 : Long.parseLong(mPreviousLoginTime);
        } catch (NumberFormatException e) {
            Timber.e(e);
            return 0;
        }
    }

    public long getPreviousLoginTimeInMillis() {
        // Setting and reading milliseconds on a UTC Calendar gives back the same epoch value, so
        // the result equals getPreviousLoginTime().
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(getPreviousLoginTime());
        return calendar.getTimeInMillis();
    }

    public String getPriceFormat() {
        // Both null and "" fall back to "frac"; equals still compares the raw field, so a null
        // value and "frac" do not match.
        return mPriceFormat != null && !mPriceFormat.isEmpty() ? mPriceFormat : "frac";
    }

    public int getSessionLimit() {
        try {
            // Parsing works the same way as for the login time: empty text or bad text gives 0,
            // and bad text is also logged.
            return TextUtils.isEmpty(mSessionLimit) ? 0 : Integer.parseInt(mSessionLimit);
        } catch (NumberFormatException e) {
            Timber.e(e);
            return 0;
        }
    }

    public long getSessionLimitInMillis() {
        // Minutes to milliseconds: a limit of "30" gives 30 * 60 * 1000 = 1,800,000, and a missing
        // limit gives 0.
        return getSessionLimit() * 60 * 1000;
    }

    public String getSessionToken() {
        return mSessionTkn;
    }

    public String getVipLevel() {
        return mVipLevel;
    }

    public boolean hasSessionToken() {
        // Rejects null, the empty string, and the literal text "null" in any letter case, such as
        // "NULL".
        return mSessionTkn != null && !mSessionTkn.isEmpty() && !mSessionTkn.equalsIgnoreCase("null");
    }

    public boolean isBalanceVisible() {
        return mIsBalanceVisible;
    }

    public boolean isEmpty() {
        // Tests the raw name rather than getName(), because getName() never returns an empty
        // value.
        return mName == null || mName.isEmpty();
    }

    public boolean isLoggedIn() {
        // Being logged in depends only on having a usable session token, not on the name or any
        // other field.
        return hasSessionToken();
    }

    public void setBalance(float balance) {
        mBalance = balance;
    }

    public void setBalanceVisible(boolean isBalanceVisible) {
        mIsBalanceVisible = isBalanceVisible;
    }

    public void setPriceFormat(String priceFormat) {
        // Stores the value as given; passing null or "" makes getPriceFormat() return "frac"
        // again.
        mPriceFormat = priceFormat;
    }

    // MARK: - Overridden Methods
    @Override
    public boolean equals(Object o) {
        // Requires the exact same class, then compares raw fields, so defaults applied by the
        // getters play no part.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        User user = (User) o;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, matching how
        // Objects.hash boxes the float.
        return Float.compare(user.mBalance, mBalance) == 0 &&
                mIsBalanceVisible == user.mIsBalanceVisible &&
                Objects.equals(mName, user.mName) &&
                Objects.equals(mFirstName, user.mFirstName) &&
                Objects.equals(mLastName, user.mLastName) &&
                Objects.equals(mEmail, user.mEmail) &&
                Objects.equals(mPendingWithdrawals, user.mPendingWithdrawals) &&
                Objects.equals(mAdvertiser, user.mAdvertiser) &&
                Objects.equals(mCardNumber, user.mCardNumber) &&
                Objects.equals(mCountryCode, user.mCountryCode) &&
                Objects.equals(mCurrencySymbol, user.mCurrencySymbol) &&
                Objects.equals(mCurrency, user.mCurrency) &&
                Objects.equals(mPriceFormat, user.mPriceFormat) &&
                Objects.equals(mPlayerCode, user.mPlayerCode) &&
                Objects.equals(mPostCode, user.mPostCode) &&
                Objects.equals(mVipLevel, user.mVipLevel) &&
                Objects.equals(mSessionTkn, user.mSessionTkn) &&
                Objects.equals(mBppToken, user.mBppToken) &&
                Objects.equals(mPreviousLoginTime, user.mPreviousLoginTime) &&
                Objects.equals(mSessionLimit, user.mSessionLimit);
    }

    @Override
    public int hashCode() {
        // Hashes the same twenty fields that equals compares, so two equal Users always share a
        // hash code.
        return Objects.hash(
                mName,
                mFirstName,
                mLastName,
                mEmail,
                mBalance,
                mPendingWithdrawals,
                mAdvertiser,
                mCardNumber,
                mCountryCode,
                mCurrencySymbol,
                mCurrency,
                mPriceFormat,
                mPlayerCode,
                mPostCode,
                mVipLevel,
                mSessionTkn,
                mBppToken,
                mPreviousLoginTime,
                mSessionLimit,
                mIsBalanceVisible);
    }

    @Override
    public String toString() {
        return "User{" +
                "mName='" + mName + '\'' +
                ", mFirstName='" + mFirstName + '\'' +
                ", mLastName='" + mLastName + '\'' +
                ", mEmail='" + mEmail + '\'' +
                ", mBalance=" + mBalance +
                ", mPendingWithdrawals='" + mPendingWithdrawals + '\'' +
                ", mAdvertiser='" + mAdvertiser + '\'' +
                ", mCardNumber='" + mCardNumber + '\'' +
                ", mCountryCode='" + mCountryCode + '\'' +
                ", mCurrencySymbol='" + mCurrencySymbol + '\'' +
                ", mCurrency='" + mCurrency + '\'' +
                ", mPriceFormat='" + mPriceFormat + '\'' +
                ", mPlayerCode='" + mPlayerCode + '\'' +
                ", mPostCode='" + mPostCode + '\'' +
                ", mVipLevel='" + mVipLevel + '\'' +
                ", mSessionTkn='" + mSessionTkn + '\'' +
                ", mBppToken='" + mBppToken + '\'' +
                ", mPreviousLoginTime='" + mPreviousLoginTime + '\'' +
                ", mSessionLimit='" + mSessionLimit + '\'' +
                ", mIsBalanceVisible=" + mIsBalanceVisible +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the order the Parcel constructor reads back.
        dest.writeString(mName);
        dest.writeString(mFirstName);
        dest.writeString(mLastName);
        dest.writeString(mEmail);
        dest.writeFloat(mBalance);
        dest.writeString(mPendingWithdrawals);
        dest.writeString(mAdvertiser);
        dest.writeString(mCardNumber);
        dest.writeString(mCountryCode);
        dest.writeString(mCurrencySymbol);
        dest.writeString(mCurrency);
        dest.writeString(mPriceFormat);
        dest.writeString(mPlayerCode);
        dest.writeString(mPostCode);
        dest.writeString(mVipLevel);
        dest.writeString(mSessionTkn);
        dest.writeString(mBppToken);
        dest.writeString(mPreviousLoginTime);
        dest.writeString(mSessionLimit);
        // The boolean is stored as byte 1 or 0 because it is read back as a byte.
        dest.writeByte((byte) (mIsBalanceVisible ? 1 : 0));
    }

    // MARK: - Inner classes
    public static class Builder {
        /**
         * Mirrors the User fields; any setter that is not called leaves its field as null, 0 or
         * false in the built User.
         */
        private String mName;
        private String mFirstName;
        private String mLastName;
        private String mEmail;
        private float mBalance;
        private String mPendingWithdrawals;
        private String mAdvertiser;
        private String mCardNumber;
        private String mCountryCode;
        private String mCurrencySymbol;
        private String mCurrency;
        /**
         * Passed into the User's price format slot, so getPriceFormat() returns this value or
         * "frac" when it is unset.
         */
        private String mOddsFormat;
        private String mPlayerCode;
        private String mPostCode;
        private String mVipLevel;
        private String mSessionTkn;
        private String mBppToken;
        private String mPreviousLoginTime;
        private String mSessionLimit;
        private boolean mIsBalanceVisible;

        /**
         * Each call builds a new User from the builder's current values, so one builder can
         * produce several Users.
         */
        public User create() {
            return new User(mName,
                    mFirstName,
                    mLastName,
                    mEmail,
                    mBalance,
                    mPendingWithdrawals,
                    mAdvertiser,
                    mCardNumber,
                    mCountryCode,
                    mCurrencySymbol,
                    mCurrency,
                    mOddsFormat,
                    mPlayerCode,
                    mPostCode,
                    mVipLevel,
                    mSessionTkn,
                    mBppToken,
                    mPreviousLoginTime,
                    mSessionLimit,
                    mIsBalanceVisible
            );
        }

        /**
         * Each setter stores its value without checks and returns this so calls can be chained.
         */
        public Builder setName(String name) {
            mName = name;
            return this;
        }

        public Builder setPendingWithdrawals(String pendingWithdrawals) {
            mPendingWithdrawals = pendingWithdrawals;
            return this;
        }

        public Builder setFirstName(String firstName) {
            mFirstName = firstName;
            return this;
        }

        public Builder setPostCode(String postCode) {
            mPostCode = postCode;
            return this;
        }

        /**
         * Sets the initial balance visibility, which the User can later change with
         * setBalanceVisible.
         */
        public Builder setIsBalanceVisible(boolean balanceVisible) {
            mIsBalanceVisible = balanceVisible;
            return this;
        }

        /**
         * A null, empty or "null" token here produces a User for which isLoggedIn() is false.
         */
        public Builder setSessionToken(String sessionTkn) {
            mSessionTkn = sessionTkn;
            return this;
        }

        public Builder setLastName(String lastName) {
            mLastName = lastName;
            return this;
        }

        public Builder setOddsFormat(String oddsFormat) {
            mOddsFormat = oddsFormat;
            return this;
        }

        public Builder setBalance(float balance) {
            mBalance = balance;
            return this;
        }

        public Builder setCurrency(String currency) {
            mCurrency = currency;
            return this;
        }

        public Builder setAdvertiser(String advertiser) {
            mAdvertiser = advertiser;
            return this;
        }

        public Builder setCardNumber(String cardNumber) {
            mCardNumber = cardNumber;
            return this;
        }

        public Builder setCountryCode(String countryCode) {
            mCountryCode = countryCode;
            return this;
        }

        public Builder setCurrencySymbol(String currencySymbol) {
            mCurrencySymbol = currencySymbol;
            return this;
        }

        public Builder setEmail(String email) {
            mEmail = email;
            return this;
        }

        public Builder setPlayerCode(String playerCode) {
            mPlayerCode = playerCode;
            return this;
        }

        public Builder setVipLevel(String vipLevel) {
            mVipLevel = vipLevel;
            return this;
        }

        public Builder setBppToken(String bppToken) {
            mBppToken = bppToken;
            return this;
        }

        /**
         * Accepts any text; non-numeric values are tolerated later because getPreviousLoginTime()
         * reads them as 0.
         */
        public Builder setPreviousLoginTime(String previousLoginTime) {
            mPreviousLoginTime = previousLoginTime;
            return this;
        }

        /**
         * Expected to be a whole number of minutes as text, because getSessionLimit() parses it
         * with Integer.parseInt.
         */
        public Builder setSessionLimit(String sessionLimit) {
            mSessionLimit = sessionLimit;
            return this;
        }
    }
}
