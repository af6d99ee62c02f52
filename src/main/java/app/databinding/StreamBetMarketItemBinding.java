/*
 * Abstract data-binding base for a market row with one outcome button, a drop button and a
 * StreamBetMarketItemView, inflated from item_market_single_drop_single_odd. A subclass passes the
 * three views to the constructor, stores a MarketSelectItem and a MarketSelectPresenter through
 * setItem and setPresenter, and writes their values into the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import app.R;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetButton;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetDropButton;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetMarketItemView;

import app.market.ui.MarketSelectItem;
import app.market.ui.MarketSelectPresenter;

public abstract class StreamBetMarketItemBinding extends ViewDataBinding {

    public final StreamBetButton firstButton;

    public final StreamBetDropButton dropButton;

    public final StreamBetMarketItemView marketItemView;

    protected MarketSelectItem mItem;

    protected MarketSelectPresenter mPresenter;

    /**
     * The views arrive in the order first button, drop button, row view, and each is stored in the
     * field of the same name.
     */
    protected StreamBetMarketItemBinding(Object _bindingComponent, View _root, int _localFieldCount, StreamBetButton firstButton
            , StreamBetDropButton dropButton, StreamBetMarketItemView marketItemView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.dropButton = dropButton;
        this.marketItemView = marketItemView;
    }

    public abstract void setPresenter(MarketSelectPresenter Presenter);

    public abstract void setItem(MarketSelectItem Item);

    public static StreamBetMarketItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Inflates the single-odd layout under root and casts the binding created for it to this type.
     * The component is handed on unchanged.
     */
    public static StreamBetMarketItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (StreamBetMarketItemBinding) inflateInternal(inflater, R.layout.item_market_single_drop_single_odd, root, attachToRoot, component);
    }
}
