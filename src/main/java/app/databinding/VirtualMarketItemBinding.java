/*
 * Declares the typed view references and variable setters for the virtual racing market item on
 * top of the data binding base class, and inflates that item layout. Inflation goes through
 * ViewDataBinding.inflateInternal, which builds the binding for the layout and returns it cast to
 * this type. Callers then supply data through setHandler and setItem.
 */
package app.databinding;

import com.weltadex.android.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import viewmodel.OutcomeViewModel;
import viewmodel.SelectionHandler;

import com.weltadex.android.screen.stream.bet.sport.view.StreamBetButton;
import com.weltadex.android.screen.stream.bet.virtual.view.VirtualMarketItemView;

public abstract class VirtualMarketItemBinding extends ViewDataBinding {
  @NonNull
  public final StreamBetButton betButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final VirtualMarketItemView marketItemView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * Protected storage for the handler and item values, which subclasses can read while binding;
   * both start as null.
   */
  protected SelectionHandler mViewHolder;

  protected OutcomeViewModel secondaryViewModel;

  /**
   * _localFieldCount goes to the base class as the number of observable slots a subclass may
   * register; the five views are stored exactly as given.
   */
  protected VirtualMarketItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StreamBetButton betButton, ImageView imageView, VirtualMarketItemView marketItemView,
      TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.betButton = betButton;
    this.imageView = imageView;
    this.marketItemView = marketItemView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setHandler(@Nullable SelectionHandler viewModel);

  public abstract void setItem(@Nullable OutcomeViewModel secondaryViewModel);

  @NonNull
  public static VirtualMarketItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToParent) {
    // the default component is looked up, but no component is passed on
    DataBindingUtil.getDefaultComponent();
    // A null component means the four-argument overload inflates with no binding component at all.
    return inflate(inflater, viewGroup, attachToParent, null);
  }

  @NonNull
  public static VirtualMarketItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
    // The cast throws ClassCastException if the item_market_virtual_racing layout is bound to a
    // class that is not a VirtualMarketItemBinding.
    return (VirtualMarketItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_market_virtual_racing, viewGroup, attachToParent, component);
  }
}
