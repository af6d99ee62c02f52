package app.bet.adapter;

import com.weltadex.android.data.microservice.model.module.Market;

/**
 * A market row of the bet lists: its market, the name it shows and the layout it is drawn with.
 */
public interface MarketEntry {
    Market getMarket();

    String getName();

    int getLayoutId();
}
