/*
 * Snaps a RecyclerView with a LinearLayoutManager so that, after a drag or fling, one child lines
 * up with the start, end, top, bottom or center chosen by the gravity. The snap machinery calls
 * findSnapView to pick the child nearest that edge, then calculateDistanceToFinalSnap for the {dx,
 * dy} offset; the smooth scroller from createScroller recomputes that offset when its target
 * appears, and calculateScrollDistance can cap fling length. attachToRecyclerView must run first,
 * since it stores the view, reads layout direction and registers the scroll listener.
 * OrientationHelpers are cached per layout manager in two fields.
 */
package app.ui.snap;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;

import java.util.Locale;

public class GravitySnapHelper extends LinearSnapHelper {

    public interface SnapCallback {
    }

    /**
     * One of the five Gravity constants accepted by the constructor; it decides which edge is
     * measured and which distance method applies.
     */
    private int gravity;
    private boolean scrolling = false;
    /**
     * Set only in attachToRecyclerView and only for START or END gravity; otherwise it stays
     * false, so TOP, BOTTOM and CENTER measure as left-to-right.
     */
    private boolean isRtl;
    /**
     * Selects the alternative formulas in findSnapViewForGravity, distanceToStart and
     * distanceToEnd, which measure from the padded edges.
     */
    private boolean reverse = false;
    /**
     * When true, findSnapViewForGravity skips the at-edge check and still returns a snap view at
     * the end of the list.
     */
    private boolean endAligned;

    /**
     * Divided by the screen densityDpi in the smooth scroller to give milliseconds per pixel, so
     * larger values scroll slower.
     */
    private float millisecondsPerInch = 100f;
    /**
     * A value of -1 means unset, here and in distanceRatio. When both are unset, calculateScrollDistance() defers to the
     * superclass.
     */
    private int maxFlingDistance = -1;
    /**
     * Fraction of the RecyclerView height or width used as the fling limit; when set it wins over
     * maxFlingDistance.
     */
    private float distanceRatio = -1f;

    /**
     * Adapter position of the view last returned by findSnapViewAndUpdatePosition, or
     * RecyclerView.NO_POSITION when none was found.
     */
    private int snapPosition;

    /**
     * The currently attached view, or null; calculateScrollDistance, createScroller and the
     * snap-position update all read it.
     */
    private RecyclerView recyclerView;
    /**
     * Cache filled by getHorizontalHelper with a horizontal OrientationHelper; when only this one
     * exists, getMaxFlingDistance scales the width.
     */
    private OrientationHelper verticalHelper;
    /**
     * Cache filled by getVerticalHelper with a vertical OrientationHelper; getMaxFlingDistance
     * checks it first and then scales the height.
     */
    private OrientationHelper horizontalHelper;

    /**
     * Registered on attach and removed from the previous view on re-attach, so each scroll-state
     * change of the current view reaches updateScrolling.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            updateScrolling(newState);
        }

    };

    /**
     * Same as passing endAligned false and no callback.
     */
    public GravitySnapHelper(int gravity) {
        this(gravity, false, null);
    }

