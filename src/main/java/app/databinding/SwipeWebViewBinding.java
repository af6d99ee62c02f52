/*
 * View binding for the swipe-to-refresh web layout. inflate builds the layout, and bind looks up
 * each required child by id and wraps the root refresh layout together with a frame container, an
 * icon, a progress bar and the web view. No observation or rebinding is involved: callers read the
 * public view fields directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.weltadex.android.web.CustomSwipeRefreshLayout;
import com.weltadex.android.widget.BMAWebView;

public final class SwipeWebViewBinding {
  @NonNull
  private final CustomSwipeRefreshLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final CustomSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final BMAWebView webView;

  private SwipeWebViewBinding(@NonNull CustomSwipeRefreshLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView icon, @NonNull ProgressBar progress,
      @NonNull CustomSwipeRefreshLayout swipeRefresh, @NonNull BMAWebView webView) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.progress = progress;
    this.swipeRefresh = swipeRefresh;
    this.webView = webView;
  }

  @NonNull
  public CustomSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and then added by hand. parent must therefore
    // be non-null whenever attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.swipe_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeWebViewBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource that could not be found.
    int id;
    // Each lookup sets id first, so breaking out of the labelled block leaves id naming the first
    // view that was not found.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root itself is the refresh layout, so swipeRefresh and rootView are the same object. A
      // root of any other type fails this cast with ClassCastException.
      CustomSwipeRefreshLayout swipeRefresh = (CustomSwipeRefreshLayout) rootView;

      id = R.id.web_view;
      BMAWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new SwipeWebViewBinding((CustomSwipeRefreshLayout) rootView, container, icon, progress,
          swipeRefresh, webView);
    }
    // Turns the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
