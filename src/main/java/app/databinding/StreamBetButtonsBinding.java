/*
 * Abstract data-binding base for a market row with two outcome buttons and a drop button between
 * them, inflated from item_market_single_drop_double_odd. A subclass passes the three views to the
 * constructor, stores a SplitMarketItem and a SplitMarketViewHolder through setItem and
 * setPresenter, and writes their values into the views.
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

import splitmarket.SplitMarketItem;
import splitmarket.SplitMarketViewHolder;

public abstract class StreamBetButtonsBinding extends ViewDataBinding {

    public final StreamBetButton firstButton;

    public final StreamBetDropButton dropButton;

    public final StreamBetButton secondButton;

    protected SplitMarketItem mItem;

    protected SplitMarketViewHolder mPresenter;

    /**
     * The views arrive in the order first button, second button, drop button. Both buttons share a
     * type, so a subclass that swaps them still compiles and binds the wrong view.
     */
    protected StreamBetButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount, StreamBetButton firstButton
            , StreamBetButton secondButton, StreamBetDropButton dropButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.dropButton = dropButton;
        this.secondButton = secondButton;
    }

    public abstract void setPresenter(SplitMarketViewHolder Presenter);

    public abstract void setItem(SplitMarketItem Item);

    public static StreamBetButtonsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The three-argument form passes the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the double-odd layout under root and casts the binding created for it to this type.
     * The component is handed on unchanged.
     */
    public static StreamBetButtonsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (StreamBetButtonsBinding) inflateInternal(inflater, R.layout.item_market_single_drop_double_odd, root, attachToRoot, component);
    }
}
