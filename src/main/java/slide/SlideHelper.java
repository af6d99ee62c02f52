package slide;

/**
 * Scales and places the dragged player from the vertical drag offset (0 at the top, 1 at the bottom)
 * and tells where it stands.
 */
public interface SlideHelper {
    void setViewHeight(int viewHeight);

    void setSlideFactorX(float slideFactorX);

    void setSlideFactorY(float slideFactorY);

    void setHintMargin(int hintMargin);

    void setMarginBottom(int marginBottom);

    int getOriginalHeight();

    int getOriginalWidth();

    int getHeightPlusMarginTop();

    int getWidthPlusMarginRight();

    boolean isHalfwayCollapsed();

    boolean isTopSettled();

    boolean isBottomSettled();

    boolean isSideSettled();

    void applyOffset(float verticalDragOffset);

    void updateOffset(float verticalDragOffset);
}
