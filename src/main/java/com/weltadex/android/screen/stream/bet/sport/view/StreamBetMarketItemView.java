/*
 * A market row showing a name and a suspended marker, with static helpers that forward to the
 * instance setters. Enabling cascades to the direct children, while suspension disables only the
 * name and shows the marker.
 */
package com.weltadex.android.screen.stream.bet.sport.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltadex.android.R;

public class StreamBetMarketItemView extends ConstraintLayout {
    final TextView nameText;
    final TextView suspendedIcon;

    public StreamBetMarketItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StreamBetMarketItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.widget_stream_bet_market_item, this);
        nameText = (TextView) findViewById(R.id.name_text);
        suspendedIcon = (TextView) findViewById(R.id.suspended_icon);
    }

    public static void setItemEnabled(StreamBetMarketItemView view, boolean enabled) {
        view.setEnabled(enabled);
    }

    public static void setItemName(StreamBetMarketItemView view, String name) {
        view.setName(name);
    }

    public static void setItemSuspended(StreamBetMarketItemView view, boolean suspended) {
        view.setSuspended(suspended);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Skipping unchanged states means the initial enabled state never touches the children. A
        // later setEnabled(true) also re-enables nameText even if setSuspended had disabled it.
        if (isEnabled() == enabled) {
            return;
        }
        super.setEnabled(enabled);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(enabled);
        }
    }

    public void setName(String text) {
        nameText.setText(text);
    }

    public void setSuspended(boolean suspended) {
        // Suspension is expressed through the name's enabled state, separate from the row's own
        // setEnabled.
        nameText.setEnabled(suspended ? false : true);
        suspendedIcon.setVisibility(suspended ? View.VISIBLE : View.GONE);
    }
}
