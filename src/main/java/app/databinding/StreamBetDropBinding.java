/*
 * Declares the abstract data binding for the double-drop market row. It holds the three inflated
 * buttons as public final fields and two bindable inputs, a handler and a market item, whose
 * setters a subclass must supply. Callers get an instance through inflate, which passes the layout
 * resource to the data binding library and casts whatever it returns to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;
import app.rendavik.RendaVikSelector;
import app.ui.presenter.WidgetPresenter;

import com.weltadex.android.screen.stream.bet.sport.view.StreamBetButton;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetDropButton;

/**
 * Base binding for the drop layout: two drop buttons and a bet button, fed by a
 * RendaVikSelector and a WidgetPresenter handler. StreamBetDropBindingImpl fills in the
 * setters.
 */
public abstract class StreamBetDropBinding extends ViewDataBinding {
  @NonNull
  public final StreamBetButton betButton;

  @NonNull
  public final StreamBetDropButton dropButtonOne;

  @NonNull
  public final StreamBetDropButton dropButtonTwo;

  @Bindable
  protected WidgetPresenter mHandler;

  @Bindable
  protected RendaVikSelector mMarketItem;

  /**
   * _localFieldCount is the number of observer slots the subclass will use, and the three buttons
   * arrive already found in the inflated view tree.
   */
  protected StreamBetDropBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StreamBetButton betButton, StreamBetDropButton dropButtonOne,
      StreamBetDropButton dropButtonTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.betButton = betButton;
    this.dropButtonOne = dropButtonOne;
    this.dropButtonTwo = dropButtonTwo;
  }

  public abstract void setHandler(@Nullable WidgetPresenter Handler);

  public abstract void setMarketItem(@Nullable RendaVikSelector MarketItem);

  /**
   * Shorthand for the overload below that uses the library's default binding component.
   */
  @NonNull
  public static StreamBetDropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StreamBetDropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StreamBetDropBinding>inflateInternal(inflater, R.layout.item_market_virtual_football_single_odd_double_drop, root, attachToRoot, component);
  }
}
