package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.weltadex.android.screen.stream.bet.virtual.view.CountDownTextView;

/**
 * Holds the three required child views of the countdown layout. bind fails if any of them is
 * absent.
 */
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
    // missingId tracks the lookup in progress, so the exception names the first view that was not
    // found.
    int missingId = 2131362565;
    CountDownTextView countdownView = (CountDownTextView) ViewBindings.findChildViewById(rootView, 2131362565);
    if (countdownView != null) {
      missingId = 2131362603;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, 2131362603);
      if (titleView != null) {
        missingId = 2131362649;
        View contentView = ViewBindings.findChildViewById(rootView, 2131362649);
        if (contentView != null) {
          return new ViewStreamCountdownBinding(rootView, countdownView, titleView, contentView);
        }
      }
    }
    String resourceName = rootView.getResources().getResourceName(missingId);
    // A missing view throws here, so bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static ViewStreamCountdownBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The layout is inflated into parent and attached to it, so the children are looked up from
    // parent.
    inflater.inflate(2131558443, parent);
    return bind(parent);
  }
}