    /**
     * Accepts only a single constant such as Gravity.START; a combined value like START | TOP
     * matches none of the five and throws IllegalArgumentException.
     */
    public GravitySnapHelper(int gravity, boolean endAligned, GravitySnapHelper.SnapCallback snapCallback) {
        if (gravity != Gravity.START && gravity != Gravity.END && gravity != Gravity.BOTTOM
                && gravity != Gravity.TOP && gravity != Gravity.CENTER) {
            throw new IllegalArgumentException("Invalid gravity value. Use START | END | BOTTOM | TOP | CENTER constants");
        }
        this.endAligned = endAligned;
        this.gravity = gravity;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        // Reused until its getLayoutManager() no longer matches the given layout manager, then recreated.
        if (verticalHelper == null || verticalHelper.getLayoutManager() != layoutManager) {
            verticalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return verticalHelper;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        // Reused until its getLayoutManager() no longer matches the given layout manager, then recreated.
        if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
            horizontalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    // Returns the child closest to the edge (or center) selected by the given gravity.
    private View findSnapViewForGravity(RecyclerView.LayoutManager layoutManager, OrientationHelper helper, int gravity, boolean checkEdge) {
        // No laid-out children means nothing to snap to, so snapping is skipped.
        if (layoutManager.getChildCount() == 0) {
            return null;
        }

        // Only a LinearLayoutManager is measured; any other layout manager falls through to null.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

            // With checkEdge set and the list already at the edge the gravity snaps towards, no
            // view is returned and no snap happens; endAligned true turns this check off.
            if (checkEdge && isAtEdge(linearLayoutManager) && !endAligned) {
                return null;
            }

            View closestView = null;
            // Center of the visible area, used only by the center branch below: start padding 20
            // and total space 600 give 20 + 300 = 320, and without clipToPadding a getEnd() of 640
            // also gives 320.
            int startMargin = layoutManager.getClipToPadding() ? helper.getStartAfterPadding() + helper.getTotalSpace() / 2 : helper.getEnd() / 2;
            int absClosest = Integer.MAX_VALUE;

            // Maps START or END to a physical side, swapping them in right-to-left; callers pass
            // START for TOP and END for BOTTOM, and CENTER leaves both flags false.
            boolean toStart = gravity == Gravity.START && !isRtl || gravity == Gravity.END && isRtl;
            boolean toEnd = gravity == Gravity.START && isRtl || gravity == Gravity.END && !isRtl;

            for (int i = 0; i < linearLayoutManager.getChildCount(); i++) {
                View child = linearLayoutManager.getChildAt(i);
                int childStart;
                // childStart becomes this child's absolute distance from the target edge, or from
                // startMargin in the center case.
                if (toStart) {
                    if (!reverse) {
                        // Measured from coordinate 0 rather than the padded start, so a decorated
                        // start of -30 gives 30.
                        childStart = Math.abs(helper.getDecoratedStart(child));
                    } else {
                        childStart = Math.abs(helper.getStartAfterPadding() - helper.getDecoratedStart(child));
                    }
                } else if (toEnd) {
                    if (!reverse) {
                        // Gap between the child's decorated end and getEnd(); ends at 990 and 1000
                        // give 10.
                        childStart = Math.abs(helper.getDecoratedEnd(child) - helper.getEnd());
                    } else {
                        childStart = Math.abs(helper.getEndAfterPadding() - helper.getDecoratedEnd(child));
                    }
                } else {
                    // childEnd is the child's midpoint: start 100 and width 200 give 200, which
                    // with startMargin 320 yields a distance of 120.
                    int childEnd = helper.getDecoratedStart(child) + (helper.getDecoratedMeasurement(child) / 2);
                    childStart = Math.abs(childEnd - startMargin);
                }

                // Strict less-than keeps the earlier child when two are equally close.
                if (childStart < absClosest) {
                    absClosest = childStart;
                    closestView = child;
                }
            }
            return closestView;
        }

        return null;
    }

    /**
     * Gives the scroll offset that lines up the target's decorated end;
     * calculateDistanceToFinalSnap uses it for END and BOTTOM and for any gravity not matched by
     * its start cases.
     */
    private int distanceToStart(View targetView, OrientationHelper helper) {
        if (!reverse) {
            int childEnd = helper.getDecoratedEnd(targetView);
            // The threshold sits halfway between getEnd() and getEndAfterPadding(). For example, 1000 and
            // 900 give 950.
            if (childEnd < helper.getEnd() - (helper.getEnd() - helper.getEndAfterPadding()) / 2) {
                // Ends short of the threshold go to the padded end: 920 with getEndAfterPadding()
                // 900 returns 20, and scrolling by 20 moves the end to 900.
                return childEnd - helper.getEndAfterPadding();
            }
            // Ends at or past the threshold go to the outer end instead: 980 with getEnd() 1000
            // returns -20.
            return helper.getDecoratedEnd(targetView) - helper.getEnd();
        }
        // In reverse mode the padded end is always the target.
        return helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
    }

    /**
     * Gives the offset that lines up the target's decorated start, used for START in
     * left-to-right, END in right-to-left, and TOP.
     */
    private int distanceToEnd(View targetView, OrientationHelper helper) {
        if (!reverse) {
            int childStart = helper.getDecoratedStart(targetView);
            // For example, with getStartAfterPadding() = 600 a value of 250 is returned as is, while 400 gives 400 -
            // 600 = -200.
            if (childStart < helper.getStartAfterPadding() / 2) {
                // Returning the start itself means scrolling moves the child's start to coordinate
                // 0, past the padding.
                return childStart;
            }
            // Starts at or beyond half the start padding go to the padded start.
            return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
        // Reverse mode always targets the padded start.
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    /**
     * Precedence is distanceRatio, then maxFlingDistance, else no limit. With a ratio the axis
     * follows whichever helper cache exists, horizontalHelper checked first, so height 800 and
     * ratio 0.5 give 400; a ratio with neither cache filled also means no limit.
     */
    private int getMaxFlingDistance() {
        if (distanceRatio != -1) {
            if (horizontalHelper != null) {
                return (int) (recyclerView.getHeight() * distanceRatio);
            } else if (verticalHelper != null) {
                return (int) (recyclerView.getWidth() * distanceRatio);
            } else {
                return Integer.MAX_VALUE;
            }
        } else if (maxFlingDistance != -1) {
            return maxFlingDistance;
        } else {
            return Integer.MAX_VALUE;
        }
    }

    // Whether the list is already scrolled to the end that the gravity snaps towards.
    private boolean isAtEdge(LinearLayoutManager linearLayoutManager) {
        if ((linearLayoutManager.getReverseLayout() == false && gravity == Gravity.START) ||
                (linearLayoutManager.getReverseLayout() && gravity == Gravity.END) ||
                (linearLayoutManager.getReverseLayout() == false && gravity == Gravity.TOP) ||
                (linearLayoutManager.getReverseLayout() && gravity == Gravity.BOTTOM)) {
            // Here the snap goes towards the list's start, so the edge is reached once the last
            // item is fully visible: 10 items with last fully visible position 9 give true.
            return linearLayoutManager.findLastCompletelyVisibleItemPosition() == linearLayoutManager.getItemCount() - 1;
        } else if (gravity == Gravity.CENTER) {
            // Center snapping counts either end of the list as the edge.
            return linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0 || linearLayoutManager.findLastCompletelyVisibleItemPosition() == linearLayoutManager.getItemCount() - 1;
        }
        // Remaining cases, END or BOTTOM in normal order and START or TOP reversed, are at the
        // edge once item 0 is fully visible.
        return linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0;
    }

    /**
     * Treats dragging and settling alike as scrolling, and flips the flag only on a change between
     * idle and non-idle.
     */
    private void updateScrolling(int newState) {
        boolean scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;

        if (!this.scrolling && scrolling) {
            this.scrolling = true;
        } else if (this.scrolling && !scrolling) {
            this.scrolling = false;
        }
    }


    /**
     * Re-attaching moves the listener from the old view to the new one; passing null clears the
     * stored view before the base class is called with null.
     */
    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        if (recyclerView != null) {
            // Cleared so that super.attachToRecyclerView() finds no fling listener already set on the view.
            recyclerView.setOnFlingListener(null);
            // Direction comes from the default Locale at attach time, not from the view, and is
            // refreshed only by another attach.
            if (gravity == Gravity.START || gravity == Gravity.END) {
                isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
            }
            recyclerView.addOnScrollListener(scrollListener);
            this.recyclerView = recyclerView;
        } else {
            this.recyclerView = null;
        }
        // Runs last so the fling listener is already cleared and the fields are set when the base
        // class wires up its callbacks.
        super.attachToRecyclerView(recyclerView);
    }

    /**
     * Returns {dx, dy} with only the component for the layout's scroll axis filled; any non-linear
     * layout manager gets {0, 0}.
     */
    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // Center gravity reuses LinearSnapHelper's center alignment.
        if (gravity == Gravity.CENTER) {
            return super.calculateDistanceToFinalSnap(layoutManager, targetView);
        }

        int[] out = new int[2];

        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            if (linearLayoutManager.canScrollHorizontally()) {
                // START in left-to-right or END in right-to-left aligns the child's start; every
                // other gravity on a horizontal list, TOP and BOTTOM included, aligns its end.
                if ((isRtl && gravity == Gravity.END) || (!isRtl && gravity == Gravity.START)) {
                    out[0] = distanceToEnd(targetView, getHorizontalHelper(linearLayoutManager));
                } else {
                    out[0] = distanceToStart(targetView, getHorizontalHelper(linearLayoutManager));
                }
            } else if (linearLayoutManager.canScrollVertically()) {
                // Only TOP aligns the child's start on a vertical list; BOTTOM, START and END all
                // align its end.
                if (gravity == Gravity.TOP) {
                    out[1] = distanceToEnd(targetView, getVerticalHelper(linearLayoutManager));
                } else {
                    out[1] = distanceToStart(targetView, getVerticalHelper(linearLayoutManager));
                }
            }
        }

        return out;
    }


