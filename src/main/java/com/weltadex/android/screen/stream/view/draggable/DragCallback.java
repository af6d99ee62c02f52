/*
 * Supplies the ViewDragHelper rules for dragging the player inside DraggableView: only the player
 * view can be captured, each proposed move is clamped from the container's expanded and settled
 * flags, every position change pushes a new slide offset back into the container, and a release
 * either snaps the player into place or collapses or expands it by fling speed. No drag state is
 * kept here; it is read from DraggableView and changed through calls back into it.
 */
package com.weltadex.android.screen.stream.view.draggable;

import android.view.View;

import com.weltadex.android.screen.stream.view.StreamPlayerView;

import androidx.customview.widget.ViewDragHelper;

/**
 * This is the callback responsible for handling the draggable player view touch events
 */

class DragCallback extends ViewDragHelper.Callback {
    private DraggableView draggableView;
    private StreamPlayerView playerView;

    DragCallback(DraggableView draggableView, StreamPlayerView playerView) {
        this.draggableView = draggableView;
        this.playerView = playerView;
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        // Capture is limited to the player, so touching any other child returns false and
        // ViewDragHelper ignores that drag.
        return child.equals(playerView);
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        // Returning the current left edge leaves the player horizontally fixed for this move.
        int leftBound = playerView.getLeft();

        // When not expanded and either not top-settled or bottom-settled, x stays put; otherwise
        // the proposed left passes through unclamped.
        if (!draggableView.isExpanded() && (!draggableView.isTopSettled() || draggableView.isBottomSettled())) {
            leftBound = playerView.getLeft();
        } else {
            leftBound = left;
        }

        return leftBound;
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        // Default is the bottom of the drag range: container height minus player height plus top
        // margin, e.g. 1920 - 600 = 1320.
        int topBound = draggableView.getHeight() - draggableView.getDraggedViewHeightPlusMarginTop();

        if (draggableView.isExpanded()) {
            topBound = top;
        } else if (!draggableView.isVerticallySettled() && !draggableView.isTopSettled()) {
            int topLimit = draggableView.getPaddingTop();
            int bottomLimit = draggableView.getHeight() - draggableView.getDraggedViewHeightPlusMarginTop() - playerView.getPaddingBottom();
            // Clamps into [paddingTop, bottomLimit]: with paddingTop 0, bottomLimit 1300 and
            // proposed top -40, the result is 0. When not expanded but vertically or top-settled,
            // the fixed default above is returned instead.
            topBound = Math.min(Math.max(top, topLimit), bottomLimit);
        }

        return topBound;
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        // Expanded only re-applies the offset; otherwise settleAfterDrag first updates the offset
        // and may switch the state to EXPANDED before the offset is applied.
        if (draggableView.isExpanded()) {
            draggableView.applySlideOffset();
        } else {
            draggableView.settleAfterDrag();
            draggableView.applySlideOffset();
        }
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        super.onViewReleased(releasedChild, xvel, yvel);

        // The hint is hidden on every release, before deciding where the player goes.
        draggableView.setHintViewVisibility(View.GONE);

        // An expanded player away from the hint snaps to an edge or a nearby spot; the fling path
        // runs only when bottom-settled and not top-settled.
        if (draggableView.isExpanded() && !draggableView.isHintAligned()) {
            draggableView.snapToCurrentPosition(true);
        } else if (!draggableView.isTopSettled() && draggableView.isBottomSettled()) {
            handleFlingVelocity(yvel);
        }
    }

    private void handleFlingVelocity(float yvel) {
        if (draggableView.isExpanded()) {
            return;
        }

        // Velocity is pixels per second, negative meaning upward: an upward fling of at least 1000
        // collapses (fraction 0), a downward one of at least 1000 expands (fraction 1), and a
        // slower release such as 300 goes to whichever end the halfway check picks.
        if (yvel < 0 && yvel <= -1000) {
            draggableView.collapseView();
        } else if (yvel > 0 && yvel >= 1000) {
            draggableView.expandView();
        } else {
            if (draggableView.isHalfwayCollapsed()) {
                draggableView.collapseView();
            } else {
                draggableView.expandView();
            }
        }
    }
}
