/*
 * A bet receipt card filled from a BetResult and a User. bindUser must run before bindResult or
 * bindExtra, because prices and amounts are formatted with the user's price format and currency
 * symbol. applyLayout restyles the card and rebuilds the status text's end constraint and several
 * paddings, depending on whether a free bet amount is present. applyLayout and bindResult both
 * write statusText, so whichever runs later decides its text.
 */
package com.weltadex.android.screen.stream.bet.sport.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.util.Preconditions;

import com.weltadex.android.R;
import com.weltadex.android.data.microservice.source.betting.model.BetResult;
import com.weltadex.android.data.web.localStorage.model.User;

import java.util.Locale;

public class StreamBetReceiptView extends CardView {

    ConstraintLayout container;
    final TextView outcomeText;
    final TextView marketText;
    final TextView priceText;
    TextView statusText;
    final TextView extraText;
    final TextView potentialText;
    LinearLayout detailsLayout;
    final TextView freeBetText;
    TextView subtitleText;
    User user;
    final Button doneButton;
    View divider;
    final TextView footerText;
    final TextView actionText;

    public StreamBetReceiptView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StreamBetReceiptView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.widget_stream_bet_receipt, this);
        container = (ConstraintLayout) findViewById(R.id.container);
        outcomeText = (TextView) findViewById(R.id.outcome_text);
        marketText = (TextView) findViewById(R.id.market_text);
        priceText = (TextView) findViewById(R.id.price_text);
        statusText = (TextView) findViewById(R.id.status_text);
        extraText = (TextView) findViewById(R.id.extra_text);
        potentialText = (TextView) findViewById(R.id.potential_text);
        detailsLayout = (LinearLayout) findViewById(R.id.details_layout);
        freeBetText = (TextView) findViewById(R.id.free_bet_text);
        subtitleText = (TextView) findViewById(R.id.subtitle_text);
        doneButton = (Button) findViewById(R.id.done_button);
        divider = findViewById(R.id.divider);
        footerText = (TextView) findViewById(R.id.footer_text);
        actionText = (TextView) findViewById(R.id.action_text);
    }

    /**
     * Switches the card to the in-stream look: no elevation, all texts white, the divider shown,
     * and new backgrounds for the done button and the action text.
     */
    private void applyStyle() {
        setCardBackgroundColor(Color.parseColor("#00000000"));
        setCardElevation(0);
        outcomeText.setTextColor(Color.WHITE);
        marketText.setTextColor(Color.WHITE);
        priceText.setTextColor(Color.WHITE);
        statusText.setTextColor(Color.WHITE);
        extraText.setTextColor(Color.WHITE);
        potentialText.setTextColor(Color.WHITE);
        subtitleText.setTextColor(Color.WHITE);
        footerText.setTextColor(Color.WHITE);
        actionText.setTextColor(Color.WHITE);
        divider.setVisibility(VISIBLE);
        doneButton.setBackground(getResources().getDrawable(R.drawable.list_item_two_selector));
        actionText.setBackground(getResources().getDrawable(R.drawable.test_bonus_button_background));
        actionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_share, 0, 0, 0);
    }

    private String formatCurrency(float value) {
        return getResources().getString(R.string.am_value, user.getCurrencySymbol(), value);
    }

    private String formatPrice(BetResult bet) {
        // Any price format other than "frac" falls back to the decimal string.
        return user.getPriceFormat().equals("frac")
                ? bet.getFractionalPriceAsString()
                : bet.getDecimalPriceAsString();
    }

    public void bindResult(BetResult bet, boolean success) {
        outcomeText.setText(bet.getOutcomeName());
        priceText.setText(formatPrice(bet));
        potentialText.setText(formatCurrency(bet.getPotential()));
        // The details block is shown only for a successful result.
        if (success) {
            detailsLayout.setVisibility(VISIBLE);
        } else {
            detailsLayout.setVisibility(GONE);
        }
        statusText.setText(success
                ? getResources().getString(R.string.success_failed)
                : getResources().getString(R.string.action_try_again));
    }

    public void bindExtra(float extra, boolean success) {
        // On success the amount is prefixed with " + ", otherwise with a single space.
        extraText.setText((success ? " + " : " ") + formatCurrency(extra));
    }

    public void bindMarketName(String name) {
        marketText.setText(name);
    }

    public void bindUser(User user) {
        // A null user throws NullPointerException here instead of later during formatting.
        this.user = Preconditions.checkNotNull(user);
    }

    public void applyLayout(float extra, float freeBetAmount, String currencySymbol) {
        statusText.setText(getResources().getString(R.string.label_recipe_bookmark_timing));
        footerText.setText(getResources().getString(R.string.success_bet_in_play));
        applyStyle();
        // Cloned from the container's current constraints so that only statusText's end link is
        // changed; applyTo at the end commits the edited set.
        ConstraintSet set = new ConstraintSet();
        set.clone(container);
        set.clear(statusText.getId(), ConstraintSet.END);
        // With a free bet, the status text ends at detailsLayout's start and the amount is shown,
        // e.g. "$" and 2.5 give "$2.50".
        if (freeBetAmount > 0) {
            String freeBetString = String.format(Locale.UK, "%s%.2f", currencySymbol, freeBetAmount);
            freeBetText.setText(freeBetString);
            set.connect(statusText.getId(), ConstraintSet.END,
                    detailsLayout.getId(), ConstraintSet.START, 8);
            // These paddings are raw pixel values, not dp.
            subtitleText.setPadding(subtitleText.getPaddingLeft(),
                    4,
                    subtitleText.getPaddingRight(),
                    subtitleText.getPaddingBottom());
            priceText.setPadding(priceText.getPaddingLeft(),
                    4,
                    priceText.getPaddingRight(),
                    priceText.getPaddingBottom());
            statusText.setPadding(statusText.getPaddingLeft(),
                    statusText.getPaddingTop(),
                    4, statusText.getPaddingBottom());
            set.connect(statusText.getId(), ConstraintSet.END,
                    detailsLayout.getId(), ConstraintSet.START);
            footerText.setPadding(footerText.getPaddingLeft(),
                    footerText.getPaddingTop(),
                    footerText.getPaddingRight(),
                    0);
            potentialText.setPadding(potentialText.getPaddingLeft(),
                    potentialText.getPaddingTop(),
                    potentialText.getPaddingRight(),
                    0);
        } else {
            // Without a free bet, the status text ends at extraText's start and is biased fully
            // toward that end.
            set.connect(statusText.getId(), ConstraintSet.END,
                    extraText.getId(), ConstraintSet.START, 8);
            set.setHorizontalBias(statusText.getId(), 1.0f);
            subtitleText.setPadding(subtitleText.getPaddingLeft(),
                    7,
                    subtitleText.getPaddingRight(),
                    subtitleText.getPaddingBottom());
            priceText.setPadding(priceText.getPaddingLeft(),
                    7,
                    priceText.getPaddingRight(),
                    priceText.getPaddingBottom());
            statusText.setPadding(statusText.getPaddingLeft(),
                    statusText.getPaddingTop(),
                    0,
                    3);
            set.connect(statusText.getId(), ConstraintSet.END,
                    extraText.getId(), ConstraintSet.START);
            footerText.setPadding(footerText.getPaddingLeft(),
                    footerText.getPaddingTop(),
                    footerText.getPaddingRight(),
                    10);
            potentialText.setPadding(potentialText.getPaddingLeft(),
                    potentialText.getPaddingTop(),
                    potentialText.getPaddingRight(),
                    10);
        }
        set.applyTo(container);
    }

    public void setOnDoneClickListener(OnClickListener onClickListener) {
        doneButton.setOnClickListener(onClickListener);
    }

}