    /**
     * Uses its own estimate only when a view is attached, a helper is cached and a limit is set;
     * otherwise the base class computes the distance.
     */
    @Override
    public int[] calculateScrollDistance(int velocityX, int velocityY) {
        if (recyclerView != null && (horizontalHelper != null || verticalHelper != null)
                && (maxFlingDistance != -1 || distanceRatio != -1)) {
            int[] out = new int[2];
            // Have a rough estimate of the final position of the view
            Scroller scroller = new Scroller(recyclerView.getContext(), new DecelerateInterpolator());
            int maxDistance = getMaxFlingDistance();
            // Flings from the origin with both axes clamped to plus or minus maxDistance, so for a
            // limit of 400 each final coordinate lands between -400 and 400.
            scroller.fling(0, 0, velocityX, velocityY, -maxDistance, maxDistance, -maxDistance, maxDistance);
            out[0] = scroller.getFinalX();
            out[1] = scroller.getFinalY();
            return out;
        }
        return super.calculateScrollDistance(velocityX, velocityY);
    }

    @Override
    public RecyclerView.SmoothScroller createScroller(RecyclerView.LayoutManager layoutManager) {
        // Returns null unless the layout manager implements ScrollVectorProvider and a
        // RecyclerView is attached.
        if (layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider && recyclerView != null) {
            return new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                protected void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
                    if (recyclerView == null || recyclerView.getLayoutManager() == null) {
                        // The associated RecyclerView has been removed so there is no action to take.
                        return;
                    }

                    // Reuses the outer snap calculation so the smooth scroll ends where a direct
                    // snap would.
                    int[] out = GravitySnapHelper.this.calculateDistanceToFinalSnap(recyclerView.getLayoutManager(), targetView);

                    int dx = out[0];
                    int dy = out[1];
                    // Time follows the longer axis: dx 300 and dy -40 give 300.
                    final int distance = Math.max(Math.abs(dx), Math.abs(dy));
                    final int time = calculateTimeForDeceleration(distance);
                    // A zero time, as for a target already in place, leaves the action unchanged.
                    if (time > 0) {
                        action.update(dx, dy, time, mDecelerateInterpolator);
                    }
                }

                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    // For example, 100 ms per inch at 400 dpi gives 0.25 ms per pixel.
                    return millisecondsPerInch / displayMetrics.densityDpi;
                }
            };
        }
        return null;
    }

    /**
     * Always applies the edge check, so at the list's edge no snap view is returned unless
     * endAligned is set.
     */
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return findSnapViewAndUpdatePosition(layoutManager, true);
    }

    /**
     * Public form that lets a caller skip the edge check; TOP and BOTTOM reuse the START and END
     * measurements on the vertical helper, and CENTER picks the axis from canScrollHorizontally.
     */
    public View findSnapViewAndUpdatePosition(RecyclerView.LayoutManager layoutManager, boolean checkEdge) {
        View snapView;

        switch (gravity) {
            case Gravity.START:
                snapView = findSnapViewForGravity(layoutManager, getHorizontalHelper(layoutManager), Gravity.START, checkEdge);
                break;
            case Gravity.TOP:
                snapView = findSnapViewForGravity(layoutManager, getVerticalHelper(layoutManager), Gravity.START, checkEdge);
                break;
            case Gravity.END:
                snapView = findSnapViewForGravity(layoutManager, getHorizontalHelper(layoutManager), Gravity.END, checkEdge);
                break;
            case Gravity.BOTTOM:
                snapView = findSnapViewForGravity(layoutManager, getVerticalHelper(layoutManager), Gravity.END, checkEdge);
                break;
            case Gravity.CENTER:
                if (layoutManager.canScrollHorizontally()) {
                    snapView = findSnapViewForGravity(layoutManager, getHorizontalHelper(layoutManager), Gravity.CENTER, checkEdge);
                } else {
                    snapView = findSnapViewForGravity(layoutManager, getVerticalHelper(layoutManager), Gravity.CENTER, checkEdge);
                }
                break;
            default:
                snapView = null;
        }

        // snapPosition is overwritten on every call, including calls made through findSnapView().
        if (snapView != null) {
            // Needs an attached RecyclerView whenever a view is found, since the adapter position
            // is read through the stored field.
            snapPosition = recyclerView.getChildAdapterPosition(snapView);
        } else {
            snapPosition = RecyclerView.NO_POSITION;
        }

        return snapView;
    }
}
