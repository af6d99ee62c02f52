/*
 * An abstract data-binding base for the two-way market row. It holds two bet buttons and the
 * market item view, and it declares setters for the market view model and the compact handler.
 * Both inflate methods inflate the item_market_virtual_two_way layout and cast the binding to this
 * type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;
import app.virtual.market.BaseMarketItem;
import app.virtual.market.CompactMarketHolder;

import com.weltadex.android.screen.stream.bet.sport.view.StreamBetButton;
import com.weltadex.android.screen.stream.bet.virtual.view.VirtualMarketItemView;

public abstract class StreamBetSimpleRowBinding extends ViewDataBinding {

  /**
   * These fields are protected so that the generated subclass can read them during its binding
   * passes and click handling.
   */
  protected BaseMarketItem mViewModel;
  protected CompactMarketHolder mHandler;
  public final StreamBetButton streamBetButton;
  public final StreamBetButton streamBetButtonSecond;

  public final VirtualMarketItemView marketItemView;

  protected StreamBetSimpleRowBinding(Object bindingComponent, View root, int localFieldCount,
      StreamBetButton streamBetButton, StreamBetButton streamBetButtonSecond,
      VirtualMarketItemView marketItemView) {
    super(bindingComponent, root, localFieldCount);
    this.streamBetButton = streamBetButton;
    this.streamBetButtonSecond = streamBetButtonSecond;
    this.marketItemView = marketItemView;
  }

  public abstract void setViewModel(BaseMarketItem viewModel);

  public abstract void setHandler(CompactMarketHolder handler);

  /**
   * This overload passes the default binding component.
   */
  public static StreamBetSimpleRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static StreamBetSimpleRowBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The cast holds only if this layout maps to a subclass of this type. attachToRoot has the
    // usual LayoutInflater meaning.
    return (StreamBetSimpleRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_market_virtual_two_way, root, attachToRoot, component);
  }
}
