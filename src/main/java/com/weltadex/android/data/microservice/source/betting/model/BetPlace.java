/*
 * Holds the fields of one bet and turns them into the JSON object that BettingRepository.placeBet
 * sends. Builder collects the values and passes them to the package-private constructor. An
 * optional Freebet is turned into a nested object under the "freebet" key. The outcome name is
 * kept only for reading back and is not written to the JSON.
 */
package com.weltadex.android.data.microservice.source.betting.model;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class BetPlace {
    /**
     * EMPTY_STAKE is written in place of an empty stake. The other constants are the JSON keys,
     * and TKNSTR is the key for the token.
     */
    static final String EMPTY_STAKE = "0";
    static final String CHANNEL = "channel";
    static final String CURRENCY = "currency";
    static final String PRICE = "price";
    static final String STAKE = "stake";
    static final String TKNSTR = "token";
    static final String WIN_TYPE = "winType";
    static final String FREEBET = "freebet";
    /**
     * The same channel value is sent with every bet.
     */
    private final String mChannel = "z";
    private final String mCurrency;
    private final String mPrice;
    private final String mStake;
    private final String mToken;
    private final String mWinType;
    /**
     * Not included in toJson. It is only returned by getOutcomeName.
     */
    private final String mOutcomeName;

    private final
    @Nullable
    Freebet mFreebet;

    BetPlace(String currency, String price, String stake, String token, String winType,
             String outcomeName,
             @Nullable Freebet freebet) {
        mCurrency = currency;
        mPrice = price;
        mStake = stake;
        mToken = token;
        mWinType = winType;
        mOutcomeName = outcomeName;
        mFreebet = freebet;
    }

    public String getOutcomeName() {
        return mOutcomeName;
    }

    public String getPrice() {
        return mPrice;
    }

    public String getStake() {
        return mStake;
    }

    public JSONObject toJson() {
        try {
            JSONObject parameter = new JSONObject();
            parameter.put(CURRENCY, mCurrency);
            parameter.put(PRICE, mPrice);
            // An empty stake "" is written as "stake":"0". A null stake is not guarded and throws
            // NullPointerException, which is not a JSONException and so is not caught.
            parameter.put(STAKE, mStake.isEmpty() ? EMPTY_STAKE : mStake);
            parameter.put(TKNSTR, mToken);
            parameter.put(WIN_TYPE, mWinType);
            parameter.put(CHANNEL, mChannel);
            // With id "7" and stake "2.5" this adds "freebet":{"id":"7","stake":"2.5"}.
            if (mFreebet != null) {
                parameter.put(FREEBET, mFreebet.toJson());
            }
            return parameter;
        } catch (JSONException e) {
            Timber.e(e);
        }
        return null;
    }

    /**
     * The type strings match the constant names, "WIN" and "EACH_WAY". setWinType takes a plain
     * string, so one of these strings must be passed in as text.
     */
    public enum WinType {
        WIN("WIN"),
        EACH_WAY("EACH_WAY");

        String type;

        WinType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Only the id and stake of a freebet are sent. It reuses the outer STAKE key for its amount.
     */
    static final class Freebet {
        private static final String ID = "id";
        private final String mId;
        private final String mStake;

        public Freebet(String id, String stake) {
            mId = id;
            mStake = stake;
        }

        private JSONObject toJson() throws JSONException {
            JSONObject object = new JSONObject();
            object.put(ID, mId);
            object.put(STAKE, mStake);
            return object;
        }
    }

    /**
     * Setters that are never called leave fields null. In org.json, put with a null value removes
     * the key, so those keys are left out of the JSON.
     */
    public static final class Builder {
        private String mBppToken;
        private String mCurrency;
        private String mOutcomeName;
        private String mPrice;
        private String mStake;
        private String mWinType;
        private Freebet mFreebet;

        public BetPlace build() {
            return new BetPlace(mCurrency, mPrice, mStake, mBppToken, mWinType, mOutcomeName,
                    mFreebet);
        }

        public Builder setBppToken(String bppToken) {
            mBppToken = bppToken;
            return this;
        }

        public Builder setCurrency(String currency) {
            mCurrency = currency;
            return this;
        }

        /**
         * A null argument leaves any freebet set earlier in place. The source's value becomes the
         * nested stake.
         */
        public Builder setFreebet(@Nullable com.weltadex.android.data.evdenix.Freebet freebet) {
            if (freebet != null) {
                mFreebet = new Freebet(freebet.getId(), freebet.getValue());
            }
            return this;
        }

        public Builder setOutcomeName(String outcomeName) {
            mOutcomeName = outcomeName;
            return this;
        }

        public Builder setPrice(String price) {
            mPrice = price;
            return this;
        }

        public Builder setStake(String stake) {
            mStake = stake;
            return this;
        }

        public Builder setWinType(String winType) {
            mWinType = winType;
            return this;
        }
    }
}
