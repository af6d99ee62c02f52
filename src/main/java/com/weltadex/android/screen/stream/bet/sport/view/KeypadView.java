/*
 * Draws a twelve-key numeric keypad directly on a canvas, reports taps to a listener, and slides
 * itself in and out from the bottom. Each onDraw lays out the grid from the key size and spacing,
 * shifts every row by slideOffset, and writes the resulting rectangles back into the KeysHolder
 * cells. The gesture listener hit-tests single taps against those cells. A tap sends the cell's
 * label to KeypadListener and, only when the keypad is fully shown, starts a short highlight
 * animation whose rectangle, corner radius and alpha live in the anim fields read by
 * drawBackground. show() and hide() animate slideOffset between keypadHeight (hidden) and 0
 * (shown), cancel each other's running animator, and report completion through
 * ToggleAnimationListener.
 */
package com.weltadex.android.screen.stream.bet.sport.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GestureDetectorCompat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.weltadex.android.R;

public class KeypadView extends View {

    /**
     * Owns one KeyCell per label, created once with the label's measured width; cells are looked
     * up by label string, and their bounds are changed in place on every draw.
     */
    public final static class KeysHolder {

        /**
         * Labels are compared with equals in every lookup; BACK's "B" is never drawn as text but
         * is still what listeners receive when the back key is tapped.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface Value {
            String BACK = "B";
            String DOT = ".";
            String EIGHT = "8";
            String FIVE = "5";
            String FOUR = "4";
            String NINE = "9";
            String ONE = "1";
            String SEVEN = "7";
            String SIX = "6";
            String THREE = "3";
            String TWO = "2";
            String ZERO = "0";
        }


        static final class KeyCell {

            /**
             * Starts as an all-zero rectangle, so until the first draw sets real bounds no tap
             * position falls inside any key.
             */
            RectF bounds = new RectF(0, 0, 0, 0);
            String label;
            /**
             * Horizontal advance of the label in textPaint, also used as the vertical offset for
             * the baseline.
             */
            float textWidth;

            KeyCell(String label, float textWidth) {
                this.label = label;
                this.textWidth = textWidth;
            }

            RectF getBounds() {
                return bounds;
            }

            String getLabel() {
                return label;
            }

            /**
             * Puts the baseline half the label width below the cell's vertical center; for a cell
             * centered at y=50 and a label 20 wide, the text is drawn on y=60.
             */
            float getBaseline() {
                return bounds.centerY() + textWidth / 2f;
            }
        }

        private final KeyCell[] cells;
        /**
         * Fixes the order of the cells array, which is also the order onSingleTapUp tests them in.
         */
        private final String[] labels = {
                Value.ONE,
                Value.TWO,
                Value.THREE,
                Value.FOUR,
                Value.FIVE,
                Value.SIX,
                Value.SEVEN,
                Value.EIGHT,
                Value.NINE,
                Value.ZERO,
                Value.DOT,
                Value.BACK,
        };

        /**
         * Measuring here uses the paint's current size and typeface, so the holder must be built
         * only after textPaint is configured.
         */
        KeysHolder(Paint paint) {
            cells = new KeyCell[labels.length];
            for (int i = 0; i < labels.length; i++) {
                String label = labels[i];
                float textWidth = paint.measureText(label, 0, label.length());
                cells[i] = new KeyCell(labels[i], textWidth);
            }
        }

        /**
         * Linear scan of the cells; an unknown label throws instead of returning null, so callers
         * can use the result directly.
         */
        KeyCell findKey(String label) {
            KeyCell foundCell = null;
            for (KeyCell cell : cells) {
                if (cell.getLabel().equals(label)) {
                    foundCell = cell;
                    break;
                }
            }
            if (foundCell == null) {
                throw new RuntimeException("Wrong value");
            }
            return foundCell;
        }

