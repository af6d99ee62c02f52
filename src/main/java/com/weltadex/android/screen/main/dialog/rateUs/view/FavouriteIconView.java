/*
 * Paints a glyph icon centred in the view instead of the TextView's own text, with colours chosen
 * from a checked flag and a pressed flag. Touch events set pressed and setChecked sets checked,
 * and each change is followed by a redraw. onDraw then paints either one unchecked glyph or, when
 * checked, a shrunken fill glyph under a full-size outline glyph.
 */
package com.weltadex.android.screen.main.dialog.rateUs.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.TextView;

import app.attrs.StyleableAttrs;
import com.weltadex.android.R;

public class FavouriteIconView extends TextView {

    /**
     * Reused by every draw so that no Rect is allocated per frame.
     */
    private Rect textBounds = new Rect();

    private boolean checked;
    private boolean pressed;
    private int checkedColor;
    private int checkedPressedColor;
    private int uncheckedColor;
    private int checkedOutlineColor;
    private int uncheckedPressedColor;
    private int fillColor;
    /**
     * Pixels taken off the text size when the fill glyph is drawn.
     */
    private int outlineWidth;

    public FavouriteIconView(Context context, AttributeSet atrs) {
        super(context, atrs);
        TypedArray attributes = context.getTheme().obtainStyledAttributes(atrs, StyleableAttrs.attrSet57, 0, 0);
        try {
            // A colour missing from the XML yields the default 0, which is transparent; the
            // resource colours in the catch apply only if reading throws.
            checkedColor = attributes.getColor(2, 0);
            checkedPressedColor = attributes.getColor(4, 0);
            uncheckedColor = attributes.getColor(6, 0);
            checkedOutlineColor = attributes.getColor(0, 0);
            uncheckedPressedColor = attributes.getColor(5, 0);
            fillColor = attributes.getColor(3, 0);
        } catch (Exception e) {
            checkedColor = context.getResources().getColor(R.color.favourite_checked);
            checkedPressedColor = context.getResources().getColor(R.color.favourite_checked_pressed);
            uncheckedColor = context.getResources().getColor(R.color.favourite_unchecked);
            checkedOutlineColor = context.getResources().getColor(R.color.favourite_unchecked);
            uncheckedPressedColor = context.getResources().getColor(R.color.favourite_unchecked_pressed);
            fillColor = context.getResources().getColor(R.color.favourite_unchecked_pressed);
        } finally {
            attributes.recycle();
        }
        outlineWidth = dpToPx(context, 2);
    }

    public static int dpToPx(Context context, float dp) {
        // Multiplies dp by the display density and truncates: 2dp is 3 px at density 1.5 and 5 px
        // at 2.625.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    private void drawCenteredText(TextPaint paint, Canvas canvas, String character) {
        paint.getTextBounds(character, 0, character.length(), textBounds);
        // Bounds are relative to the baseline origin, so left and top are subtracted: in a 100x100
        // view with bounds left 2, top -38 and 40 by 40, the glyph is drawn at x 28 with its
        // baseline at y 68.
        float x = (getWidth() - textBounds.width()) / 2f - textBounds.left;
        float y = (getHeight() - textBounds.height()) / 2f - textBounds.top;
        canvas.drawText(character, x, y, paint);
    }

    /**
     * super.onDraw is not called. In the checked branch the view's own paint is shrunk for the
     * fill, then restored so that the outline and any later draws use the configured size.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        if (checked) {
            float textSize = paint.getTextSize();
            paint.setColor(pressed ? checkedPressedColor : checkedColor);
            paint.setTextSize(textSize - outlineWidth);

            // Draw filling
            drawCenteredText(paint, canvas, "\uE96C");
            paint.setTextSize(textSize);
            paint.setColor(pressed ? fillColor : checkedOutlineColor);
        } else {
            paint.setColor(pressed ? uncheckedPressedColor : uncheckedColor);
        }

        // Draw outline
        drawCenteredText(paint, canvas, "\uE96D");
    }

    /**
     * Actions are compared unmasked, and a move leaves pressed unchanged; returning super's result
     * keeps TextView's click handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                invalidate();
                break;
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                pressed = false;
                invalidate();
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    /**
     * Applies to every colour except the unchecked one.
     */
    public void setFavouriteIconFillColor(int color) {
        fillColor = color;

        checkedColor = color;
        checkedOutlineColor = color;
        checkedPressedColor = color;
        uncheckedPressedColor = color;
    }
}
