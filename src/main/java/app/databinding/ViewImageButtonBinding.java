/*
 * A view binding for a layout holding an image button and a title text view. bind looks up both
 * required children under a root view and fails with a NullPointerException that names the first
 * id it could not find. inflate inflates the layout into a given parent and then binds that
 * parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import app.R;

public final class ViewImageButtonBinding  {

  private final View rootView;

  public final ImageButton button;

  public final TextView titleView;

  
  private ViewImageButtonBinding(View rootView, ImageButton button,
      TextView titleView) {
    this.rootView = rootView;
    this.button = button;
    this.titleView = titleView;
  }

  public static ViewImageButtonBinding bind(View rootView) {
    // missingId always holds the id being looked up. If the image button is found but the title is
    // not, it is the title's id that appears in the exception.
    int missingId = R.id.image_button;
    ImageButton button = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.image_button);
    if (button != null) {
      missingId = R.id.title_view;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_view);
      if (titleView != null) {
        return new ViewImageButtonBinding(rootView, button, titleView);
      }
    }
    // The id is turned into its resource name so the message says which view is missing.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static ViewImageButtonBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A parent is required because the layout is inflated into it and then searched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    inflater.inflate(R.layout.view_image_button, parent);
    // The children are searched under the parent, so rootView becomes the parent and not an
    // inflated child.
    return bind(parent);
  }
}
