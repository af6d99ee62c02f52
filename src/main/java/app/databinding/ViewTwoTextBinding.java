/*
 * A view binding for a layout holding two text views, one used as a close button and one as a
 * title. bind finds both under a root view and throws a NullPointerException naming the first
 * missing id. inflate inflates the layout into a non-null parent and binds that parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import app.R;

public final class ViewTwoTextBinding  {

  private final View rootView;

  /**
   * The close button is a plain TextView, not a Button.
   */
  public final TextView closeButton;

  public final TextView titleView;

  
  private ViewTwoTextBinding(View rootView, TextView closeButton,
      TextView titleView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.titleView = titleView;
  }

  public static ViewTwoTextBinding bind(View rootView) {
    // missingId moves to each id before it is looked up. With close_button present and title_view
    // absent, the message names title_view.
    int missingId = R.id.close_button;
    TextView closeButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.close_button);
    if (closeButton != null) {
      missingId = R.id.title_view;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_view);
      if (titleView != null) {
        return new ViewTwoTextBinding(rootView, closeButton, titleView);
      }
    }
    String resourceName = rootView.getResources().getResourceName(missingId);
    // Throws with the resource name of the first missing view so the failing id can be identified.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static ViewTwoTextBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A parent is required because inflation attaches into it and bind searches it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    inflater.inflate(R.layout.view_two_text, parent);
    // Binds the parent itself, so rootView is the parent and not a new child.
    return bind(parent);
  }
}
