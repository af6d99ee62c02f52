/*
 * View binding for the subscription layout: it holds the root ConstraintLayout and ten child views
 * as final fields. inflate creates the layout from R.layout.subscription and passes the root to
 * bind. bind checks each required child in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first id it could not find. Callers then reach the views through
 * the fields and getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import com.weltadex.android.widget.subscription.SubscriptionToolbarView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBindings;

public final class SubscriptionBinding {
  /**
   * Kept private and exposed through getRoot, which returns the same view that was passed to bind,
   * cast to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final Button subscribeButton;

  /**
   * A ConstraintLayout Group; changing its visibility applies to every view it references.
   */
  public final Group contentGroup;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final SwitchMaterial autoRenewSwitch;

  public final TextView titleText;

  public final TextView descriptionText;

  public final SubscriptionToolbarView toolbar;

  public final View viewSeparateTop;

  public final View viewSeparator;

  private SubscriptionBinding(ConstraintLayout rootView, Button subscribeButton,
      Group contentGroup, ProgressBar progressBar,
      RecyclerView recyclerView, SwitchMaterial autoRenewSwitch,
      TextView titleText, TextView descriptionText,
      SubscriptionToolbarView toolbar, View viewSeparateTop,
      View viewSeparator) {
    this.rootView = rootView;
    this.subscribeButton = subscribeButton;
    this.contentGroup = contentGroup;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.autoRenewSwitch = autoRenewSwitch;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.toolbar = toolbar;
    this.viewSeparateTop = viewSeparateTop;
    this.viewSeparator = viewSeparator;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SubscriptionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout parameters while this method
    // decides whether to add the view.
    View root = inflater.inflate(R.layout.subscription, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  public static SubscriptionBinding bind(View rootView) {
    // Looks up every required child view; the id of the first missing one is reported.
    int id;
    // The checks run top to bottom, so their order decides which id is reported. Example: if both
    // progressBar and switch_auto_renew are absent, the lookup stops at progressBar, and only that
    // name appears in the message.
    missingId: {
      id = R.id.subscribe_button;
      // Each lookup searches the views below rootView and casts the result. A view with the right
      // id but a different class throws ClassCastException instead of the missing-view error.
      Button subscribeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.content_group;
      Group contentGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.switch_auto_renew;
      SwitchMaterial autoRenewSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (autoRenewSwitch == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.v_toolbar;
      SubscriptionToolbarView toolbar = (SubscriptionToolbarView) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_separate_top;
      // The two separators are plain Views, so no cast is needed.
      View viewSeparateTop = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparateTop == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The root is cast to ConstraintLayout, so a root
      // of a different type throws here.
      return new SubscriptionBinding((ConstraintLayout) rootView, subscribeButton, contentGroup,
          progressBar, recyclerView, autoRenewSwitch, titleText, descriptionText, toolbar,
          viewSeparateTop, viewSeparator);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
