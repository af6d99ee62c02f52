/*
 * Hosts a stream player that can be dragged, shrunk to a scaled miniature, snapped into place or
 * slid off any edge to be dismissed. A ViewDragHelper using DragCallback moves the player; each
 * move turns the player's top into a vertical drag offset that is fed to a SlideHelper, whose top,
 * bottom, side and halfway flags in turn decide the value held in draggingState. Touches arrive
 * through onInterceptTouchEvent and onTouchEvent, which also handle taps, hint-view alignment and
 * child button visibility. Orientation changes save the player's position and lay it out again
 * through restorePortraitLayout or restoreLandscapeLayout. The player, hint view and both helpers
 * are set up in onFinishInflate, so most methods need inflation to have finished.
 */
package com.weltadex.android.screen.stream.view.draggable;

import android.animation.Animator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;

import com.weltadex.android.R;
import com.weltadex.android.screen.stream.view.StreamPlayerView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.attrs.StyleableAttrs;

import slide.PlayerSlideHelper;
import slide.SlideHelper;

import androidx.customview.widget.ViewDragHelper;

import util.ViewUtils;

public class DraggableView extends FrameLayout {

    /**
     * Consumes only the back key's ACTION_UP while the state is not EXPANDED, calling
     * minimizeView; other keys and the down event fall through unconsumed. It is attached in
     * onFinishInflate.
     */
    final View.OnKeyListener backKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK && !isExpanded()) {
                minimizeView();
                return true;
            }
            return false;
        }
    };
    protected StreamPlayerView playerView;
    protected View hintView;
    /**
     * Y and x positions of the player when the screen rotates
     */
    private float portraitY;
    /**
     * Saved in onConfigurationChanged when the new orientation is portrait; read by
     * restoreLandscapeLayout and isAtPortraitOrigin.
     */
    private float portraitX;
    /**
     * Saved when the new orientation is landscape; read by restorePortraitLayout and
     * isAtLandscapeOrigin.
     */
    private float landscapeX;
    private float landscapeY;
    /**
     * Starts at 0, which is Configuration.ORIENTATION_UNDEFINED, so the first portrait or
     * landscape change is never skipped as a repeat.
     */
    private int lastOrientation;
    private int playerHeight;
    private int playerViewId;
    private int hintViewId;
    private int hintMargin;
    private DraggableListener draggableListener;
    /**
     * Both tap flags come from XML attributes and default to false, so taps neither collapse nor
     * expand the player unless enabled.
     */
    private boolean collapseOnTapEnabled;
    private boolean expandOnTapEnabled;
    /**
     * Both slide factors default to 2.0 and are only handed to the slide helper.
     */
    private float slideFactorX;
    private float slideFactorY;
    private int marginBottom;
    /**
     * Set from outside; added to the hint's Y in isHintAligned and subtracted in the top-edge
     * checks.
     */
    private int contentMarginTop;
    /**
     * Drag state fields
     */
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * X of the last ACTION_DOWN, used to measure horizontal travel before deciding whether a
     * gesture is a tap.
     */
    private float touchDownX;
    /**
     * Read from a dimen resource in initSizes; the largest pixel distance at which the player
     * still counts as aligned with the hint.
     */
    private int snapDistance;
    private Handler handler;
    private SlideHelper slideHelper;
    private GestureDetectorCompat gestureDetector;
    private ViewDragHelper dragHelper;
    /**
     * Changed by setDraggingState, updateDraggingState, settleDragging and notifySettled.
     */
    private int draggingState = ViewState.COLLAPSED;
    /**
     * Used by restoreView: when the grow animation ends the player is laid out at full width and
     * original height with translation zeroed, then 100 ms later notifySettled sets COLLAPSED and
     * tells the listener.
     */
    final Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            playerView.layout(0, 0, getWidth(), slideHelper.getOriginalHeight());
            playerView.setX(0);
            playerView.setY(0);
            postSettle(100);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

        @Override
        public void onAnimationStart(Animator animation) {

        }
    };

    public DraggableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DraggableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setUpAttributes(attrs);

        // getHandler returns null until the view is attached to a window, which is the case during
        // construction, so a new Handler bound to the current thread's looper is normally used.
        handler = getHandler() == null ? new Handler() : getHandler();

        gestureDetector = new GestureDetectorCompat(getContext(), new TapGestureListener());
    }

    public boolean isCollapseOnTapEnabled() {
        return collapseOnTapEnabled;
    }

    public boolean isExpandOnTapEnabled() {
        return expandOnTapEnabled;
    }

    /**
     * True once the player is wholly past either side; e.g. with a width of 1080, a player left of
     * 1080 is offscreen right.
     */
    public boolean isOffscreen() {
        return isOffscreenLeft() || isOffscreenRight();
    }

    public boolean isOffscreenLeft() {
        return playerView.getRight() <= 0;
    }

    public boolean isOffscreenRight() {
        return playerView.getLeft() >= getWidth();
    }

    /**
     * These flags come from slideHelper, which is only created in onFinishInflate, so they can be
     * read only after inflation.
     */
    boolean isHalfwayCollapsed() {
        return slideHelper.isHalfwayCollapsed();
    }

    boolean isTopSettled() {
        return slideHelper.isTopSettled();
    }

    boolean isBottomSettled() {
        return slideHelper.isBottomSettled();
    }

    boolean isSideSettled() {
        return slideHelper.isSideSettled();
    }

    public boolean isExpanded() {
        return draggingState == ViewState.EXPANDED;
    }

    public boolean isMinimized() {
        return draggingState == ViewState.KILLED;
    }

    public boolean isSideDocked() {
        return isSideSettled();
    }

    /**
     * Requires both the top and the bottom flag, not either one.
     */
    public boolean isVerticallySettled() {
        return isTopSettled() && isBottomSettled();
    }

    /**
     * Both origin checks need EXPANDED and a saved position of exactly (0, 0).
     */
    public boolean isAtPortraitOrigin() {
        return isExpanded() && portraitX == 0 && portraitY == 0;
    }

    public boolean isAtLandscapeOrigin() {
        return isExpanded() && landscapeX == 0 && landscapeY == 0;
    }

    public boolean isSliding() {
        return draggingState == ViewState.SLIDING;
    }

    /**
     * Uses the larger of the horizontal and vertical gaps: a hint at (400, 100) with
     * contentMarginTop 60 becomes (400, 160); a player on screen at (420, 150) gives max(20, 10) =
     * 20, aligned when snapDistance is at least 20.
     */
    public boolean isHintAligned() {
        int[] playerCoordinates = new int[2];
        playerView.getLocationOnScreen(playerCoordinates);
        float hintX = hintView.getX();
        float hintY = hintView.getY() + contentMarginTop;
        float playerX = playerCoordinates[0];
        float playerY = playerCoordinates[1];

        float distance = Math.max(Math.abs(hintX - playerX), Math.abs(hintY - playerY));

        return distance <= snapDistance;
    }

    /**
     * Past bottom means the player's bottom, less the scaled margin, is more than half the scaled
     * height below this layout; e.g. height 1920 and scaled height 300 need a bottom beyond 2070.
     */
    private boolean isPastBottom() {
        int draggedViewAndMarginHeight = (int) (getDraggedViewHeightWithScale() / 2);
        return isBottomOffscreen() && playerView.getY() + playerView.getHeight() - getScaledMarginBottom() > draggedViewAndMarginHeight + getHeight();
    }

    private boolean isPastLeft(int x) {
        int draggedViewAndMarginWidth = (int) (getDraggedViewWidthWithScale() / 2);
        // With a scaled width of 540, any x of -270 or lower counts as past the left edge.
        return isMovingLeft(x) && draggedViewAndMarginWidth <= Math.abs(x);
    }

    private boolean isPastRight(int x) {
        int draggedViewAndMarginWidth = (int) (getDraggedViewWidthWithScale() / 2);
        // The right-edge overflow must exceed half the scaled width; width 1080, scaled width 540
        // and x 900 give 360 > 270, so true.
        return isOverflowingRight(x) && x + getDraggedViewWidthWithScale() - getWidth() > draggedViewAndMarginWidth;
    }

    /**
     * Half of the scaled height less top padding is compared with how far y sits above the status
     * bar and content margin.
     */
    private boolean isPastTop(int y) {
        int draggedViewAndMarginHeight = (int) ((getDraggedViewHeightWithScale() - playerView.getPaddingTop()) / 2);
        return isAboveTop(y) && draggedViewAndMarginHeight < Math.abs(y - getStatusBarHeight() - contentMarginTop);
    }

    /**
     * Edges are tried in the order left, right, bottom, top; the first match starts that
     * slide-out, which reports onDismissed 300 ms later. The bottom check reads the player's own
     * position, not xy.
     */
    private boolean snapToEdge(int[] xy) {
        if (isPastLeft(xy[0])) {
            slideOutLeft();
            return true;
        }

        if (isPastRight(xy[0])) {
            slideOutRight();
            return true;
        }

        if (isPastBottom()) {
            slideOutBottom();
            return true;
        }

        if (isPastTop(xy[1])) {
            slideOutTop();
            return true;
        }

        return false;
    }

    /**
     * Checks whether a point relative to this layout lies inside the (scaled) bounds of the view.
     */
    private boolean isPointInView(View view, int rawX, int rawY) {
        final int[] location = new int[2];
        // The second location array holds this layout's own screen origin; adding it turns the
        // layout-relative touch into screen coordinates comparable with the view's screen
        // rectangle.
        view.getLocationOnScreen(location);

        int[] playerLocation = new int[2];
        getLocationOnScreen(playerLocation);
        View draggedView = view;

        // While EXPANDED the scaled size is used, since scaling leaves getWidth and getHeight
        // unchanged.
        int width = isExpanded() ? (int) getDraggedViewWidthWithScale() : draggedView.getWidth();
        int height = isExpanded() ? (int) getDraggedViewHeightWithScale() : draggedView.getHeight();

        int correctX = playerLocation[0] + rawX;
        int correctY = playerLocation[1] + rawY;

        // The top padding strip of the view does not count as inside.
        return correctX >= location[0] && correctX < (location[0] + width) && correctY >= location[1] + draggedView.getPaddingTop() && correctY < (location[1] + height);
    }

    private boolean isBottomOffscreen() {
        return playerView.getY() + playerView.getHeight() - getScaledMarginBottom() >= getHeight();
    }

    private boolean isMovingLeft(int x) {
        return x < 0;
    }

    private boolean isOverflowingRight(int x) {
        return x + getDraggedViewWidthWithScale() > getWidth();
    }

    /**
     * y is a window coordinate, so the status bar and content margin are removed before testing
     * for negative.
     */
    private boolean isAboveTop(int y) {
        return y - contentMarginTop - getStatusBarHeight() < 0;
    }

    /**
     * A player already in landscape at inflation is hidden and marked KILLED; otherwise its
     * minimized or reset look is matched to the current state.
     */
    private void bindViews() {
        playerView = findViewById(playerViewId);
        hintView = findViewById(hintViewId);

        if (playerView.isLandscape()) {
            playerView.setVisibility(GONE);
            setDraggingState(ViewState.KILLED);
        } else {
            syncPlayerState();
        }
    }

    /**
     * Sizes the player for landscape, using the device height as its width, shrinks it to half
     * scale and marks the state EXPANDED before and after the deferred placement below.
     */
    private void animateToMiniature() {
        setDraggingState(ViewState.EXPANDED);
        int width = playerView.getDeviceHeight();
        int height = playerView.getHeightWithAspectRatio();
        playerView.prepareLayout();
        playerView
                .layout(0, 0 - getPaddingTop(), width, height + playerView.getPaddingTop());
        playerView.getLayoutParams().width = width;
        playerView.getLayoutParams().height = height;
        playerView.resize(width, height);
        playerView.setScaleY(0.5f);
        playerView.setScaleX(0.5f);

        // Runs on a later turn of the handler's queue and reads the measured size: measured width
        // 1000 at scale 0.5 gives left -500, and top is minus the scaled height.
        handler.post(new Runnable() {
            @Override
            public void run() {
                final int left = getTopStartSlidePosition();
                final int top = (int) (0 - getDraggedViewHeightWithScale());

                playerView.layout(left, top, left + playerView.getMeasuredWidth(),
                        top + playerView.getMeasuredHeight() + playerView.getPaddingTop());

                playerView.markMinimized();
                setDraggingState(ViewState.EXPANDED);
                slideHelper.applyOffset(getVerticalDragOffset());
            }
        });
    }

    /**
     * Delivers onDismissed after the delay; the slide-outs use 300 ms.
     */
    private void notifyDraggableEvent(long delay) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyDraggableEvent();
            }
        }, delay);
    }

    private void notifyDraggableEvent() {
        if (draggableListener != null) {
            draggableListener.onDismissed();
        }
    }

    private float getDraggedViewHeightWithScale() {
        return playerView.getScaleY() * playerView.getHeight();
    }

    private float getDraggedViewWidthWithScale() {
        return playerView.getScaleX() * playerView.getWidth();
    }

    private int getScaledMarginBottom() {
        return (int) (playerView.getScaleY() * marginBottom);
    }

    /**
     * Looks up the platform status_bar_height dimen; if the identifier is not found the result
     * stays 0.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Negative of the width lost to scaling: width 1080 at scale 0.5 gives -540.
     */
    private int getTopStartSlidePosition() {
        return (int) (playerView.getWidth() - getDraggedViewWidthWithScale()) * -1;
    }

    /**
     * Division is in float because the range is a float: top 660 over range 1320 gives 0.5, and a
     * range of 0 yields infinity or NaN instead of throwing.
     */
    private float getVerticalDragOffset() {
        return playerView.getTop() / getVerticalDragRange();
    }

    private float getVerticalDragRange() {
        return getHeight() - slideHelper.getHeightPlusMarginTop();
    }

    private void postSettle(long delay) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifySettled();
            }
        }, delay);
    }

    /**
     * Without a listener the state is left as it is.
     */
    private void notifySettled() {
        if (draggableListener == null) {
            return;
        }

        setDraggingState(ViewState.COLLAPSED);
        draggableListener.onSettled();
    }

    /**
     * A vertically settled player is marked minimized and the state set to EXPANDED.
     */
    private void settleDragging() {
        if (isVerticallySettled()) {
            playerView.markMinimized();
            setDraggingState(ViewState.EXPANDED);
        }
    }

    private void layoutPlayer(int left, int top, int right, int bottom) {
        playerView.layout(left, top, right, bottom);
    }

    /**
     * A tap is an ACTION_UP under 10 px from the ACTION_DOWN x and inside the player; it collapses
     * when vertically settled and allowed, otherwise expands when side-docked and allowed.
     */
    private void handleTapGesture(MotionEvent event, boolean handled) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                float angleX = event.getX() - touchDownX;

                if (isTapGesture(event, angleX, handled)) {
                    if (isVerticallySettled() && isCollapseOnTapEnabled()) {
                        collapseView();
                    } else if (isSideDocked() && isExpandOnTapEnabled()) {
                        expandView();
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Copies times, position and meta state into a new event with the given action; used to send
     * ACTION_CANCEL to the player.
     */
    private MotionEvent copyWithAction(MotionEvent event, int action) {
        return MotionEvent
                .obtain(event.getDownTime(), event.getEventTime(), action, event.getX(),
                        event.getY(), event.getMetaState());
    }

    /**
     * When neither condition holds the state is left unchanged.
     */
    private void updateDraggingState() {
        if (isSideSettled() && isBottomSettled()) {
            this.draggingState = ViewState.COLLAPSED;
        } else if (isVerticallySettled()) {
            this.draggingState = ViewState.EXPANDED;
        }
    }

    /**
     * Sets the hint to half the player's full size; e.g. device width 1080 and aspect height 608
     * give 540 by 304. In landscape the device height serves as the width.
     */
    private void sizeHintView() {
        FrameLayout.LayoutParams params = (LayoutParams) hintView.getLayoutParams();
        int width = playerView.isLandscape() ? playerView
                .getDeviceHeight() : playerView.getDeviceWidth();
        int height = playerView.getHeightWithAspectRatio();
        params.width = (int) (width * 0.5f);
        params.height = (int) (height * 0.5f);
        hintView.setLayoutParams(params);
    }

    private void syncPlayerState() {
        if (isExpanded()) {
            playerView.markMinimized();
        } else {
            playerView.resetPosition();
        }
    }

    /**
     * Reads by position in StyleableAttrs.draggableViewAttrs; both margins default to 30 px. The
     * TypedArray is recycled after the last read.
     */
    private void setUpAttributes(AttributeSet attrs) {
        TypedArray a = getContext()
                .obtainStyledAttributes(attrs, StyleableAttrs.draggableViewAttrs);

        collapseOnTapEnabled = a
                .getBoolean(0, false);
        expandOnTapEnabled = a
                .getBoolean(1, false);
        slideFactorX = a
                .getFloat(9, 2.0f);
        slideFactorY = a
                .getFloat(10, 2.0f);
        marginBottom = a
                .getDimensionPixelSize(6, 30);
        hintMargin = a.getDimensionPixelSize(7, 30);
        playerViewId = a.getResourceId(5, 0);
        hintViewId = a.getResourceId(3, 0);
        a.recycle();
    }

    /**
     * Must follow bindViews, since it reads playerView.
     */
    private void initSizes() {
        playerHeight = playerView.getHeightWithAspectRatio();
        snapDistance = getResources().getDimensionPixelOffset(R.dimen.stream_player_snap_distance);
    }

    /**
     * Left overflow snaps to the scaled-left position, right overflow to the right edge in
     * landscape or 0 in portrait, and otherwise the current x is rounded.
     */
    private int computeSnapX(int x) {
        if (isMovingLeft(x)) {
            return (int) (playerView.getWidth() - getDraggedViewWidthWithScale()) * -1;
        } else if (isOverflowingRight(x)) {
            return playerView
                    .isLandscape() ? getWidth() - playerView.getWidth() : 0;
        } else {
            return Math.round(playerView.getX());
        }
    }

    /**
     * Must follow initSizes, because it passes playerHeight on.
     */
    private void initSlideHelper() {
        slideHelper = new PlayerSlideHelper(playerView, this);
        slideHelper.setViewHeight(playerHeight);
        slideHelper.setSlideFactorX(slideFactorX);
        slideHelper.setSlideFactorY(slideFactorY);
        slideHelper.setHintMargin(hintMargin);
        slideHelper.setMarginBottom(marginBottom);
    }

    /**
     * Above the top, y is pushed down by the overshoot: y -50, status bar 60 and margin 0 add 110
     * to the current y. Below the bottom it goes to the drag range plus scaled margin.
     */
    private int computeSnapY(int y) {
        if (isAboveTop(y)) {
            return (int) Math.floor(playerView.getY() + Math.abs(y - getStatusBarHeight() - contentMarginTop));
        } else if (isBottomOffscreen()) {
            return (int) (getVerticalDragRange() + getScaledMarginBottom());
        } else {
            return Math.round(playerView.getY());
        }
    }

    /**
     * Needs playerView bound, since the callback captures only that view.
     */
    private void createDragHelper() {
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback(this, playerView));
    }

    /**
     * While EXPANDED, a move hides the player's buttons and shows the hint; lifting hides the hint
     * and, if the player is aligned with it, restoreView grows it back.
     */
    private void handleHintTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                playerView
                        .setChildButtonsVisibility(INVISIBLE);
                setHintViewVisibility(VISIBLE);
                break;
            case MotionEvent.ACTION_UP:
                setHintViewVisibility(GONE);
                if (isHintAligned()) {
                    restoreView();
                }
                break;
            default:
                break;
        }
    }

    private void hideButtonsOnMove(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                playerView
                        .setChildButtonsVisibility(INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Fraction 0 targets (0, paddingTop); fraction 1 targets the far right and the bottom of the
     * drag range. It returns whether a slide started, and computeScroll carries it on frame by
     * frame.
     */
    private boolean slideToFraction(float slideOffset) {
        final int topBound = getPaddingTop();
        final int x = (int) (slideOffset * (getWidth() - slideHelper.getWidthPlusMarginRight()));
        final int y = (int) (topBound + slideOffset * getVerticalDragRange());

        if (dragHelper.smoothSlideViewTo(playerView, x, y)) {
            ViewCompat.postInvalidateOnAnimation(this);
            return true;
        }

        return false;
    }

    private int getHintLeft() {
        // Centers the hint: width 1080 and hint width 540 give left 270 and right 810.
        return getWidth() / 2 - hintView.getLayoutParams().width / 2;
    }

    private int getHintRight() {
        return getHintLeft() + hintView.getLayoutParams().width;
    }

    private void updateSlideOffset() {
        slideHelper.updateOffset(getVerticalDragOffset());
    }

    public void collapseView() {
        slideToFraction(0);
    }

    @Override
    public void computeScroll() {
        // Settling is skipped while SLIDING, so no slide advances in that state.
        if (!isInEditMode() && !isSliding()) {
            if (dragHelper.continueSettling(true)) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }
    }

    public void expandView() {
        slideToFraction(1.0f);
    }

    public int getDraggedViewHeightPlusMarginTop() {
        return slideHelper.getHeightPlusMarginTop();
    }

    public int getDraggingState() {
        return draggingState;
    }

    /**
     * Side-docked calls minimizeView; EXPANDED calls restoreView; other states do nothing.
     */
    public void toggleState() {
        if (isSideDocked()) {
            minimizeView();

        } else if (isExpanded()) {
            restoreView();
        }
    }

    /**
     * Already EXPANDED returns early. Landscape animates straight to the miniature; portrait
     * slides to fraction 1 and marks EXPANDED 800 ms later.
     */
    public void minimizeView() {
        if (isExpanded()) {
            return;
        }

        if (playerView.isLandscape()) {
            animateToMiniature();
        } else {
            expandView();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setDraggingState(ViewState.EXPANDED);
                }
            }, 800);
        }
    }

    /**
     * Same offset as updateSlideOffset, but passed to applyOffset rather than updateOffset.
     */
    void applySlideOffset() {
        slideHelper.applyOffset(getVerticalDragOffset());
    }

    /**
     * Does nothing when side-docked. Landscape marks KILLED and calls onKilled, so a listener must
     * be set; portrait animates for 200 ms back to scale 1 at (0, 0), and animatorListener then
     * finishes the layout.
     */
    public void restoreView() {
        if (isSideDocked()) {
            return;
        }

        if (playerView.isLandscape()) {
            setDraggingState(ViewState.KILLED);

            draggableListener.onKilled();
        } else {
            playerView
                    .setChildButtonsVisibility(INVISIBLE);
            playerView
                    .animate().setDuration(200).scaleX(1.0f).scaleY(1.0f).x(0.0f).y(0.0f)
                    .setListener(animatorListener).start();
        }
    }

    /**
     * Only when not EXPANDED: refreshes the offset, then may settle into EXPANDED.
     */
    void settleAfterDrag() {
        if (!isExpanded()) {
            updateSlideOffset();

            settleDragging();
        }
    }

    public void restorePortraitLayout() {
        playerView.setVisibility(VISIBLE);
        playerView
                .setChildButtonsVisibility(INVISIBLE);

        // The relayout waits 100 ms after the configuration change.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isExpanded()) {
                    int left;
                    int top;
                    int right;
                    int bottom;

                    // A miniature saved at the landscape origin goes to the bottom of the drag
                    // range; otherwise it returns to its saved landscape coordinates.
                    if (isAtLandscapeOrigin()) {
                        left = 0;
                        top = (int) (getPaddingTop() + getVerticalDragRange());
                        right = playerView.getWidth();
                        bottom = playerView.getHeight() + top;
                    } else {
                        left = (int) landscapeX;
                        top = (int) landscapeY;
                        right = playerView.getWidth() + left;
                        bottom = playerView.getHeight() + top;
                    }

                    playerView.layout(left, top, right, bottom);
                    syncPlayerState();
                } else {
                    // Any other state returns the player to full width at scale 1 and COLLAPSED.
                    setDraggingState(ViewState.COLLAPSED);
                    int height = playerView.getHeightWithAspectRatio();
                    playerView.prepareLayout();
                    playerView.layout(0, 0, getWidth(), height + playerView.getPaddingTop());
                    playerView.setScaleY(1.0f);
                    playerView.setScaleX(1.0f);
                    slideHelper.applyOffset(getVerticalDragOffset());
                }
            }
        }, 100);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Repeated reports of the same orientation are ignored; the position is saved before the
        // new layout is applied.
        if (lastOrientation == newConfig.orientation) {
            return;
        }

        lastOrientation = newConfig.orientation;

        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                portraitX = playerView.getX();
                portraitY = playerView.getY();
                restorePortraitLayout();
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                landscapeX = playerView.getX();
                landscapeY = playerView.getY();
                restoreLandscapeLayout();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The setup order matters: views, then sizes, hint size, slide helper and drag helper. In
        // edit mode none of it runs and the helpers stay null.
        if (!isInEditMode()) {
            bindViews();
            initSizes();
            sizeHintView();
            initSlideHelper();
            createDragHelper();
            setOnKeyListener(backKeyListener);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts when disabled or EXPANDED; up and cancel end any drag without
        // intercepting.
        if (!isEnabled() || isExpanded()) {
            return false;
        }

        final int action = ev.getAction() & MotionEvent.ACTION_MASK;

        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            dragHelper.cancel();
            return false;
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                final int index = ev.getActionIndex();
                activePointerId = ev.getPointerId(index);
                if (activePointerId == MotionEvent.INVALID_POINTER_ID) {
                    return false;
                }
            }
        }

        // Otherwise the gesture is intercepted whenever it starts over the player.
        return dragHelper.isViewUnder(playerView, (int) ev.getX(), (int) ev.getY());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Outside edit mode super.onLayout is not called, so only the player or the hint is
        // positioned here.
        if (isInEditMode()) {
            super.onLayout(changed, left, top, right, bottom);
        } else {
            // A side-settled player that is not EXPANDED fills the bounds in landscape; in
            // portrait it gets its original height and then the top is applied.
            if (isSideSettled() && !isExpanded()) {
                if (playerView.isLandscape()) {
                    layoutPlayer(left, top, right, bottom);
                } else {
                    playerView
                            .layout(left, top, right, slideHelper.getOriginalHeight());
                    ViewUtils.applyTop(playerView, top);
                }
            } else {
                // Otherwise only the hint is laid out, centered, from top down to its height.
                hintView.layout(getHintLeft(), top, getHintRight(), hintView.getLayoutParams().height);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // KILLED only shows the buttons briefly and leaves the event unconsumed.
        if (isMinimized()) {
            playerView.showButtonsTemporarily();
            return false;
        }

        // Requires a listener; the state is refreshed from the settled flags before the event is
        // processed.
        draggableListener.onTouched();

        updateDraggingState();

        final int action = event.getActionMasked();
        if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            activePointerId = event.getPointerId(action);
        }

        if (activePointerId == MotionEvent.INVALID_POINTER_ID) {
            return false;
        }

        // The gesture detector and drag helper see every event, even one that is later rejected.
        gestureDetector.onTouchEvent(event);
        dragHelper.processTouchEvent(event);

        if (isOffscreen()) {
            return false;
        }

        boolean handled = isPointInView(playerView, (int) event.getX(), (int) event.getY());
        handleTapGesture(event, handled);

        // The player gets the real event only when side-docked; otherwise a cancel copy.
        if (isSideDocked()) {
            playerView.dispatchTouchEvent(event);
        } else {
            playerView
                    .dispatchTouchEvent(copyWithAction(event, MotionEvent.ACTION_CANCEL));
        }

        if (isExpanded()) {
            handleHintTouch(event);
        } else {
            hideButtonsOnMove(event);
        }

        // Consumed only when the touch lies inside the player.
        return handled;
    }

    public void slideOutBottom() {
        // smoothSlideViewTo returns true only when motion is needed, so onDismissed is sent only
        // when a slide starts, 300 ms later.
        if (dragHelper.smoothSlideViewTo(playerView, (int) playerView.getX(), getHeight())) {
            ViewCompat.postInvalidateOnAnimation(DraggableView.this);
            notifyDraggableEvent(300);
        }
    }

    public void slideOutLeft() {
        if (dragHelper
                .smoothSlideViewTo(playerView, -slideHelper.getOriginalWidth(), (int) playerView.getY())) {
            ViewCompat.postInvalidateOnAnimation(DraggableView.this);
            notifyDraggableEvent(300);
        }
    }

    public void slideOutRight() {
        if (dragHelper
                .smoothSlideViewTo(playerView, getWidth(), (int) playerView.getY())) {
            ViewCompat.postInvalidateOnAnimation(DraggableView.this);
            notifyDraggableEvent(300);
        }
    }

    public void restoreLandscapeLayout() {
        playerView.setVisibility(VISIBLE);
        playerView
                .setChildButtonsVisibility(INVISIBLE);
        final int state = getDraggingState();

        // SLIDING and COLLAPSED both end as KILLED with onKilled; EXPANDED restores the
        // miniature's saved spot; KILLED rebuilds the miniature from scratch.
        switch (state) {
            case ViewState.SLIDING:
                setDraggingState(ViewState.KILLED);
                draggableListener.onKilled();
                break;
            case ViewState.COLLAPSED:
                setDraggingState(ViewState.KILLED);
                draggableListener.onKilled();
                break;
            case ViewState.EXPANDED:
                if (isAtPortraitOrigin()) {
                    // At the portrait origin the player is placed up and left by its scaled size,
                    // e.g. 540 by 304 gives left -540 and top -304 less scaled padding, then
                    // snapped into bounds without edge dismissal.
                    int left = (int) (0 - getDraggedViewWidthWithScale());
                    int top = (int) (0 - getDraggedViewHeightWithScale() - playerView
                            .getPlayerPaddingTopWithScale());
                    int right = (int) getDraggedViewWidthWithScale();
                    int bottom = (int) (getDraggedViewHeightWithScale() - playerView
                            .getPlayerPaddingTopWithScale());

                    playerView.layout(left, top, right, bottom);
                    snapToCurrentPosition(false);
                } else {
                    int left = (int) portraitX;
                    int top = (int) portraitY;
                    int right = playerView.getWidth() + left;
                    int bottom = playerView.getHeight() + top;

                    playerView.layout(left, top, right, bottom);
                }

                playerView.markMinimized();
                setDraggingState(ViewState.EXPANDED);
                break;
            case ViewState.KILLED:
                animateToMiniature();
                break;
            default:
                break;
        }
    }

    public void setContentMarginTop(int contentMarginTop) {
        this.contentMarginTop = contentMarginTop;
    }

    public void setDraggableListener(DraggableListener draggableListener) {
        this.draggableListener = draggableListener;
    }

    public void setDraggingState(@ViewState int draggingState) {
        this.draggingState = draggingState;
    }

    void setHintViewVisibility(int visibility) {
        if (hintView.getVisibility() != visibility) {
            hintView.setVisibility(visibility);
        }
    }

    public void slideOutTop() {
        if (dragHelper
                .smoothSlideViewTo(playerView, (int) playerView.getX(), -slideHelper.getOriginalHeight())) {
            ViewCompat.postInvalidateOnAnimation(DraggableView.this);
            notifyDraggableEvent(300);
        }
    }

    public boolean isTapGesture(MotionEvent ev, float angleX, boolean handled) {
        // Under 10 px horizontal travel, not a move event, and inside the player.
        return Math.abs(angleX) < 10 && ev.getAction() != MotionEvent.ACTION_MOVE && handled;
    }

    public void snapToCurrentPosition(boolean auto) {
        final int[] xy = new int[2];
        // Uses the inner player view's window location as the position to snap from.
        playerView.getExoPlayerView().getLocationInWindow(xy);

        // With auto set, a player far enough past an edge is dismissed instead of snapped.
        if (auto && snapToEdge(xy)) {
            return;
        }

        int x = computeSnapX(xy[0]);
        int y = computeSnapY(xy[1]);

        if (dragHelper.smoothSlideViewTo(playerView, x, y)) {
            ViewCompat.postInvalidateOnAnimation(DraggableView.this);
        }
    }

    /**
     * Int constants for draggingState, kept only in source.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ViewState {
        int COLLAPSED = 0;
        int EXPANDED = 1;
        int SLIDING = 2;
        int KILLED = 3;
    }

    /**
     * A single tap over the player shows its buttons briefly; it returns the base listener's
     * value.
     */
    private class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            if (dragHelper.isViewUnder(playerView, (int) event.getX(), (int) event.getY())) {
                playerView.showButtonsTemporarily();
            }
            return super.onSingleTapUp(event);
        }
    }
}
