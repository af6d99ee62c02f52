/*
 * A name row inflated from its own layout. Disabling it dims it to 70% opacity and stops it from
 * taking clicks, along with the normal setEnabled effect.
 */
package com.weltadex.android.screen.stream.bet.virtual.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltadex.android.R;

public class VirtualMarketItemView extends ConstraintLayout {

    final TextView nameView;

    public VirtualMarketItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VirtualMarketItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.virtual_item_market, this);

        nameView = findViewById(R.id.name);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Disabled items stay on screen but faded and non-clickable.
        setAlpha(enabled ? 1f : 0.7f);
        setClickable(enabled);
    }

    public void setName(String name) {
        nameView.setText(name);
    }
}
