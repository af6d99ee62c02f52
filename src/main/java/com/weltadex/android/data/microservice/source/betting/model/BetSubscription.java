/*
 * Gson model of a bet subscription update. It pairs the event data under "event" with the
 * selection price under "selectionPrice". isEmpty is true when "event" was absent or the object
 * came from empty(). The other methods need event data and read its first market and that market's
 * first outcome.
 */
package com.weltadex.android.data.microservice.source.betting.model;

import com.weltadex.android.data.microservice.model.module.Datum;
import com.weltadex.android.data.microservice.model.module.Market;
import com.weltadex.android.data.microservice.model.module.Outcome;
import com.weltadex.android.data.microservice.model.module.Price;
import com.google.gson.annotations.SerializedName;

public class BetSubscription {

    @SerializedName("event")
    private Datum mDatum;
    @SerializedName("selectionPrice")
    private Price mPrice;

    public static BetSubscription empty() {
        return new BetSubscription();
    }

    public Market getMarket() {
        return mDatum.getMarket(0);
    }

    public Outcome getOutcome() {
        Outcome origin = getMarket().getOutcome(0);
        // A new Outcome is built from the first outcome and given the subscription price. The
        // outcome stored in the market is left without that price.
        Outcome outcome = new Outcome(origin);
        outcome.setCurrentPrice(mPrice);
        return outcome;
    }

    public boolean isEmpty() {
        return mDatum == null;
    }

    public void setPriceFormat(String format) {
        // Unlike getOutcome, this changes the outcome stored in the market.
        getMarket().getOutcome(0).setPriceFormat(format);
    }
}
