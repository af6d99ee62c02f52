/*
 * An abstract data-binding base for the three-way market row. It holds three bet buttons and the
 * market item view, and it declares setters for the outcome view model and the grid handler. Both
 * inflate methods inflate the item_market_virtual_three_way layout and cast the resulting binding
 * to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;
import app.virtual.outcome.BaseOutcomeItem;
import app.virtual.outcome.GridMarketHolder;

import com.weltadex.android.screen.stream.bet.sport.view.StreamBetButton;
import com.weltadex.android.screen.stream.bet.virtual.view.VirtualMarketItemView;

public abstract class StreamBetRowBinding extends ViewDataBinding {

  /**
   * The subclass reads these two fields when it binds and in onClick, so whatever was last set is
   * what a click uses.
   */
  protected BaseOutcomeItem mStreamBetTripleViewModel;
  protected GridMarketHolder mStreamBetTripleHandler;
  public final StreamBetButton streamBetButton;
  public final StreamBetButton streamBetButtonSecond;
  public final StreamBetButton streamBetButtonThird;

  public final VirtualMarketItemView marketItemView;

  protected StreamBetRowBinding(Object bindingComponent, View root, int localFieldCount,
      StreamBetButton streamBetButton, StreamBetButton streamBetButtonSecond,
      StreamBetButton streamBetButtonThird, VirtualMarketItemView marketItemView) {
    super(bindingComponent, root, localFieldCount);
    this.streamBetButton = streamBetButton;
    this.streamBetButtonSecond = streamBetButtonSecond;
    this.streamBetButtonThird = streamBetButtonThird;
    this.marketItemView = marketItemView;
  }

  public abstract void setViewModel(BaseOutcomeItem viewModel);

  public abstract void setHandler(GridMarketHolder handler);

  public static StreamBetRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The default component is fetched and not used; the overload below receives null.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static StreamBetRowBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The cast relies on this layout producing a subclass of this type.
    return (StreamBetRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_market_virtual_three_way, root, attachToRoot, component);
  }
}
