/*
 * Inflates the virtual betting layout and binds its child views the same way the sport binding
 * does, but with fewer views: there is no keypad toggle, no stake row and no time or amount text,
 * and there is an extra upcoming view. Both inflate overloads end in bind, the private constructor
 * only stores what bind found, and any missing id makes bind throw, so a returned binding has
 * every field set. Several ids match the sport layout, while the player views are found under
 * streamPlayerControl and streamPlayerView rather than player_control and player_view.
 */
package app.databinding;

import com.weltadex.android.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltadex.android.screen.stream.bet.sport.view.KeypadView;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetErrorView;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetFreebetButton;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetIdView;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetQuickStakeView;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetReceiptView;
import com.weltadex.android.screen.stream.bet.sport.view.StreamPlayerControl;
import com.weltadex.android.screen.stream.bet.virtual.view.UpcomingView;
import com.weltadex.android.screen.stream.bet.virtual.view.VirtualBettingView;
import com.weltadex.android.screen.stream.bet.virtual.view.VirtualStreamBetList;
import com.weltadex.android.screen.stream.view.StreamPlayerView;

public final class VirtualBettingLayoutBinding {
  /**
   * The inflated root, returned by getRoot; contentLayout refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StreamBetErrorView errorView;

  @NonNull
  public final StreamBetReceiptView receiptView;

  @NonNull
  public final VirtualBettingView virtualBettingView;

  @NonNull
  public final StreamBetFreebetButton freebetButton;

  /**
   * Not found by id: bind stores the root here, so this and getRoot() are the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final KeypadView keypadView;

  @NonNull
  public final StreamBetQuickStakeView quickStakeView;

  /**
   * Found under bet_list, the same id the sport layout uses for its StreamBetList, so the id alone
   * does not decide the list class; the cast in bind does, and it throws ClassCastException on a
   * mismatch.
   */
  @NonNull
  public final VirtualStreamBetList virtualBetList;

  @NonNull
  public final StreamPlayerControl playerControl;

  @NonNull
  public final StreamPlayerView playerView;

  @NonNull
  public final StreamBetIdView betIdView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ViewSwitcher switcherView;

  @NonNull
  public final UpcomingView upcomingView;

  /**
   * Reachable only from bind, after all thirteen lookups and the root cast have succeeded, so
   * every argument is non-null.
   */
  private VirtualBettingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull StreamBetErrorView errorView, @NonNull StreamBetReceiptView receiptView,
      @NonNull VirtualBettingView virtualBettingView, @NonNull StreamBetFreebetButton freebetButton,
      @NonNull ConstraintLayout contentLayout, @NonNull KeypadView keypadView,
      @NonNull StreamBetQuickStakeView quickStakeView,
      @NonNull VirtualStreamBetList virtualBetList, @NonNull StreamPlayerControl playerControl,
      @NonNull StreamPlayerView playerView, @NonNull StreamBetIdView betIdView,
      @NonNull TextView statusText, @NonNull ViewSwitcher switcherView,
      @NonNull UpcomingView upcomingView) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.receiptView = receiptView;
    this.virtualBettingView = virtualBettingView;
    this.freebetButton = freebetButton;
    this.contentLayout = contentLayout;
    this.keypadView = keypadView;
    this.quickStakeView = quickStakeView;
    this.virtualBetList = virtualBetList;
    this.playerControl = playerControl;
    this.playerView = playerView;
    this.betIdView = betIdView;
    this.statusText = statusText;
    this.switcherView = switcherView;
    this.upcomingView = upcomingView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VirtualBettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so its own layout_ attributes are not applied until
    // the caller attaches it with params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VirtualBettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but the inflater does not attach; the
    // addView below does that when asked.
    View root = inflater.inflate(R.layout.virtual_betting_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    // The root is already attached by this point, so a missing id throws after the view has been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static VirtualBettingLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the message after the block names the view whose
    // lookup failed.
    int id;
    // Each failed lookup breaks out to the throw below, and success returns inside. Because
    // lookups follow the written order, the first missing id in that order is the one reported.
    missingId: {
      id = R.id.error_view;
      StreamBetErrorView errorView = (StreamBetErrorView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.receipt_view;
      StreamBetReceiptView receiptView = (StreamBetReceiptView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (receiptView == null) {
        break missingId;
      }

      id = R.id.betting_view;
      // betting_view must be a VirtualBettingView in this layout; any other class under that id
      // throws ClassCastException here.
      VirtualBettingView virtualBettingView = (VirtualBettingView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (virtualBettingView == null) {
        break missingId;
      }

      id = R.id.freebet_btn;
      StreamBetFreebetButton freebetButton = (StreamBetFreebetButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (freebetButton == null) {
        break missingId;
      }

      // No lookup happens for this step, and id still holds freebet_btn. The root must be a
      // ConstraintLayout, or this cast throws.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.keypad_view;
      KeypadView keypadView = (KeypadView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (keypadView == null) {
        break missingId;
      }

      id = R.id.quick_stake_view;
      StreamBetQuickStakeView quickStakeView = (StreamBetQuickStakeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (quickStakeView == null) {
        break missingId;
      }

      id = R.id.bet_list;
      VirtualStreamBetList virtualBetList = (VirtualStreamBetList) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (virtualBetList == null) {
        break missingId;
      }

      // Camel-case ids, unlike the snake-case player ids of the sport layout. Renaming either id
      // in the layout file breaks this lookup.
      id = R.id.streamPlayerControl;
      StreamPlayerControl playerControl = (StreamPlayerControl) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (playerControl == null) {
        break missingId;
      }

      id = R.id.streamPlayerView;
      StreamPlayerView playerView = (StreamPlayerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.bet_id_view;
      StreamBetIdView betIdView = (StreamBetIdView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (betIdView == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.switcher_view;
      ViewSwitcher switcherView = (ViewSwitcher) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (switcherView == null) {
        break missingId;
      }

      id = R.id.upcoming_view;
      UpcomingView upcomingView = (UpcomingView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (upcomingView == null) {
        break missingId;
      }

      // Runs only when every view was found; the root is cast again to fill the private rootView
      // field.
      return new VirtualBettingLayoutBinding((ConstraintLayout) rootView, errorView, receiptView,
          virtualBettingView, freebetButton, contentLayout, keypadView, quickStakeView,
          virtualBetList, playerControl, playerView, betIdView, statusText, switcherView,
          upcomingView);
    }
    // Converts the last attempted id into its full resource name for the message; an id unknown to
    // these resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, and the inflate overloads pass it through unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
