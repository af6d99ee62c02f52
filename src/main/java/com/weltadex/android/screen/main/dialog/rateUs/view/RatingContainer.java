/*
 * Turns the x position of a touch into the index of an equal-width child slot and reports it to a
 * SlideListener while the finger is down or moving. dispatchTouchEvent returns true for every
 * event, so touches are always consumed here and never reach the children.
 */
package com.weltadex.android.screen.main.dialog.rateUs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;


/**
 * Container that consumes every touch event other than down and move.
 */
public class RatingContainer extends LinearLayout {

    public interface SlideListener {
        void onSlide(int position);
    }

    private SlideListener slideListener;

    public RatingContainer(Context context, AttributeSet set) {
        super(context, set);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                int containerWidth = getWidth();
                int childCount = getChildCount();
                // Uses integer division: a width of 503 with 5 children gives slots of 100, so x
                // 502 gives 5, which Math.min clamps to 4.
                int slideViewWidth = containerWidth / childCount;
                float x = event.getX();
                //position of the child under x, when x is within the bounds of the parent container
                if (!(x >= containerWidth) && !(x < 0)) {
                    int position = Math.min((int) x / slideViewWidth, childCount - 1);
                    if (slideListener != null) {
                        slideListener.onSlide(position);
                    }
                }
            }
        }
        return true;
    }

    public void setSlideListener(SlideListener slideListener) {
        this.slideListener = slideListener;
    }
}
