/*
 * Shows a localized message picked from a bet error's sub-code, fading in and out over 250 ms.
 * Fades run only while the accessibility manager reports itself disabled; otherwise alpha changes
 * at once. The last animator is kept so each new fade cancels the one before, and hide can tell
 * whether a fade-in is still running. showError leaves the text alone while the view is fully
 * visible.
 */
package com.weltadex.android.screen.stream.bet.sport.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.appcompat.widget.AppCompatTextView;

import com.weltadex.android.R;
import com.weltadex.android.data.microservice.source.betting.model.BetError;
import com.weltadex.android.data.microservice.source.betting.model.BetPlace;

public class StreamBetErrorView extends AppCompatTextView {

    private final AccessibilityManager accessibilityManager;
    /**
     * Last started fade; null until the first animated show or hide.
     */
    private ObjectAnimator alphaAnimator;

    public StreamBetErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StreamBetErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        accessibilityManager =
                (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    private void animateAlpha(float from, float to) {
        // Cancelling first keeps two animators from driving alpha at the same time.
        if (alphaAnimator != null) alphaAnimator.cancel();
        // With accessibility services on, alpha is set in one step instead.
        if (isAccessibilityDisabled()) {
            // animate
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, View.ALPHA, from, to);
            animator.setDuration(250);
            alphaAnimator = animator;
            animator.start();
        } else {
            // instant
            setAlpha(to);
        }
    }

    /**
     * Maps the sub-code to a string resource; most codes take no arguments, and unknown codes fall
     * to the generic message.
     */
    private String getErrorMessage(BetError error, BetPlace place) {
        Resources res = getResources();

        // A switch on a String throws NullPointerException on null, so the sub-code must be set.
        switch (error.getSubErrorCode()) {
            case "STAKE_HIGH":
                // Formats the stake placed with the largest stake the error allows.
                return res.getString(
                        R.string.bet_error_stake_high,
                        place.getStake(),
                        error.getStake().getMaxAllowedAsString());
            case "HANDICAP_CHANGED":
                // The error's handicap fills the second format argument.
                return res.getString(
                        R.string.bet_error_handicap_changed,
                        "",
                        error.getHandicap());
            case "SELECTION_REMOVED":
                return res.getString(
                        R.string.bet_error_selection_removed, place.getOutcomeName());
            case "PRICE_CHANGED":
                // Puts the placed price next to the error's new price in fractional form.
                return res.getString(
                        R.string.bet_error_price_changed,
                        place.getPrice(),
                        error.getBetPrice().getFractionalAsString());
            case "EACHWAY_PLACES_CHANGE":
                return res.getString(R.string.bet_error_eachway_places_change);
            case "EACHWAY_TERMS_CHANGE":
            // Both spellings of this code share one message.
            case "EACH_WAY_TERMS_CHANGED":
                return res.getString(R.string.bet_error_eachway_terms_change);
            case "EACHWAY_PRICE_CHANGE":
                return res.getString(R.string.bet_error_eachway_price_change);
            case "EVENT_STARTED":
                return res.getString(R.string.bet_error_event_started);
            case "EVENT_SUSPENDED":
                return res.getString(R.string.bet_error_event_suspended);
            case "INSUFFICIENT_FUNDS":
                return res.getString(R.string.bet_error_insufficient_funds);
            case "INVALID_BET_DOCUMENT_ID":
                return res.getString(R.string.bet_error_invalid_bet_document_id);
            case "INVALID_PRICE_VALUE":
                return res.getString(R.string.bet_error_invalid_price_value);
            case "INVALID_SCORECAST":
                return res.getString(R.string.bet_error_invalid_scorecast);
            case "MARKET_SUSPENDED":
                return res.getString(R.string.bet_error_market_suspended);
            case "LIVE_PRICE_UNAVAILABLE":
                return res.getString(R.string.bet_error_live_price_unavailable);
            case "OUTCOME_SUSPENDED":
                return res.getString(R.string.bet_error_outcome_suspended);
            case "OTHER_BETS_FAILED":
                return res.getString(R.string.bet_error_other_bets_failed);
            case "PLACE_INVALID_ACCESS_TOKEN":
                return res.getString(R.string.bet_error_place_invalid_access_token);
            case "PRIVATE_MARKET":
                return res.getString(R.string.bet_error_private_market);
            case "SELECTION_SUSPENDED":
                return res.getString(R.string.bet_error_selection_suspended);
            case "ACCOUNT_NOT_ACTIVE":
                return res.getString(R.string.bet_error_account_not_active);
            case "ACCOUNT_SUSPENDED":
                return res.getString(R.string.bet_error_account_suspended);
            case "BAD_PRICE":
                return res.getString(R.string.bet_error_bad_price);
            case "BET_REJECTED":
                return res.getString(R.string.bet_error_bet_rejected);
            case "STAKE_TOO_LOW":
                return res.getString(R.string.bet_error_stake_too_low);
            case "WIN_PLACE_TERMS_CHANGED":
                return res.getString(R.string.bet_error_win_place_terms_changed);
            case "STAKE_TOO_HIGH":
                return res.getString(R.string.bet_error_stake_too_high);
            case "STAKE_MISMATCH":
                return res.getString(R.string.bet_error_stake_mismatch);
            case "BAD_FREEBET_TOKEN":
                return res.getString(R.string.bet_error_bad_freebet_token);
            default:
                return res.getString(R.string.bet_error_generic);
        }
    }

    private boolean isAccessibilityDisabled() {
        return !accessibilityManager.isEnabled();
    }

    public void hide() {
        // Returns early only when already transparent with no running fade; at alpha 0 with a
        // fade-in just started it goes on, so animateAlpha cancels that fade-in.
        if (getAlpha() == 0f && (alphaAnimator == null || !alphaAnimator.isStarted())) return;
        // Starting from the current alpha lets a half-faded view fade out from where it is.
        animateAlpha(getAlpha(), 0f);
    }

    public boolean isFullyVisible() {
        // Only exactly 1 counts, so a view mid-fade is not fully visible.
        return getAlpha() == 1f;
    }

    public void showError(BetError betError, BetPlace betPlace) {
        // While fully visible a new error is dropped and the old text stays; during a fade the
        // text is replaced.
        if (isFullyVisible()) return;
        setText(getErrorMessage(betError, betPlace));
        // Always starts at 0, so a half-visible view drops to transparent before fading in.
        animateAlpha(0f, 1f);
    }
}
