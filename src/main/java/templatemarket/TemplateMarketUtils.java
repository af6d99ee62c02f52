package templatemarket;

import com.weltadex.android.data.microservice.model.module.Market;

/**
 * Which markets are shown as a match result row.
 */
public final class TemplateMarketUtils {

    private TemplateMarketUtils() {
    }

    /**
     * Match result and three-way markets.
     */
    public static boolean isTemplateMarket(Market market) {
        return Market.SortName.DISPLAY_MR.equals(market.getSortName()) || Market.SortName.DISPLAY_3W.equals(market.getSortName());
    }
}
