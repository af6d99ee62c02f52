package splitmarket;

import com.weltadex.android.data.microservice.model.module.Market;

/**
 * Which markets are shown as lines of one row.
 */
public final class SplitMarketUtils {

    private SplitMarketUtils() {
    }

    /**
     * Asian handicap markets: one market per line.
     */
    public static boolean isSplitMarket(Market market) {
        return Market.SortName.DISPLAY_AH.equals(market.getSortName());
    }
}
