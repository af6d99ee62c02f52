package streambet;

import com.weltadex.android.data.microservice.model.module.Market;

/**
 * Which markets the two-way row shows.
 */
public final class StreamBetMarketItem {

    private StreamBetMarketItem() {
    }

    /**
     * A market with exactly two outcomes, e.g. Yes/No or home/away.
     */
    public static boolean isSingleMarket(Market market) {
        return market.getOutcomes().size() == 2;
    }
}
