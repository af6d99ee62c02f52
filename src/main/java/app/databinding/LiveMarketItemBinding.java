/*
 * Abstract data-binding class for the item_market_horse_racing layout. It holds the silk image,
 * the outcome button and the row view as public final fields, and the presenter and item as
 * protected variables that a subclass sets through setPresenter and setItem. The inflate methods
 * pass the layout id to ViewDataBinding.inflateInternal. The overload without a component falls
 * back to DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetButton;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetMarketItemView;

import app.sport.market.LiveMarketPresenter;
import app.sport.market.LiveSportMarketItem;

/**
 * Base binding for a live horse racing row: the runner's silk, its outcome button and the row.
 */
public abstract class LiveMarketItemBinding extends ViewDataBinding {
    public final ImageView silkImage;
    public final StreamBetButton outcomeButton;
    public final StreamBetMarketItemView marketItemView;
    protected LiveMarketPresenter mPresenter;
    /**
     * Both variables remain null until their setters are called, and the subclass's binding
     * expressions must allow for that.
     */
    protected LiveSportMarketItem mItem;

    protected LiveMarketItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView silkImage, StreamBetButton outcomeButton, StreamBetMarketItemView marketItemView) {
        // _localFieldCount sizes the superclass's table of observed fields and must match the
        // subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.silkImage = silkImage;
        this.outcomeButton = outcomeButton;
        this.marketItemView = marketItemView;
    }

    public abstract void setPresenter(LiveMarketPresenter Presenter);

    public abstract void setItem(LiveSportMarketItem Item);

    public static LiveMarketItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, the view is returned unattached and root is used only for
        // its layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LiveMarketItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // A wrong layout-to-class pairing would fail as a ClassCastException here, because the
        // result is cast to this class.
        return ViewDataBinding.<LiveMarketItemBinding>inflateInternal(inflater, R.layout.item_market_horse_racing, root, attachToRoot, component);
    }
}
