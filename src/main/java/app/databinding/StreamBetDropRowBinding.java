/*
 * An abstract data-binding base for the drop-down market row. It holds the bet button, the drop
 * button and the market item view, and it declares the setters that feed the view model and the
 * handler to a subclass. Both inflate methods inflate the item_market_virtual_total_number layout
 * and cast the binding the library returns to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;
import app.market.drop.DropMarketHolder;
import app.virtual.selector.VirtualOutcomeSelectorItem;

import com.weltadex.android.screen.stream.bet.sport.view.StreamBetButton;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetDropButton;
import com.weltadex.android.screen.stream.bet.virtual.view.VirtualMarketItemView;

public abstract class StreamBetDropRowBinding extends ViewDataBinding {

  /**
   * Subclasses read these fields in their click handling and binding passes.
   */
  protected VirtualOutcomeSelectorItem mViewModel;
  protected DropMarketHolder mHandler;
  public final StreamBetButton streamBetButton;
  public final StreamBetDropButton streamBetDropButton;

  public final VirtualMarketItemView marketItemView;

  protected StreamBetDropRowBinding(Object bindingComponent, View root, int localFieldCount,
      StreamBetButton streamBetButton, StreamBetDropButton streamBetDropButton,
      VirtualMarketItemView marketItemView) {
    super(bindingComponent, root, localFieldCount);
    this.streamBetButton = streamBetButton;
    this.streamBetDropButton = streamBetDropButton;
    this.marketItemView = marketItemView;
  }

  public abstract void setViewModel(VirtualOutcomeSelectorItem viewModel);

  public abstract void setHandler(DropMarketHolder handler);

  public static StreamBetDropRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The default component is fetched here, but null is what gets passed on as the component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static StreamBetDropRowBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The cast holds only if this layout resolves to a subclass of this type. attachToRoot has the
    // usual LayoutInflater meaning.
    return (StreamBetDropRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_market_virtual_total_number, root, attachToRoot, component);
  }
}
