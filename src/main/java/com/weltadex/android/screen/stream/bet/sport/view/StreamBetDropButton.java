/*
 * A button that keeps its own checked flag, flips it on each click, and shows one of two end-side
 * drawables read from styled attributes. A click runs toggle, which stores the new flag, mirrors
 * it into the selected state and swaps the right-hand compound drawable. When the mirror attribute
 * is set, drawing shifts the canvas left before the superclass paints text and drawable.
 */
package com.weltadex.android.screen.stream.bet.sport.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatButton;

import app.attrs.StyleableAttrs;

public class StreamBetDropButton extends AppCompatButton implements Checkable {
    final Drawable checkedDrawable;

    /**
     * Starts false, which matches the unchecked drawable set in the constructor.
     */
    boolean checked;
    final boolean mirrorText;
    final Drawable uncheckedDrawable;

    public StreamBetDropButton(
            Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public StreamBetDropButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray =
                context.getTheme()
                        .obtainStyledAttributes(attrs, StyleableAttrs.attrSet154, 0, 0);
        // Attribute index 0 is the mirror flag and defaults to false; index 2 holds the checked
        // drawable and index 1 the unchecked one.
        mirrorText = typedArray.getBoolean(0, false);
        checkedDrawable = typedArray.getDrawable(2);
        uncheckedDrawable = typedArray.getDrawable(1);
        // Slot order is left, top, right, bottom, so the drawable sits on the right; a missing
        // attribute leaves it null.
        setCompoundDrawablesWithIntrinsicBounds(null, null, uncheckedDrawable, null);
        // The values are already copied into fields, so the TypedArray can go back to the pool.
        typedArray.recycle();
    }

    private void offsetTextForDrawable(Canvas canvas) {
        // Index 2 of the array is the right-hand drawable set above.
        final Drawable drawable = getCompoundDrawables()[2];
        if (drawable == null) {
            return;
        }
        // shift the content left by a third of the unused width
        float difference =
                getPaint().measureText(getText().toString())
                        + getCompoundDrawablePadding()
                        + drawable.getIntrinsicWidth();
        // Content wider than the view gets no shift.
        if (difference <= getWidth()) {
            canvas.translate(-(getWidth() - difference) / 3f, 0);
        }
    }

    private void updateDrawable() {
        Drawable drawable = isChecked() ? checkedDrawable : uncheckedDrawable;
        setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mirrorText) {
            offsetTextForDrawable(canvas);
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean performClick() {
        // Toggling first lets any click listener read the new state.
        toggle();

        final boolean handled = super.performClick();
        if (!handled) {
            // View only makes a sound effect if the onClickListener was
            // called, so we'll need to make one here instead.
            playSoundEffect(SoundEffectConstants.CLICK);
        }
        return handled;
    }

    @Override
    public void setChecked(boolean checked) {
        // Stores the flag only; the drawable and selected state change only through toggle.
        this.checked = checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
        // Selected follows checked so state-list resources can react to it.
        setSelected(checked);
        updateDrawable();
    }
}
