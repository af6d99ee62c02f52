/*
 * Abstract data-binding class for the item_market_over_under layout. It exposes two outcome
 * buttons, a score picker and the row view as public final fields, and keeps the presenter and
 * split market item as protected variables. A concrete subclass implements setPresenter and
 * setItem and writes their values into those fields. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with the layout id. The short overload supplies
 * DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetButton;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetMarketItemView;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetScorePickerView;

import app.betting.market.SportMarketPresenter;
import app.betting.market.StreamBetSplitMarketItem;

/**
 * Base binding for the over/under row: two outcome buttons and a handicap picker, fed by a
 * StreamBetSplitMarketItem and its SportMarketPresenter.
 */
public abstract class SportMarketView extends ViewDataBinding {
    public final StreamBetButton firstButton;
    public final StreamBetButton secondButton;
    public final StreamBetScorePickerView scorePickerView;
    public final StreamBetMarketItemView marketItemView;
    protected SportMarketPresenter mPresenter;
    /**
     * The item is stored in mViewModel. Both variables are null until their setters run.
     */
    protected StreamBetSplitMarketItem mViewModel;

    protected SportMarketView(Object _bindingComponent, View _root, int _localFieldCount, StreamBetButton firstButton,
            StreamBetButton secondButton, StreamBetScorePickerView scorePickerView, StreamBetMarketItemView marketItemView) {
        // The superclass sizes its observer table from _localFieldCount, so this count must match
        // the fields the subclass observes.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.scorePickerView = scorePickerView;
        this.marketItemView = marketItemView;
    }

    public abstract void setPresenter(SportMarketPresenter Presenter);

    public abstract void setItem(StreamBetSplitMarketItem Item);

    public static SportMarketView inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The default component is whatever DataBindingUtil has been given; it may be null when
        // none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SportMarketView inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The generic cast assumes that this layout's binding extends this class.
        return ViewDataBinding.<SportMarketView>inflateInternal(inflater, R.layout.item_market_over_under, root, attachToRoot, component);
    }
}
