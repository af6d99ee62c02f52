/*
 * Abstract data binding for the grouped virtual market layout. It holds a single bindable group
 * market, with a setter a subclass must supply and a getter that returns whatever was last stored.
 * inflate passes the layout resource to the data binding library and casts the result to this
 * type.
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
import com.weltadex.android.screen.stream.bet.virtual.adapter.market.group.VirtualGroupMarket;

public abstract class VirtualGroupMarketBinding extends ViewDataBinding {
  @Bindable
  protected VirtualGroupMarket mGroupMarket;

  /**
   * The local-field count is passed straight to the library, and this class adds no view fields.
   */
  protected VirtualGroupMarketBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setGroupMarket(@Nullable VirtualGroupMarket GroupMarket);

  @Nullable
  public VirtualGroupMarket getGroupMarket() {
    return mGroupMarket;
  }

  @NonNull
  public static VirtualGroupMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VirtualGroupMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VirtualGroupMarketBinding>inflateInternal(inflater, R.layout.item_market_virtual_group, root, attachToRoot, component);
  }
}
