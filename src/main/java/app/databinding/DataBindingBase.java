/*
 * Abstract data-binding class for the item_market_virtual_correct_score layout. It holds the views
 * of that layout as public final fields and the two bound variables as protected fields, while a
 * concrete subclass implements the setters and the binding expressions. The static inflate methods
 * pass the layout id to ViewDataBinding.inflateInternal, which inflates the layout and returns the
 * binding. The short overload supplies DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetButton;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetScorePickerView;
import com.weltadex.android.screen.stream.bet.virtual.view.VirtualMarketItemView;

import app.market.named.NamedMarketExtractor;
import app.market.view.MarketViewItem;

/**
 * Base binding for the virtual correct-score row: home and away score pickers and a bet button,
 * fed by a NamedMarketExtractor and its MarketViewItem holder.
 */
public abstract class DataBindingBase extends ViewDataBinding {
    public final StreamBetButton betButton;
    public final StreamBetScorePickerView homeScorePicker;
    public final StreamBetScorePickerView awayScorePicker;
    public final VirtualMarketItemView virtualView;
    /**
     * Both variables stay null until their setters are called, so the subclass's expressions must
     * tolerate null.
     */
    protected MarketViewItem mViewModel;
    protected NamedMarketExtractor mMarketItem;

    protected DataBindingBase(Object _bindingComponent, View _root, int _localFieldCount, StreamBetButton betButton,
            StreamBetScorePickerView homeScorePicker, StreamBetScorePickerView awayScorePicker, VirtualMarketItemView virtualView) {
        // The superclass uses _localFieldCount to size its table of observed fields, so the value
        // must match what the subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.betButton = betButton;
        this.homeScorePicker = homeScorePicker;
        this.awayScorePicker = awayScorePicker;
        this.virtualView = virtualView;
    }

    public abstract void setViewModel(MarketViewItem ViewModel);

    public abstract void setMarketItem(NamedMarketExtractor MarketItem);

    public static DataBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated view is added to root; when it is false, root
        // only supplies the layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DataBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The type parameter assumes that the layout's binding is a subclass of this class; a
        // mismatch fails as a ClassCastException at this call.
        return ViewDataBinding.<DataBindingBase>inflateInternal(inflater, R.layout.item_market_virtual_correct_score, root, attachToRoot, component);
    }
}
