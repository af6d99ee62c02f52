/*
 * Abstract data binding for the item_market_correct_score layout. It stores a confirm
 * StreamBetButton, two StreamBetScorePickerView pickers and the StreamBetMarketItemView as final
 * fields, plus two binding variables that a concrete subclass sets through the abstract setters.
 * The static inflate methods build the concrete binding through inflateInternal and cast it to
 * this type.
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
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetScorePickerView;

import namedmarket.MarketItemPresenter;
import namedmarket.MarketItemViewModel;

public abstract class StreamBetScorePickerBinding2 extends ViewDataBinding {

  // Views
  public final StreamBetButton confirmButton;

  public final StreamBetScorePickerView homeScorePicker;

  public final StreamBetScorePickerView awayScorePicker;

  public final StreamBetMarketItemView marketItemView;

  //binding variables
  protected MarketItemPresenter scorePickerModel;

  protected MarketItemViewModel scorePickerHandler;

  protected StreamBetScorePickerBinding2(Object bindingComponent, View decorView, int localFieldCount,
       StreamBetButton confirmButton,
       StreamBetScorePickerView homeScorePicker,
       StreamBetScorePickerView awayScorePicker,
       StreamBetMarketItemView marketItemView) {
    super(bindingComponent, decorView, localFieldCount);
    this.confirmButton = confirmButton;
    this.homeScorePicker = homeScorePicker;
    this.awayScorePicker = awayScorePicker;
    this.marketItemView = marketItemView;
  }

  public abstract void setScorePickerModel(MarketItemPresenter scorePickerModel);

  public abstract void setScorePickerHandler(MarketItemViewModel scorePickerHandler);

  public static StreamBetScorePickerBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    DataBindingUtil.getDefaultComponent();
    // The shorter overload always passes a null component.
    return inflate(inflater, parent, attachToParent, null);
  }

  public static StreamBetScorePickerBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // Both overloads end here. The cast fails if the layout is bound by a class outside this
    // type's hierarchy.
    return (StreamBetScorePickerBinding2)inflateInternal(inflater, R.layout.item_market_correct_score, parent, attachToParent, component);
  }
}
