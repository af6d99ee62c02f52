/*
 * A row of quick-stake buttons built from an integer array resource, with a horizontal divider
 * drawable between buttons. Each button's view id is its stake value, and this view is the click
 * listener for all of them, passing that id on to the QuickStakeListener.
 */
package com.weltadex.android.screen.stream.bet.sport.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.ArrayRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.weltadex.android.R;

import app.attrs.StyleableAttrs;

public class StreamBetQuickStakeView extends LinearLayout implements View.OnClickListener {
    public int buttonWidth;
    final int buttonHeight;
    QuickStakeListener quickStakeListener;

    public StreamBetQuickStakeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StreamBetQuickStakeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setDividerDrawable(ContextCompat.getDrawable(context, R.drawable.divider_horizontal));
        setShowDividers(SHOW_DIVIDER_MIDDLE);
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.STREAM_BET_QUICK_STAKE_VIEW, 0, 0);
        // Styled attribute index 1 is the button width and index 0 the height; both are 0 when
        // absent.
        buttonWidth = attributes.getDimensionPixelSize(1, 0);
        buttonHeight = attributes.getDimensionPixelSize(0, 0);
        attributes.recycle();
    }

    private String formatLabel(String currencySymbol, int value) {
        // Example: "$" and 10 give "+$10".
        return "+" + currencySymbol + value;
    }

    private Button createButton() {
        return (Button) LayoutInflater.from(getContext()).inflate(R.layout.stream_bet_quick_stake_button, this, false);
    }

    /**
     * Appends to existing buttons, so a second call adds a second set; equal values in the array
     * produce buttons that share one id.
     */
    public void addButtons(String currencySymbol, @ArrayRes int values, boolean complete) {
        int[] stakeValues = getResources().getIntArray(values);
        for (int value : stakeValues) {
            Button button = createButton();
            button.setId(value);
            if (complete) {
                button.setBackgroundColor(Color.parseColor("#E6093864"));
            }
            button.setText(formatLabel(currencySymbol, value));
            button.setOnClickListener(this);
            addView(button, buttonWidth, buttonHeight);
        }
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void show() {
        // The slide-in animation plays only on becoming visible; hide switches to GONE with no
        // animation.
        if (getVisibility() == View.VISIBLE) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up_fade_in);
        startAnimation(animation);
        setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (quickStakeListener != null) {
            // The clicked view's id is the stake amount assigned in addButtons.
            quickStakeListener.onQuickStake(v.getId());
        }
    }

    public void setQuickStakeListener(@NonNull QuickStakeListener flowiStakeListener) {
        this.quickStakeListener = flowiStakeListener;
    }

    public interface QuickStakeListener {
        void onQuickStake(int stake);
    }
}
