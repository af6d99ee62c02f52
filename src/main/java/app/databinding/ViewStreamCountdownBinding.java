/*
 * A view binding for the stream countdown layout: a countdown text view, a title text view and a
 * content view of any type. bind looks up the three required children in a fixed order and throws
 * a NullPointerException naming the first one it cannot find. inflate inflates the layout into a
 * non-null parent and binds that parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.R;
import com.weltadex.android.screen.stream.bet.virtual.view.CountDownTextView;

public final class ViewStreamCountdownBinding  {

  private final View rootView;

  public final CountDownTextView countdownView;

  public final TextView titleView;

  public final View contentView;

  
  private ViewStreamCountdownBinding(View rootView, CountDownTextView countdownView,
      TextView titleView, View contentView) {
    this.rootView = rootView;
    this.countdownView = countdownView;
    this.titleView = titleView;
    this.contentView = contentView;
  }

  public static ViewStreamCountdownBinding bind(View rootView) {
    // The lookups run in a fixed order: countdown, title, content. missingId holds the id being
    // looked up, so if the countdown and title exist but the content does not, the content id is
    // reported.
    int missingId = R.id.countdown_view;
    CountDownTextView countdownView = (CountDownTextView) ViewBindings.findChildViewById(rootView, R.id.countdown_view);
    if (countdownView != null) {
      missingId = R.id.title_view;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_view);
      if (titleView != null) {
        missingId = R.id.content_view;
        // The content view is found as a plain View, so no type cast can fail for it.
        View contentView = ViewBindings.findChildViewById(rootView, R.id.content_view);
        if (contentView != null) {
          return new ViewStreamCountdownBinding(rootView, countdownView, titleView, contentView);
        }
      }
    }
    // The id is resolved to its resource name for the error message.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static ViewStreamCountdownBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A null parent fails here, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    inflater.inflate(R.layout.view_stream_countdown, parent);
    // The parent is bound, so its children are the ones searched and it becomes rootView.
    return bind(parent);
  }
}
