/*
 * Shows a prefix string followed by an id, each part in its own font taken from styled attributes.
 * Fades in and out over 250 ms, but only while the accessibility manager is disabled; otherwise
 * alpha changes at once. The last animator is kept so each new fade cancels the previous one, and
 * showText leaves the text alone while the view is fully visible.
 */
package com.weltadex.android.screen.stream.bet.sport.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import app.attrs.StyleableAttrs;
import app.span.CustomTypefaceSpan;

public class StreamBetIdView extends AppCompatTextView {

    private final AccessibilityManager accessibilityManager;
    private ObjectAnimator alphaAnimator;
    final String prefix;
    final int prefixFontRes;
    final int suffixFontRes;

    public StreamBetIdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StreamBetIdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        accessibilityManager =
                (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);

        TypedArray typedArray =
                context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.attrSet155, 0, 0);
        // Index 1 is the prefix text, index 0 its font and index 2 the font for the id; fonts
        // missing from the attributes read as 0.
        prefix = typedArray.getString(1);
        prefixFontRes = typedArray.getResourceId(0, 0);
        suffixFontRes = typedArray.getResourceId(2, 0);
        typedArray.recycle();
    }

    private void animateAlpha(float from, float to) {
        if (alphaAnimator != null) alphaAnimator.cancel();
        if (isAccessibilityDisabled()) {
            // animate
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, View.ALPHA, from, to);
            animator.setDuration(250);
            alphaAnimator = animator;
            animator.start();
        } else {
            // instant
            setAlpha(to);
        }
    }

    private void setStyledText(String id) {
        // Both fonts are loaded again on each call.
        final Typeface prefixFont = ResourcesCompat.getFont(getContext(), prefixFontRes);
        final Typeface suffixFont = ResourcesCompat.getFont(getContext(), suffixFontRes);

        // The prefix must be set, since its length marks where the two spans meet.
        final SpannableString text = new SpannableString(prefix + id);
        // With a 4-character prefix and id "1234", this span covers 0 to 4 and the next 4 to 8.
        text.setSpan(
                new CustomTypefaceSpan(prefixFont),
                0,
                prefix.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        text.setSpan(
                new CustomTypefaceSpan(suffixFont),
                prefix.length(),
                text.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        setText(text);
    }

    private boolean isAccessibilityDisabled() {
        return !accessibilityManager.isEnabled();
    }

    public void hide() {
        // A fade-in still running at alpha 0 is not skipped, so it gets cancelled.
        if (getAlpha() == 0f && (alphaAnimator == null || !alphaAnimator.isStarted())) return;
        // Fades out from the current alpha, not from 1.
        animateAlpha(getAlpha(), 0f);
    }

    public boolean isFullyVisible() {
        // A view still mid-fade does not count as fully visible.
        return getAlpha() == 1f;
    }

    public void showText(String id) {
        // A new id is ignored while fully visible; otherwise the text is replaced and the fade
        // restarts from 0.
        if (isFullyVisible()) return;
        setStyledText(id);
        animateAlpha(0f, 1f);
    }
}
