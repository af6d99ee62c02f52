/*
 * Applies drag offsets to the stream player and reports its position against the DraggableView
 * parent. The setters must run before the first applyOffset, since the scale divides by the slide
 * factors and the pivot uses the margins. The getters and checks read the view's current layout.
 */
package slide;

import android.view.View;

import com.weltadex.android.screen.stream.view.StreamPlayerView;
import com.weltadex.android.screen.stream.view.draggable.DraggableView;

/**
 * Shrinks the player toward the bottom right as it is dragged down: scale 1 at offset 0 and
 * 1/slideFactor at offset 1, pivoting on the bottom-right corner less the margins.
 */
public class PlayerSlideHelper implements SlideHelper {
    private final StreamPlayerView view;
    private final DraggableView parent;
    private int viewHeight;
    private int originalWidth;
    private float slideFactorX;
    private float slideFactorY;
    private int hintMargin;
    private int marginBottom;

    public PlayerSlideHelper(StreamPlayerView view, DraggableView parent) {
        this.view = view;
        this.parent = parent;
    }

    @Override public void setViewHeight(int viewHeight) { this.viewHeight = viewHeight; }

    @Override public void setSlideFactorX(float slideFactorX) { this.slideFactorX = slideFactorX; }

    @Override public void setSlideFactorY(float slideFactorY) { this.slideFactorY = slideFactorY; }

    @Override public void setHintMargin(int hintMargin) { this.hintMargin = hintMargin; }

    @Override public void setMarginBottom(int marginBottom) { this.marginBottom = marginBottom; }

    @Override public int getOriginalHeight() { return viewHeight; }

    @Override
    public int getOriginalWidth() {
        // A measured width of 0 means the view isn't laid out yet, so it isn't cached, and the
        // next call measures again.
        if (originalWidth == 0) {
            originalWidth = view.getMeasuredWidth();
        }
        return originalWidth;
    }

    @Override public int getHeightPlusMarginTop() { return viewHeight + marginBottom; }

    @Override public int getWidthPlusMarginRight() { return getOriginalWidth(); }

    /**
     * True while the player's y is above the parent's middle, e.g. y below 500 in a 1000 px
     * parent.
     */
    @Override public boolean isHalfwayCollapsed() { return view.getY() < parent.getHeight() * 0.5f; }

    /** At the bottom of the drag range. */
    @Override
    public boolean isTopSettled() {
        // E.g. with parent 1000, viewHeight 200 and marginBottom 40, this is true once top is 760
        // or more.
        return view.getTop() >= parent.getHeight() - getHeightPlusMarginTop();
    }

    /** Against the right edge. */
    @Override public boolean isBottomSettled() { return view.getRight() == parent.getWidth(); }

    /** At the top, in full size. */
    @Override public boolean isSideSettled() { return view.getTop() == parent.getPaddingTop(); }

    @Override
    public void applyOffset(float verticalDragOffset) {
        // E.g. slideFactorX 2 at offset 0.5 gives 1 - 0.5 * 0.5 = 0.75, and 0.5 at offset 1.
        view.setScaleX(1 - verticalDragOffset * (1 - 1 / slideFactorX));
        view.setScaleY(1 - verticalDragOffset * (1 - 1 / slideFactorY));
        updateOffset(verticalDragOffset);
    }

    @Override
    public void updateOffset(float verticalDragOffset) {
        // The pivot sits hintMargin in from the right and marginBottom up from the bottom, so that
        // point stays put while the view scales.
        view.setPivotX(view.getWidth() - hintMargin);
        view.setPivotY(view.getHeight() - marginBottom);
    }
}
