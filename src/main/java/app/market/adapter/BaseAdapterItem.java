package app.market.adapter;

import java.util.List;

import app.market.ui2.MarketViewModel;
import galsaro.BetDropPopup;

/**
 * A market row whose outcomes are chosen from drop-button popups: it is the popup's data source and
 * keeps the callback the popup gives it.
 */
public abstract class BaseAdapterItem extends MarketViewModel implements BetDropPopup.PopupDataSource {
    protected DismissCallback dismissCallback;

    /**
     * The outcome view models, in the market's order.
     */
    public List<MarketViewModel.OutcomeViewModel> getItems() {
        return this.outcomes;
    }

    @Override
    public void setDismissCallback(DismissCallback callback) {
        this.dismissCallback = callback;
    }
}
