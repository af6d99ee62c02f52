/*
 * Inflates the sport betting layout, then looks up each child view it needs by resource id and
 * keeps the results in public final fields, so callers work with typed references instead of
 * repeated findViewById calls. Both inflate overloads end in bind, and bind is the only place a
 * binding object is created; the private constructor just stores what bind found. If any expected
 * id is absent from the layout, bind throws instead of returning. A returned binding therefore
 * holds all twenty references, and contentLayout is the same object as the root.
 */
package app.databinding;

import com.weltadex.android.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltadex.android.screen.stream.bet.sport.view.KeypadView;
import com.weltadex.android.screen.stream.bet.sport.view.SportBettingView;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetErrorView;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetFreebetButton;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetIdView;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetList;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetQuickStakeView;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetReceiptView;
import com.weltadex.android.screen.stream.bet.sport.view.StreamPlayerControl;
import com.weltadex.android.screen.stream.view.StreamPlayerView;

public final class SportBetLayoutBinding {
  /**
   * The inflated root itself, kept private and handed out through getRoot as the view to place on
   * screen; every other field is a descendant of it, except contentLayout, which is the root
   * again.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StreamBetErrorView errorView;

  @NonNull
  public final StreamBetReceiptView receiptView;

  @NonNull
  public final SportBettingView sportBettingView;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final StreamBetFreebetButton freebetButton;

  @NonNull
  public final Button secondaryButton;

  /**
   * Not looked up by id: bind stores the root view here, so contentLayout and getRoot() return the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Button keypadToggleButton;

  @NonNull
  public final KeypadView keypadView;

  @NonNull
  public final LinearLayout stakeLayout;

  @NonNull
  public final StreamBetQuickStakeView quickStakeView;

  @NonNull
  public final StreamBetList betList;

  @NonNull
  public final StreamPlayerControl playerControl;

  @NonNull
  public final StreamPlayerView playerView;

  @NonNull
  public final StreamBetIdView betIdView;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final ViewSwitcher switcherView;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null when
   * it runs.
   */
  private SportBetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull StreamBetErrorView errorView, @NonNull StreamBetReceiptView receiptView,
      @NonNull SportBettingView sportBettingView, @NonNull Button primaryButton,
      @NonNull StreamBetFreebetButton freebetButton, @NonNull Button secondaryButton,
      @NonNull ConstraintLayout contentLayout, @NonNull Button keypadToggleButton,
      @NonNull KeypadView keypadView, @NonNull LinearLayout stakeLayout,
      @NonNull StreamBetQuickStakeView quickStakeView, @NonNull StreamBetList betList,
      @NonNull StreamPlayerControl playerControl, @NonNull StreamPlayerView playerView,
      @NonNull StreamBetIdView betIdView, @NonNull TextView timeText, @NonNull TextView statusText,
      @NonNull TextView amountText, @NonNull ViewSwitcher switcherView) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.receiptView = receiptView;
    this.sportBettingView = sportBettingView;
    this.primaryButton = primaryButton;
    this.freebetButton = freebetButton;
    this.secondaryButton = secondaryButton;
    this.contentLayout = contentLayout;
    this.keypadToggleButton = keypadToggleButton;
    this.keypadView = keypadView;
    this.stakeLayout = stakeLayout;
    this.quickStakeView = quickStakeView;
    this.betList = betList;
    this.playerControl = playerControl;
    this.playerView = playerView;
    this.betIdView = betIdView;
    this.timeText = timeText;
    this.statusText = statusText;
    this.amountText = amountText;
    this.switcherView = switcherView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportBetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot build layout params for the root, so its
    // layout_width and layout_height attributes are dropped until the caller adds the view
    // somewhere with params of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportBetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it, and the false flag keeps
    // the inflater from attaching; attaching, if asked for, is done separately by addView below.
    View root = inflater.inflate(R.layout.sport_bet_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a layout with a missing id still throws even though
    // its root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static SportBetLayoutBinding bind(@NonNull View rootView) {
    // Always holds the id being looked up at that moment, so when a lookup fails and control
    // leaves the block, id names the view that was missing.
    int id;
    // Labeled block used as an early exit. Each failed lookup breaks out and falls through to the
    // throw below, and full success returns from inside. Lookups run in the written order, so with
    // several ids missing, the message names the first one: error_view is reported before
    // receipt_view.
    missingId: {
      id = R.id.error_view;
      // findChildViewById searches the views below rootView and returns null when none has the id.
      // The cast assumes the view under that id has this class; any other class throws
      // ClassCastException.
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
      SportBettingView sportBettingView = (SportBettingView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sportBettingView == null) {
        break missingId;
      }

      id = R.id.primary_button;
      Button primaryButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.freebet_btn;
      StreamBetFreebetButton freebetButton = (StreamBetFreebetButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (freebetButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      Button secondaryButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The root doubles as contentLayout, so no id is set here and id still holds
      // secondary_button. A root that is not a ConstraintLayout throws ClassCastException at this
      // step, after the six lookups above have succeeded.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.keypad_toggle_btn;
      Button keypadToggleButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (keypadToggleButton == null) {
        break missingId;
      }

      id = R.id.keypad_view;
      KeypadView keypadView = (KeypadView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (keypadView == null) {
        break missingId;
      }

      id = R.id.stake_layout;
      LinearLayout stakeLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stakeLayout == null) {
        break missingId;
      }

      id = R.id.quick_stake_view;
      StreamBetQuickStakeView quickStakeView = (StreamBetQuickStakeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (quickStakeView == null) {
        break missingId;
      }

      id = R.id.bet_list;
      StreamBetList betList = (StreamBetList) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (betList == null) {
        break missingId;
      }

      id = R.id.player_control;
      StreamPlayerControl playerControl = (StreamPlayerControl) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (playerControl == null) {
        break missingId;
      }

      id = R.id.player_view;
      StreamPlayerView playerView = (StreamPlayerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.bet_id_view;
      StreamBetIdView betIdView = (StreamBetIdView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (betIdView == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextView amountText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.switcher_view;
      ViewSwitcher switcherView = (ViewSwitcher) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (switcherView == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups found a view, so every argument here is non-null.
      return new SportBetLayoutBinding((ConstraintLayout) rootView, errorView, receiptView,
          sportBettingView, primaryButton, freebetButton, secondaryButton, contentLayout,
          keypadToggleButton, keypadView, stakeLayout, quickStakeView, betList, playerControl,
          playerView, betIdView, timeText, statusText, amountText, switcherView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for a readable
    // message, for example ending in id/keypad_view when the keypad is absent. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers get no compile-time warning; both inflate overloads let it pass
    // through unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
