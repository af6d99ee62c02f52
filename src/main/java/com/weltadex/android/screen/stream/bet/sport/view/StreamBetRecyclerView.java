/*
 * A RecyclerView that, while its first card is showing, turns rightward drags into pull amounts
 * for a PullingListener instead of scrolling. Every touch release or cancel is reported to a
 * GestureListener. Touch dispatch stays off until setEnabled(true), and both listeners must be set
 * before then, since they are called without null checks.
 */
package com.weltadex.android.screen.stream.bet.sport.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class StreamBetRecyclerView extends RecyclerView {
    /**
     * 0 means no drag start has been recorded yet; the first move of a gesture records its raw x.
     */
    private float startX = 0;
    private boolean touchEnabled;
    private PullingListener pullingListener;
    private GestureListener gestureListener;

    public StreamBetRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StreamBetRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface GestureListener {
        void onGestureEnd();
    }

    public interface PullingListener {
        void onPull(int pull);
    }

    private boolean isSwipeStart(float currentX, float diff) {
        // A pull starts once the finger is more than 50 px right of where the drag began.
        return (startX < currentX) && diff > 50;
    }

    private boolean handleMove(MotionEvent ev) {
        boolean scrolled = isScrolled();
        if (scrolled) {
            return super.onTouchEvent(ev);
        }
        float currentX = ev.getRawX();
        startX = startX == 0 ? currentX : startX;
        float diff = currentX - startX;
        if (isSwipeStart(currentX, diff)) {
            // The first 50 px are a dead zone: start 200 and current 320 give diff 120 and a pull
            // of 70. Returning true consumes the move so the list does not scroll.
            pullingListener.onPull((int) (diff - 50));
            return true;
        }
        return super.onTouchEvent(ev);
    }

    private boolean handleUp(MotionEvent ev) {
        // Clearing the start makes the next gesture record a fresh one.
        startX = 0;
        gestureListener.onGestureEnd();
        return super.onTouchEvent(ev);
    }

    public boolean isScrolled() {
        if (getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
            // True when a card other than the first is the first fully visible one, or when none
            // is fully visible (-1).
            return (layoutManager.findFirstCompletelyVisibleItemPosition() > 0
                    || layoutManager.findFirstCompletelyVisibleItemPosition() < 0);
        } else {
            return false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With touches off, the event is refused before this view or any child sees it.
        return touchEnabled ? super.dispatchTouchEvent(ev) : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                return handleMove(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return handleUp(ev);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Also gates dispatchTouchEvent, so disabling blocks every touch rather than only changing
        // the enabled flag.
        touchEnabled = enabled;
        super.setEnabled(enabled);
    }

    public void setOnGestureListener(GestureListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    public void setOnPullingListener(PullingListener pullingListener) {
        this.pullingListener = pullingListener;
    }
}
