/*
 * Abstract data binding for the item_market_both_teams layout. It exposes the two StreamBetButton
 * outcome buttons and the StreamBetMarketItemView as final fields, and it holds the presenter and
 * market item variables. StreamBetMarketItemBindingImpl implements the two setters. The static
 * inflate methods create the concrete binding through inflateInternal.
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

import streambet.StreamBetItem;
import streambet.StreamBetViewModel;

public abstract class StreamBetMarketItemBinding2 extends ViewDataBinding {

  // Views
  public final StreamBetButton primaryButton;

  public final StreamBetButton secondaryButton;

  public final StreamBetMarketItemView marketItemView;

  //binding variables
  protected StreamBetViewModel presenter;

  protected StreamBetItem marketItem;

  protected StreamBetMarketItemBinding2(Object bindingComponent, View decorView, int localFieldCount,
       StreamBetButton primaryButton,
       StreamBetButton secondaryButton,
       StreamBetMarketItemView marketItemView) {
    super(bindingComponent, decorView, localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.marketItemView = marketItemView;
  }

  /**
   * Implemented by the subclass. It stores the presenter and marks it dirty, but the presenter
   * drives no view update; it is read only when a button is clicked.
   */
  public abstract void setPresenter(StreamBetViewModel presenter);

  public abstract void setMarketItem(StreamBetItem marketItem);

  public static StreamBetMarketItemBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    DataBindingUtil.getDefaultComponent();
    // The shorter overload always passes a null component.
    return inflate(inflater, parent, attachToParent, null);
  }

  public static StreamBetMarketItemBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // Both overloads end here. The cast assumes the layout resolves to a
    // StreamBetMarketItemBinding2 subclass.
    return (StreamBetMarketItemBinding2)inflateInternal(inflater, R.layout.item_market_both_teams, parent, attachToParent, component);
  }
}
