/*
 * A view binding for a layout holding a progress bar and a title text view. bind finds both
 * required children under a root view and throws a NullPointerException that names the first
 * missing id. inflate inflates the layout into a non-null parent and binds that parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import app.R;

public final class ViewProgressBinding  {

  private final View rootView;

  public final ProgressBar progressBar;

  public final TextView titleView;

  
  private ViewProgressBinding(View rootView, ProgressBar progressBar,
      TextView titleView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.titleView = titleView;
  }

  public static ViewProgressBinding bind(View rootView) {
    // missingId tracks each lookup in turn. If the progress bar is present but upcoming_title_view
    // is absent, the exception names upcoming_title_view.
    int missingId = R.id.progressBar;
    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
    if (progressBar != null) {
      missingId = R.id.upcoming_title_view;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.upcoming_title_view);
      if (titleView != null) {
        return new ViewProgressBinding(rootView, progressBar, titleView);
      }
    }
    // Reports the resource name rather than the raw number, so the message identifies the missing
    // view.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static ViewProgressBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A parent is required because inflation attaches to it and bind searches it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    inflater.inflate(R.layout.view_progress, parent);
    // Because the parent is what gets bound, rootView is the parent.
    return bind(parent);
  }
}
