/*
 * Immutable parts of a live market update. The market's status fields come through Status, and it
 * carries one changed LiveOutcome with its own status. That outcome's price is kept as a fraction,
 * and only LivePrice computes anything, turning the fraction into decimal odds.
 */
package com.weltadex.android.data.microservice.model.live;

import com.weltadex.android.data.microservice.model.Status;

/**
 * A market as a live update carries it: its status and the one outcome that changed.
 */
public class LiveMarket extends Status {
    private final String marketId;
    private final LiveOutcome outcome;

    public LiveMarket(String marketId, LiveOutcome outcome, String status, String displayed) {
        super(status, displayed);
        this.marketId = marketId;
        this.outcome = outcome;
    }

    public String getId() {
        return marketId;
    }

    public LiveOutcome getOutcome() {
        return outcome;
    }

    public static class LiveOutcome extends Status {
        private final String outcomeId;
        private final LivePrice price;

        public LiveOutcome(String outcomeId, LivePrice price, String status, String displayed) {
            super(status, displayed);
            this.outcomeId = outcomeId;
            this.price = price;
        }

        public String getId() {
            return outcomeId;
        }

        public LivePrice getLivePrice() {
            return price;
        }
    }

    public static class LivePrice {
        /**
         * A 0/0 price, whose decimal is 0.
         */
        public static final LivePrice EMPTY = new LivePrice(0, 0);

        private final int num;
        private final int den;

        public LivePrice(int num, int den) {
            this.num = num;
            this.den = den;
        }

        public int getFractionalNum() {
            return num;
        }

        public int getFractionalDen() {
            return den;
        }

        /**
         * Decimal odds are 1 + num/den in float, so 5/2 gives 3.5. The float cast keeps 1/2 from
         * truncating to 0, and a zero denominator gives 0 instead of dividing.
         */
        public float getDecimal() {
            return den == 0 ? 0 : 1 + (float) num / den;
        }
    }
}
