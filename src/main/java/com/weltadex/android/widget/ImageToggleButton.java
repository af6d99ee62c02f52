/*
 * Image view that works as a two-state toggle. A click flips the state, swaps between the checked
 * and unchecked drawables read from XML attributes, and notifies one optional listener. Both
 * clicks and code change state through setChecked, so both redraw and notify the same way.
 */
package com.weltadex.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.attrs.StyleableAttrs;

public class ImageToggleButton extends AppCompatImageView {
  /**
   * Either may be null when its attribute is absent, and setImageDrawable(null) then clears the
   * image.
   */
  public Drawable checkedDrawable, uncheckedDrawable;
  OnCheckedChangeListener listener;
  private boolean checked;

  public ImageToggleButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ImageToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    setClickable(true);
    setFocusable(true);

    // Styleable indices: 2 = checked drawable, 1 = unchecked drawable, 0 = initial checked state
    final TypedArray att =
        context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.attrSet71, 0, 0);
    checkedDrawable = att.getDrawable(2);
    uncheckedDrawable = att.getDrawable(1);
    // The initial state is applied without a callback, since no listener can be registered yet.
    checked = att.getBoolean(0, false);
    // The TypedArray must be recycled once read, so it comes after all three reads.
    att.recycle();

    updateDrawable();
  }

  private void updateDrawable() {
    if (checked) {
      setImageDrawable(checkedDrawable);
    } else {
      setImageDrawable(uncheckedDrawable);
    }
  }

  public boolean isChecked() {
    return checked;
  }

  @Override
  public boolean performClick() {
    // The state flips before super.performClick, so ordinary click listeners already see the new
    // value.
    setChecked(!checked);

    return super.performClick();
  }

  public void setChecked(boolean checked) {
    this.checked = checked;
    updateDrawable();

    // The listener is called on every setChecked, even when the value did not change.
    if (listener == null) {
      return;
    }

    listener.onCheckedChanged(this.checked);
  }

  /**
   * Only one listener is kept; a later call replaces it, and null stops callbacks.
   */
  public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
    this.listener = listener;
  }

  public interface OnCheckedChangeListener {
    void onCheckedChanged(boolean onChecked);
  }
}
