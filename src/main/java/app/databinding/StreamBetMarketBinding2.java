/*
 * Abstract binding for the item_market_double_drop_single_odd layout. It exposes the price button
 * and the two drop buttons and holds the presenter and item that subclasses bind. The setters are
 * left to subclasses, which decide how each value is observed and applied.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;
import app.presenter.BaseSportPresenter;
import dropmarket.DropMarketItemViewModel;

import com.weltadex.android.screen.stream.bet.sport.view.StreamBetButton;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetDropButton;

public abstract class StreamBetMarketBinding2 extends ViewDataBinding {

    public final StreamBetButton button;
    public final StreamBetDropButton leftDropButton;
    public final StreamBetDropButton rightDropButton;
    protected BaseSportPresenter presenter;
    protected DropMarketItemViewModel item;
    /**
     * The three views come from the subclass's mapped bindings array.
     */
    protected StreamBetMarketBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , StreamBetButton button
            , StreamBetDropButton leftDropButton
            , StreamBetDropButton rightDropButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.leftDropButton = leftDropButton;
        this.rightDropButton = rightDropButton;
    }

    public abstract void setPresenter(BaseSportPresenter presenter);

    public abstract void setItem(DropMarketItemViewModel item);

    /**
     * Delegates to the four-argument form with a null binding component.
     */
    public static StreamBetMarketBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static StreamBetMarketBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates the layout through ViewDataBinding.inflateInternal and casts the result, so the
        // layout must produce a StreamBetMarketBinding2 subclass.
        return (StreamBetMarketBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.item_market_double_drop_single_odd, root, attachToRoot, component);
    }
}