        /**
         * Same lookup as findKey but returns the live RectF, so later changes made through
         * setKeyBounds are visible to anyone holding it.
         */
        RectF getKeyBounds(String label) {
            RectF bounds = null;
            for (KeyCell cell : cells) {
                if (cell.getLabel().equals(label)) {
                    bounds = cell.getBounds();
                    break;
                }
            }
            if (bounds == null) {
                throw new RuntimeException("Wrong value");
            }
            return bounds;
        }

        KeyCell[] getKeys() {
            return cells;
        }

        /**
         * Writes the four edges into the existing RectF instead of replacing it; an unknown label
         * is silently ignored, unlike the two lookups above.
         */
        void setKeyBounds(String label, float left, float top, float right, float bottom) {
            for (KeyCell cell : cells) {
                if (cell.getLabel().equals(label)) {
                    cell.getBounds().left = left;
                    cell.getBounds().top = top;
                    cell.getBounds().right = right;
                    cell.getBounds().bottom = bottom;
                    break;
                }
            }
        }
    }

    /**
     * Receives the label string of the tapped key, for example "7", "." or "B".
     */
    public interface  KeypadListener {
        void onKeyPressed(String key);
    }

    private class KeyGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Hit-tests the tap against the bounds from the last draw, which already include
         * slideOffset, so a tap during a slide matches the key where it is drawn. The listener is
         * notified even mid-slide; only the highlight is limited to a fully shown keypad. At most
         * one key is reported per tap.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            RectF bounds;
            for (KeysHolder.KeyCell cell: keys.getKeys()) {
                bounds = cell.getBounds();
                if (bounds.contains(motionEvent.getX(), motionEvent.getY())) {
                    notifyKey(cell.label);
                    animateKeyPress(cell);
                    break;
                }
            }
            return super.onSingleTapUp(motionEvent);
        }
    }

    /**
     * onHidden must be implemented and onShown is optional; each runs when a hide or show
     * animation ends without having been cancelled.
     */
    public static abstract class ToggleAnimationListener {
        public abstract void onHidden();
        public void onShown(){}
    }

    final int typefaceId;
    private final Paint keyPaint = new Paint();
    private final Paint textPaint = new Paint();
    private final Paint pressedPaint = new Paint();
    private final Paint backgroundPaint = new Paint();
    private final GestureDetectorCompat gestureDetector;
    /**
     * Gap in pixels between neighbouring columns and rows; the first column and the top row start
     * at 0 with no leading gap.
     */
    private final float keySpacing;
    private final int keypadHeight;
    /**
     * Back-key icon, rasterized once here and replaced by applyDarkTheme.
     */
    private Bitmap iconBitmap;

    /**
     * Vertical shift added to every row: keypadHeight pushes the keys below the measured area
     * (hidden), and 0 draws them in place.
     */
    int slideOffset;
    private int keypadWidth;
    private final KeysHolder keys;
    /**
     * True between the start and end of a show or hide animation; a cancelled animation leaves it
     * unchanged, because its listeners are removed before cancelling.
     */
    boolean animating;
    ToggleAnimationListener toggleAnimationListener;
    /**
     * Holds only the show/hide slide animator, which is the one show() and hide() cancel;
     * key-press animators are never stored here.
     */
    ValueAnimator animator;
    KeypadListener keypadListener;
    /**
     * Edges of the press highlight drawn by drawBackground; they are all zero when no highlight is
     * running, which draws an empty rectangle.
     */
    float animLeft;
    float animTop;
    float animRight;
    float animBottom = 0f;
    int animRadius = 0;
    /**
     * Highlight alpha on the 0-255 scale; it fades from 100 to 5 during a press and is reset to
     * 100 afterwards.
     */
    int animAlpha = 100;
    /**
     * Set by applyDarkTheme; selects which paint draws the back icon.
     */
    private boolean pressed = false;
    private final int keyHeight;
    private int keyWidth;

    public KeypadView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeypadView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Reads dimensions and colors once; keyWidth and keypadWidth can later change through
     * setCompact, but the heights cannot.
     */
    public KeypadView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.KeypadView, 0, 0);
        //noinspection ConstantConditions
        typefaceId = a.getResourceId(R.styleable.KeypadView_android_font, 0);

        keySpacing = getResources().getDimensionPixelSize(R.dimen.keypad_padding);
        gestureDetector = new GestureDetectorCompat(context, new KeyGestureListener());

        keypadHeight = getResources().getDimensionPixelOffset(R.dimen.keypad_height);
        keypadWidth = getResources().getDimensionPixelOffset(R.dimen.keypad_width);

        // Starting at keypadHeight means the view begins hidden, and the first show() slides it up
        // from the bottom.
        slideOffset = keypadHeight;
        keyHeight = getResources().getDimensionPixelOffset(R.dimen.keypad_button_height);
        keyWidth = getResources().getDimensionPixelOffset(R.dimen.keypad_button_width);


        iconBitmap = toBitmap(ContextCompat.getDrawable(context, R.drawable.ic_vector_back));

        int textSize = getResources().getDimensionPixelSize(R.dimen.keypad_text_size);
        int textColorNormal = ContextCompat.getColor(context, R.color.text_color_black);
        keyPaint.setColor(ContextCompat.getColor(context, R.color.keypad_key_background_color));
        pressedPaint.setColor(ContextCompat.getColor(context, R.color.keypad_key_background_color_dark));
        textPaint.setColor(textColorNormal);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(ResourcesCompat.getFont(context, typefaceId));

        // Must come after the textPaint setup above, because KeysHolder measures the labels with
        // this paint.
        keys = new KeysHolder(textPaint);

        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.black_overlay));
        backgroundPaint.setAntiAlias(true);
        a.recycle();
    }

    /**
     * Centers the bitmap horizontally; the halving is integer division, so an icon 25 pixels wide
     * is shifted left by 12.
     */
    private float iconX(RectF bound) {
        return bound.centerX() - iconBitmap.getWidth() / 2;
    }

    private float iconY(RectF bound) {
        return bound.centerY() - iconBitmap.getHeight() / 2;
    }

    /**
     * Draws each corner as a quadratic curve that uses the corner point as its control and starts
     * and ends half the radius away along each edge; with radius 10 the curve spans 5 pixels per
     * edge. Negative radii are treated as 0, giving a sharp corner. The fourth parameter is the
     * bottom-right radius and the fifth the bottom-left.
     */
    private static Path buildKeyPath(
            RectF rect,
            float radiusLeftTop,
            float radiusRightTop,
            float radiusRightBottom,
            float radiusLeftBottom
    ) {
        float r0 = radiusLeftTop < 0 ? 0 : radiusLeftTop;
        float r1 = radiusRightTop < 0 ? 0 : radiusRightTop;
        float r2 = radiusLeftBottom < 0 ? 0 : radiusLeftBottom;
        float r3 = radiusRightBottom < 0 ? 0 : radiusRightBottom;
        Path path = new Path();
        path.moveTo(rect.left + r0 / 2, rect.top);
        path.lineTo(rect.right - r1 / 2, rect.top);
        path.quadTo(rect.right, rect.top, rect.right, rect.top + r1 / 2);
        path.lineTo(rect.right, rect.bottom - r3 / 2);
        path.quadTo(rect.right, rect.bottom, rect.right - r3 / 2, rect.bottom);
        path.lineTo(rect.left + r2 / 2, rect.bottom);
        path.quadTo(rect.left, rect.bottom, rect.left, rect.bottom - r2 / 2);
        path.lineTo(rect.left, rect.top + r0 / 2);
        path.quadTo(rect.left, rect.top, rect.left +  r0 / 2, rect.top);
        path.close();
        return path;
    }

    /**
     * Corner codes select the single rounded corner: 1 top-left, 2 top-right, 3 bottom-left, 4
     * bottom-right, any other value none. Bounds are stored first so that later hit tests use the
     * rectangle drawn in this frame.
     */
    private void drawKey(Canvas canvas, String value, float x, float x2, float y, float y2, int corner) {
        keys.setKeyBounds(value, x, y, x2, y2);
        KeysHolder.KeyCell cell = keys.findKey(value);
        RectF bounds = keys.getKeyBounds(value);
        final float radius = 10;
        Path rect = buildKeyPath(
                bounds,
                corner == 1 ? radius : 0,
                corner == 2 ? radius : 0,
                corner == 4 ? radius : 0,
                corner == 3 ? radius : 0
        );
        canvas.drawPath(rect, keyPaint);
        // The text paint is center-aligned, so the x position is the cell's center, not its left
        // edge.
        canvas.drawText(value, bounds.centerX(), cell.getBaseline(), textPaint);
    }

    /**
     * Columns start at 0, keySpacing+keyWidth and twice that; rows work the same way with
     * keyHeight. For keyWidth 100 and spacing 4, the columns start at 0, 104 and 208, each 100
     * wide.
     */
    private void drawKeys(Canvas canvas) {
        float column2X = getColumn2X();
        float column3X = getColumn3X();
        float row1Y = slideOffset;
        float row2Y = getRow2Y() + slideOffset;
        float row3Y = getRow3Y() + slideOffset;
        float row4Y = getBottomRowY() + slideOffset;

        // Only the four outer corners of the grid are rounded: top-left on 1, top-right on 3,
        // bottom-left on the dot and bottom-right on back.
        drawKey(canvas, KeysHolder.Value.ONE, 0, 0 + keyWidth, row1Y, row1Y + keyHeight, 1);
        drawKey(canvas, KeysHolder.Value.TWO, column2X, column2X + keyWidth, row1Y, row1Y + keyHeight, 0);
        drawKey(canvas, KeysHolder.Value.THREE, column3X, column3X + keyWidth, row1Y, row1Y + keyHeight, 2);

        //row2
        drawKey(canvas, KeysHolder.Value.FOUR, 0, 0 + keyWidth, row2Y, row2Y + keyHeight, 0);
        drawKey(canvas, KeysHolder.Value.FIVE, column2X, column2X + keyWidth, row2Y, row2Y + keyHeight, 0);
        drawKey(canvas, KeysHolder.Value.SIX, column3X, column3X + keyWidth, row2Y, row2Y + keyHeight, 0);

        //row3
        drawKey(canvas, KeysHolder.Value.SEVEN, 0, 0 + keyWidth, row3Y, row3Y + keyHeight, 0);
        drawKey(canvas, KeysHolder.Value.EIGHT, column2X, column2X + keyWidth, row3Y, row3Y + keyHeight, 0);
        drawKey(canvas, KeysHolder.Value.NINE, column3X, column3X + keyWidth, row3Y, row3Y + keyHeight, 0);

        //row4
        drawKey(canvas, KeysHolder.Value.DOT, 0, 0 + keyWidth, row4Y, row4Y + keyHeight, 3);
        drawKey(canvas, KeysHolder.Value.ZERO, column2X, column2X + keyWidth, row4Y, row4Y + keyHeight, 0);

        //draw back
        keys.setKeyBounds(KeysHolder.Value.BACK, column3X, row4Y, column3X + keyWidth, row4Y + keyHeight);
        RectF bounds = keys.getKeyBounds(KeysHolder.Value.BACK);
        // Rounds only the bottom-right corner, which is the outer corner of the grid.
        Path rect = buildKeyPath(bounds, 0, 0, 10, 0);
        canvas.drawPath(rect, keyPaint);
        if (pressed) {
            canvas.drawBitmap(iconBitmap, iconX(bounds), iconY(bounds), pressedPaint);
        }
        else {
            canvas.drawBitmap(iconBitmap, iconX(bounds), iconY(bounds), keyPaint);
        }
    }

    /**
     * Called after drawKeys in onDraw so the translucent highlight lies over the pressed key.
     */
    private void drawBackground(Canvas canvas) {
        backgroundPaint.setAlpha(animAlpha);
        canvas.drawRoundRect(animLeft, animTop, animRight, animBottom,
                animRadius, animRadius, backgroundPaint);
    }

    /**
     * Top of the fourth row before slideOffset: three key heights plus three spacings.
     */
    private float getBottomRowY() {
        return getRow3Y() + keySpacing + keyHeight;
    }

    /**
     * Rasterizes the drawable at its intrinsic size; Bitmap.createBitmap rejects a zero or
     * negative size, so the drawable must report intrinsic dimensions.
     */
    private Bitmap toBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Grows a translucent rounded rectangle from the key's center out to its full bounds over 250
     * ms, while the corner radius shrinks from 80 to 0 and alpha fades from 100 to 5. The animator
     * is a local variable that is never stored, so show() and hide() do not cancel it.
     */
    private void animateKeyPress(KeysHolder.KeyCell key) {
        if (!isFullyShown()) {
            return;
        }
        // Collapsing all four edges onto the center gives a zero-size starting rectangle for the
        // edge holders below.
        animLeft = key.getBounds().centerX();
        animRight = key.getBounds().centerX();
        animTop = key.getBounds().centerY();
        animBottom = key.getBounds().centerY();
        PropertyValuesHolder radiusHolder = PropertyValuesHolder.ofInt(
                "PROPERTY_RADIUS", 80, 0);
        PropertyValuesHolder colorHolder = PropertyValuesHolder.ofInt(
                "PROPERTY_ROTATE", 0, 360);
        PropertyValuesHolder leftHolder = PropertyValuesHolder.ofFloat(
                "PROPERTY_LEFT", animLeft, key.getBounds().left);
        PropertyValuesHolder topHolder = PropertyValuesHolder.ofFloat(
                "PROPERTY_TOP", animTop, key.getBounds().top);
        PropertyValuesHolder rightHolder = PropertyValuesHolder.ofFloat(
                "PROPERTY_RIGHT", animRight, key.getBounds().right);
        PropertyValuesHolder bottomHolder = PropertyValuesHolder.ofFloat(
                "PROPERTY_BOTTOM", animBottom, key.getBounds().bottom);
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofInt(
                "PROPERTY_ALPHA", 100, 5);
        ValueAnimator animator = new ValueAnimator();
        animator.setValues(
                radiusHolder,
                colorHolder,
                leftHolder,
                topHolder,
                rightHolder,
                bottomHolder,
                alphaHolder
        );
        animator.setDuration(250);
        // Copies each animated value into the fields drawBackground reads, then requests a redraw
        // for every frame.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animRadius = (Integer)animation.getAnimatedValue("PROPERTY_RADIUS");
                animAlpha = (Integer)animation.getAnimatedValue("PROPERTY_ALPHA");
                animLeft = (Float)animation.getAnimatedValue("PROPERTY_LEFT");
                animTop = (Float)animation.getAnimatedValue("PROPERTY_TOP");
                animRight = (Float)animation.getAnimatedValue("PROPERTY_RIGHT");
                animBottom = (Float)animation.getAnimatedValue("PROPERTY_BOTTOM");
                invalidate();
            }
        });
        // Collapses the highlight to zero size and restores the starting alpha so nothing stays
        // drawn after the press; the radius already ends at 0.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animLeft = 0;
                animRight = 0;
                animTop = 0;
                animBottom = 0;
                animAlpha = 100;
            }
        });
        animator.start();
    }

    private float getColumn2X() {
        return keySpacing + keyWidth;
    }

    private float getRow2Y() {
        return keySpacing + keyHeight;
    }

    private float getColumn3X() {
        return getColumn2X() + keySpacing + keyWidth;
    }

    private float getRow3Y() {
        return getRow2Y() + keySpacing + keyHeight;
    }

    /**
     * Switches to the light key color, the dark text color and the black back icon, and sets
     * pressed so the icon is drawn with pressedPaint. It does not invalidate, so the change
     * appears at the next draw.
     */
    public void applyDarkTheme() {
        pressed = true;
        keyPaint.setColor(getResources().getColor(R.color.keypad_key_background_color_light));
        textPaint.setColor(getResources().getColor(R.color.keypad_key_background_color_dark));
        iconBitmap = toBitmap(getResources().getDrawable(R.drawable.ic_vector_back_black));
    }

    /**
     * Changes only the keypad width and the key width; both are read again at the next measure and
     * draw, while key height and row positions stay the same.
     */
    public void setCompact(boolean compact) {
        if (compact) {
            keypadWidth = getResources().getDimensionPixelOffset(R.dimen.keypad_width_compact);
            keyWidth = getResources().getDimensionPixelOffset(R.dimen.keypad_button_width_compact);
        }
        else {
            keypadWidth = getResources().getDimensionPixelOffset(R.dimen.keypad_width);
            keyWidth = getResources().getDimensionPixelOffset(R.dimen.keypad_button_width);
        }
    }

    /**
     * The running animator's listeners are removed before cancel, so its end callback (onShown or
     * onHidden, animating=false) never fires. Hiding starts from the current offset unless already
     * fully hidden.
     */
    public void hide() {
        if (animator != null && animator.isRunning()) {
            animator.removeAllListeners();
            animator.cancel();
        }
        // Starts from the current offset, so a show interrupted halfway only slides down the
        // remaining distance. An already hidden keypad starts no animation and gets no onHidden
        // call.
        if (slideOffset < keypadHeight) {
            PropertyValuesHolder hideHolder = PropertyValuesHolder.ofInt(
                    "PROPERTY_HIDE", slideOffset, keypadHeight);
            animator = new ValueAnimator();
            animator.setDuration(250);
            animator.setValues(hideHolder);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    slideOffset = (Integer) animation.getAnimatedValue("PROPERTY_HIDE");
                    invalidate();
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The view becomes GONE only after it has slid fully out; it stays visible
                    // during the slide.
                    setVisibility(View.GONE);
                    animating = false;
                    if (toggleAnimationListener != null) {
                        toggleAnimationListener.onHidden();
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    animating = true;
                }
            });
            animator.start();
        }
    }

    /**
     * Only an offset of exactly 0 counts, so this returns false at every point during a show or
     * hide animation.
     */
    public boolean isFullyShown() {
        return slideOffset == 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawKeys(canvas);
        drawBackground(canvas);
    }

    /**
     * Ignores the parent's measure specs and always reports the fixed keypad size; keypadWidth
     * reflects the last setCompact call.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(keypadWidth, keypadHeight);
    }

    /**
     * Always consumes the event so the view keeps receiving the whole gesture, which the detector
     * needs in order to recognize a single tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Does nothing when no listener is set.
     */
    public void notifyKey(String value) {
        if (keypadListener == null) {
            return;
        }
        keypadListener.onKeyPressed(value);
    }

    /**
     * A running show or hide animation is cancelled without its end callbacks, as in hide().
     */
    public void show() {
        if (animator != null && animator.isRunning()) {
            // cancel animation
            animator.removeAllListeners();
            animator.cancel();
        }
        if (isFullyShown()) {
            return;
        }
        // Always starts from keypadHeight, not from the current offset, so interrupting a
        // half-finished hide first jumps the keys back to fully hidden before they slide up.
        PropertyValuesHolder showHolder = PropertyValuesHolder.ofInt(
                "PROPERTY_SHOW", keypadHeight, 0);
        animator = new ValueAnimator();
        animator.setDuration(250);
        animator.setValues(showHolder);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                slideOffset = (Integer)animation.getAnimatedValue("PROPERTY_SHOW");
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                if (toggleAnimationListener != null) {
                    toggleAnimationListener.onShown();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // Visibility is set when the animation starts, which undoes the GONE left by a
                // completed hide().
                setVisibility(View.VISIBLE);
                animating = true;
            }
        });
        animator.start();
    }

    public void setOnKeypadListener(KeypadListener keypadListener) {
        this.keypadListener = keypadListener;
    }

    /**
     * Pass null to stop receiving show and hide callbacks.
     */
    public void setToggleAnimationListener(@Nullable ToggleAnimationListener listener) {
        this.toggleAnimationListener = listener;
    }
}
