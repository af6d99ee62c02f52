package com.weltadex.android.data.microservice.model.live;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltadex.android.data.microservice.model.Status;

/**
 * The market of a live update, with the outcome and price it changes.
 */
public class LiveMarket extends Status {
    private final String id;
    @Nullable
    private final LiveOutcome outcome;

    public LiveMarket(String id, @Nullable LiveOutcome outcome, String status, String displayed) {
        super(status, displayed);
        this.id = id;
        this.outcome = outcome;
    }

    public String getId() {
        return id;
    }

    @Nullable
    public LiveOutcome getOutcome() {
        return outcome;
    }

    @Override
    public String toString() {
        return "LiveMarket{id='" + id + "', outcome=" + outcome + '}';
    }

    public static class LiveOutcome extends Status {
        private final String id;
        @NonNull
        private final LivePrice livePrice;

        public LiveOutcome(String id, @NonNull LivePrice livePrice, String status, String displayed) {
            super(status, displayed);
            this.id = id;
            this.livePrice = livePrice;
        }

        public String getId() {
            return id;
        }

        @NonNull
        public LivePrice getLivePrice() {
            return livePrice;
        }

        @Override
        public String toString() {
            return "LiveOutcome{id='" + id + "', livePrice=" + livePrice + '}';
        }
    }

    /**
     * A fractional live price; the decimal form is 1 + num/den, or 0 for a zero denominator.
     */
    public static class LivePrice {
        public static final LivePrice EMPTY = new LivePrice(0, 0);
        private final int fractionalNum;
        private final int fractionalDen;

        public LivePrice(int fractionalNum, int fractionalDen) {
            this.fractionalNum = fractionalNum;
            this.fractionalDen = fractionalDen;
        }

        public int getFractionalNum() {
            return fractionalNum;
        }

        public int getFractionalDen() {
            return fractionalDen;
        }

        public float getDecimal() {
            return fractionalDen == 0 ? 0f : 1f + (float) fractionalNum / fractionalDen;
        }

        @Override
        public String toString() {
            return fractionalNum + "/" + fractionalDen;
        }
    }
}
