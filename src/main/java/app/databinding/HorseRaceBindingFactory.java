/*
 * Abstract data-binding class for the item_market_virtual_boxing_single_odd_double_drop layout.
 * The three views come in through the constructor as public final fields, and the handler and
 * market item are held as protected variables that a concrete subclass sets and binds. Both
 * inflate overloads end in ViewDataBinding.inflateInternal with that layout id. The short one uses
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
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetDropButton;

import app.ui.presenter.SessionPresenter;
import jalvedor.widget.GalmeVikPicker;

/**
 * Base binding for the seconds-survived row: two drop buttons and a bet button, fed by a
 * GalmeVikPicker and its SessionPresenter.
 */
public abstract class HorseRaceBindingFactory extends ViewDataBinding {
    public final StreamBetButton betButton;
    public final StreamBetDropButton firstButton;
    public final StreamBetDropButton secondButton;
    /**
     * These variables are null until setHandler and setMarketItem run, so any click that reaches
     * mHandler before then finds no handler.
     */
    protected SessionPresenter mHandler;
    protected GalmeVikPicker mMarketItem;

    protected HorseRaceBindingFactory(Object _bindingComponent, View _root, int _localFieldCount,
            StreamBetButton betButton, StreamBetDropButton firstButton, StreamBetDropButton secondButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.betButton = betButton;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    public abstract void setHandler(SessionPresenter Handler);

    public abstract void setMarketItem(GalmeVikPicker MarketItem);

    public static HorseRaceBindingFactory inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot set to false, the caller, such as a list adapter, attaches the view
        // later, and root only shapes its layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HorseRaceBindingFactory inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The generic call trusts that the layout's binding extends this class; otherwise the cast
        // fails here.
        return ViewDataBinding.<HorseRaceBindingFactory>inflateInternal(inflater, R.layout.item_market_virtual_boxing_single_odd_double_drop, root, attachToRoot, component);
    }
}
