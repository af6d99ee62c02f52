/*
 * An abstract data-binding base that holds final references to the views of a settings layout:
 * confirm and cancel buttons, an enabled check box and switch, three text views and a toolbar. A
 * subclass supplies the views and the number of observable slots.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.weltadex.android.widget.ToolbarView;

public abstract class SettingsBindingBase extends ViewDataBinding {

  public final Button confirmButton;

  public final Button cancelButton;

  public final CheckBox enabledCheckBox;

  public final Switch enabledSwitch;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView hintText;

  public final ToolbarView toolbar;

  protected SettingsBindingBase(Object bindingComponent, View root, int localFieldCount,
      Button confirmButton, Button cancelButton, CheckBox enabledCheckBox, Switch enabledSwitch,
      TextView titleText, TextView subtitleText, TextView hintText, ToolbarView toolbar) {
    // localFieldCount is passed through to the base class, which sizes its observable slots from
    // it. The view arguments are stored as given, so their order must match the parameter list.
    super(bindingComponent, root, localFieldCount);
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.enabledCheckBox = enabledCheckBox;
    this.enabledSwitch = enabledSwitch;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.toolbar = toolbar;
  }

}
