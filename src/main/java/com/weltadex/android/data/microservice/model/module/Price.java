/*
 * Price holds one quote as a fraction (numerator and denominator) together with its decimal form,
 * plus an id, type tag, display order and active flag. Equality and hashing use only the three
 * numeric values, so two prices with different ids or types but the same numbers compare equal. A
 * price whose numbers are all zero counts as empty, and callers use this to tell a placeholder
 * from a real quote. Instances are built either directly or with the fluent Builder.
 */
package com.weltadex.android.data.microservice.model.module;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

public class Price {
    /**
     * Shared all-zero placeholder, so isEmpty is true for it.
     */
    public static final Price EMPTY = new Price("", false, 0, "", 0,0, 0F);

    private String id;
    private boolean isActive;
    private int displayOrder;
    private String type;
    private int priceNum;
    private int priceDen;
    private float priceDec;

    public Price(String id, boolean isActive, int displayOrder, String type, int priceNum, int priceDen, float priceDec) {
        this.id = id;
        this.isActive = isActive;
        this.displayOrder = displayOrder;
        this.type = type;
        this.priceNum = priceNum;
        this.priceDen = priceDen;
        this.priceDec = priceDec;
    }

    /**
     * Leaves id null and every number zero, producing an empty price of the given type.
     */
    public Price(@Type String type) {
        this.type = type;
    }

    public Price(@Type String type, int priceNum, int priceDen, float priceDec) {
        this.type = type;

        this.priceNum = priceNum;
        this.priceDen = priceDen;

        this.priceDec = priceDec;
    }

    /**
     * Double.compare on the widened floats counts NaN as equal to NaN, and 0.0 as different from
     * -0.0.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Price price = (Price) o;

        if (priceNum != price.priceNum) return false;
        if (priceDen != price.priceDen) return false;

        return Double.compare(price.priceDec, priceDec) == 0;
    }

    public float getDecimal() {
        return priceDec;
    }

    /**
     * Two decimal places in the device locale, so 2.5 gives "2.50", or "2,50" where a comma is the
     * decimal separator.
     */
    public String getDecimalAsString() {
        return String.format(Locale.getDefault(), "%.2f", priceDec);
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    /**
     * Joins the raw parts without reducing them, so 4 and 2 give "4/2", and an empty price gives
     * "0/0".
     */
    public String getFractionalAsString() {
        return priceNum + "/" + priceDen;
    }

    public int getFractionalDen() {
        return priceDen;
    }

    public int getFractionalNum() {
        return priceNum;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    /**
     * Hashes the same three numbers that equals compares, with the float widened to double to
     * match equals.
     */
    @Override
    public int hashCode() {
        int result;
        long temp;
        result = priceNum;
        result = 31 * result + priceDen;
        temp = Double.doubleToLongBits(priceDec);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    public boolean isActive() {
        return isActive;
    }

    /**
     * The == comparison also treats -0.0 as zero, although equals separates 0.0 from -0.0.
     */
    public boolean isEmpty() {
        return priceNum == 0
                && priceDen == 0
                && priceDec == 0;
    }

    @Override
    public String toString() {
        return "Price{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", priceNum=" + priceNum +
                ", priceDen=" + priceDen +
                ", priceDec='" + priceDec + '\'' +
                '}';
    }

    /**
     * Source-only constants for price type; Outcome matches SP ignoring case and LP exactly.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        String EMPTY = "";
        String SP = "SP";
        String LP = "LP";

    }

    /**
     * Values that Outcome.getPriceFormat and its switch recognise; any other string is shown as
     * fractional.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Format {
        String DECIMAL = "dec";
        String FRACTIONAL = "frac";
    }

    /**
     * Fields left unset stay null or zero, so calling create on a fresh builder gives an empty
     * price with a null type.
     */
    public static final class Builder {
        private String mPriceType;
        private int mPriceNum;
        private int mPriceDen;
        private float mPriceDec;

        public Price create() {
            return new Price(mPriceType, mPriceNum, mPriceDen, mPriceDec);
        }

        public Builder setDec(float priceDec) {
            mPriceDec = priceDec;
            return this;
        }

        public Builder setDen(int priceDen) {
            mPriceDen = priceDen;
            return this;
        }

        public Builder setNum(int priceNum) {
            mPriceNum = priceNum;
            return this;
        }

        public Builder setType(@Type String priceType) {
            mPriceType = priceType;
            return this;
        }
    }
}
