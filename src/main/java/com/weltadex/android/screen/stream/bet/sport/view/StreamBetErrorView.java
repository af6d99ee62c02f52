package com.weltadex.android.screen.stream.bet.sport.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.appcompat.widget.AppCompatTextView;

import com.weltadex.android.data.microservice.source.betting.model.BetError;
import com.weltadex.android.data.microservice.source.betting.model.BetPlace;

/**
 * Fades bet error messages in and out. Whether it is showing is judged from alpha alone.
 */
public class StreamBetErrorView extends AppCompatTextView {

    private final AccessibilityManager accessibilityManager;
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
        // Animates over 250ms only while accessibility is off. Otherwise it jumps straight to the
        // final alpha.
        if (alphaAnimator != null) alphaAnimator.cancel();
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

    private String getErrorMessage(BetError error, BetPlace place) {
        Resources res = getResources();

        // Switching on a null String throws NullPointerException, so the sub error code must be
        // non-null. Any code not listed falls through to the generic message.
        switch (error.getSubErrorCode()) {
            case "STAKE_HIGH":
                // Uses the stake from the placed bet plus the maximum allowed stake from the
                // error.
                return res.getString(
                        2131886538,
                        place.getStake(),
                        error.getStake().getMaxAllowedAsString());
            case "HANDICAP_CHANGED":
                return res.getString(
                        2131886524,
                        "",
                        error.getHandicap());
            case "SELECTION_REMOVED":
                return res.getString(
                        2131886536, place.getOutcomeName());
            case "PRICE_CHANGED":
                // Uses the price from the placed bet plus the new fractional price from the error.
                return res.getString(
                        2131886534,
                        place.getPrice(),
                        error.getBetPrice().getFractionalAsString());
            case "EACHWAY_PLACES_CHANGE":
                return res.getString(2131886519);
            // These two codes share one message.
            case "EACHWAY_TERMS_CHANGE":
            case "EACH_WAY_TERMS_CHANGED":
                return res.getString(2131886521);
            case "EACHWAY_PRICE_CHANGE":
                return res.getString(2131886520);
            case "EVENT_STARTED":
                return res.getString(2131886522);
            case "EVENT_SUSPENDED":
                return res.getString(2131886523);
            case "INSUFFICIENT_FUNDS":
                return res.getString(2131886525);
            case "INVALID_BET_DOCUMENT_ID":
                return res.getString(2131886526);
            case "INVALID_PRICE_VALUE":
                return res.getString(2131886527);
            case "INVALID_SCORECAST":
                return res.getString(2131886528);
            case "MARKET_SUSPENDED":
                return res.getString(2131886530);
            case "LIVE_PRICE_UNAVAILABLE":
                return res.getString(2131886529);
            case "OUTCOME_SUSPENDED":
                return res.getString(2131886532);
            case "OTHER_BETS_FAILED":
                return res.getString(2131886531);
            case "PLACE_INVALID_ACCESS_TOKEN":
                return res.getString(2131886533);
            case "PRIVATE_MARKET":
                return res.getString(2131886535);
            case "SELECTION_SUSPENDED":
                return res.getString(2131886537);
            case "ACCOUNT_NOT_ACTIVE":
                return res.getString(2131886513);
            case "ACCOUNT_SUSPENDED":
                return res.getString(2131886514);
            case "BAD_PRICE":
                return res.getString(2131886516);
            case "BET_REJECTED":
                return res.getString(2131886517);
            case "STAKE_TOO_LOW":
                return res.getString(2131886541);
            case "WIN_PLACE_TERMS_CHANGED":
                return res.getString(2131886542);
            case "STAKE_TOO_HIGH":
                return res.getString(2131886540);
            case "STAKE_MISMATCH":
                return res.getString(2131886539);
            case "BAD_FREEBET_TOKEN":
                return res.getString(2131886515);
            default:
                return res.getString(2131886518);
        }
    }

    private boolean isAccessibilityDisabled() {
        return !accessibilityManager.isEnabled();
    }

    public void hide() {
        if (getAlpha() == 0f && (alphaAnimator == null || !alphaAnimator.isStarted())) return;
        animateAlpha(getAlpha(), 0f);
    }

    public boolean isFullyVisible() {
        return getAlpha() == 1f;
    }

    public void showError(BetError betError, BetPlace betPlace) {
        // A new error is ignored while one is fully visible, so its text is not replaced until
        // hidden. Any partial alpha restarts the fade from 0.
        if (isFullyVisible()) return;
        setText(getErrorMessage(betError, betPlace));
        animateAlpha(0f, 1f);
    }
}
