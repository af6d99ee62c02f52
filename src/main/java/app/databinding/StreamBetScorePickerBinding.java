/*
 * Declares an abstract data binding for the over/under market row. It exposes two bet buttons, a
 * score picker and the market item view as public fields, plus two bindable inputs, a picker
 * handler and a row selection, whose setters a subclass must supply. inflate passes the layout
 * resource to the data binding library and casts the result to this type, so the binding created
 * for that layout has to be an instance of this class.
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
import app.bet.scorepicker.JalveDorState;
import app.bet.scorepicker.ScorePickerMarketSection;

import com.weltadex.android.screen.stream.bet.sport.view.StreamBetButton;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetScorePickerView;
import com.weltadex.android.screen.stream.bet.virtual.view.VirtualMarketItemView;

/**
 * Base binding for a score-picker row: two bet buttons, one score picker and a virtual view, fed
 * by JalveDorState and ScorePickerMarketSection. StreamBetScorePickerBindingImpl extends
 * DataBindingBase and does not implement this class.
 */
public abstract class StreamBetScorePickerBinding extends ViewDataBinding {
  @NonNull
  public final StreamBetButton buttonOne;

  @NonNull
  public final StreamBetButton buttonTwo;

  @NonNull
  public final StreamBetScorePickerView scorePicker;

  @NonNull
  public final VirtualMarketItemView virtualView;

  @Bindable
  protected JalveDorState mPickerHandler;

  @Bindable
  protected ScorePickerMarketSection mRowSelection;

  /**
   * Fields are assigned straight from the arguments. The local-field count sets how many observer
   * slots a subclass may use.
   */
  protected StreamBetScorePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StreamBetButton buttonOne, StreamBetButton buttonTwo, StreamBetScorePickerView scorePicker,
      VirtualMarketItemView virtualView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.scorePicker = scorePicker;
    this.virtualView = virtualView;
  }

  public abstract void setPickerHandler(@Nullable JalveDorState PickerHandler);

  public abstract void setRowSelection(@Nullable ScorePickerMarketSection RowSelection);

  /**
   * Shorthand for the overload below that uses the library's default binding component.
   */
  @NonNull
  public static StreamBetScorePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StreamBetScorePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StreamBetScorePickerBinding>inflateInternal(inflater, R.layout.item_market_virtual_over_under, root, attachToRoot, component);
  }
}
