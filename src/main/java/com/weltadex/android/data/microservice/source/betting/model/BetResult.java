/*
 * Gson model of a bet result payload, holding a list of receipts read from the "receipt" array.
 * Every getter reads the first receipt, and the leg getters read its first leg part. The price
 * getters return 0 or "" when there are no receipts. Every other getter needs at least one
 * receipt, and those reading leg parts need its first leg part too. empty() has a null receipt
 * list.
 */
package com.weltadex.android.data.microservice.source.betting.model;

import com.google.gson.annotations.SerializedName;
import com.weltadex.android.data.microservice.model.module.Price;

import com.weltadex.android.data.microservice.model.module.Price;

import java.util.List;

public class BetResult {

    @SerializedName(value = "receipt")
    public List<Receipt> receipts;

    public static BetResult empty() {
        return new BetResult();
    }

    /**
     * No guard: an empty result, or one with no receipts, throws here and in the other unguarded
     * getters.
     */
    public long getBetId() {
        return receipts.get(0).bet.id;
    }

    public float getDecimalPrice() {
        if (receipts != null && !receipts.isEmpty()) {
            return receipts.get(0).price.getDecimal();
        }
        return 0;
    }

    public String getDecimalPriceAsString() {
        if (receipts != null && !receipts.isEmpty()) {
            return receipts.get(0).price.getDecimalAsString();
        }
        return "";
    }

    public String getEventDescription() {
        return receipts.get(0).legParts.get(0).eventDesc;
    }

    public String getFractionalPriceAsString() {
        if (receipts != null && !receipts.isEmpty()) {
            return receipts.get(0).price.getFractionalAsString();
        }
        return "";
    }

    public String getMarketName() {
        // Removes every '|' character, so "Match|Result" becomes "MatchResult". getOutcomeName
        // does the same.
        return receipts.get(0).legParts.get(0).marketDesc.replaceAll("[|]", "");
    }

    public String getOutcomeId() {
        return receipts.get(0).legParts.get(0).outcomeId;
    }

    public String getOutcomeName() {
        return receipts.get(0).legParts.get(0).outcomeDesc.replaceAll("[|]", "");
    }

    public float getPotential() {
        return receipts.get(0).payout.potential;
    }

    public String getReceiptId() {
        return receipts.get(0).receiptId.id;
    }

    public Stake getStake() {
        return receipts.get(0).stake;
    }

    public float getStakeAmount() {
        return receipts.get(0).stake.getAmount();
    }

    public class Receipt {

        public Bet bet;
        public List<LegPart> legParts;
        public Payout payout;
        public Price price;
        /**
         * Each receipt object has its own "receipt" member, which is mapped to this id holder.
         */
        @SerializedName(value = "receipt")
        public ReceiptId receiptId;
        public Stake stake;

        public class Bet {

            public long id;
            public String isConfirmed;
        }

        public class LegPart {

            public String eventDesc;
            public String marketDesc;
            public String outcomeDesc;
            public String outcomeId;
        }

        public class Payout {

            public float potential;
        }

        public class ReceiptId {

            public String id;
        }
    }

}
