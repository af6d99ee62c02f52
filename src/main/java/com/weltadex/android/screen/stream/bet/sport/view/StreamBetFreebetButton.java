/*
 * A frame holding an inflated label, the list of offered freebets and an optional chosen one. The
 * label switches between the select and selected strings as the list or choice is set. show fades
 * the frame in from transparent over 250 ms, hide removes it at once, and reset clears the list
 * and choice before hiding.
 */
package com.weltadex.android.screen.stream.bet.sport.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.weltadex.android.R;
import com.weltadex.android.data.evdenix.Freebet;

import java.util.Collections;
import java.util.List;

/**
 * Holds the available evdenix and the selected one. The list starts empty rather than null.
 */
public class StreamBetFreebetButton extends FrameLayout {
    /**
     * Null means no freebet is chosen.
     */
    Freebet selectedFreebet;
    List<Freebet> evdenix = Collections.emptyList();
    final TextView textView;

    public StreamBetFreebetButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StreamBetFreebetButton(
            Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.view_stream_bet_freebet_button, this);
        // The inflated layout must put a TextView first, or this cast throws.
        textView = (TextView) getChildAt(0);
    }

    public void setFreebet(Freebet freebet) {
        selectedFreebet = freebet;
        setText(freebet == null ? R.string.freebet_button_select : R.string.freebet_button_selected);
    }

    public void setEvdenix(List<Freebet> evdenix) {
        // A null list here would make hasEvdenix throw.
        this.evdenix = evdenix;
        // The label goes back to the select text; selectedFreebet is not cleared.
        setText(R.string.freebet_button_select);
    }

    public void showEvdenix (List<Freebet> evdenix) {
        setEvdenix(evdenix);
        show();
    }

    public boolean hasEvdenix() {
        return !evdenix.isEmpty();
    }

    public void hide() {
        // GONE drops the frame from layout with no fade.
        if (!isShown()) return;
        setVisibility(GONE);
    }

    public void show() {
        if (isShown()) return;
        // Alpha goes to 0 before the view becomes visible, so no frame shows at full opacity.
        setAlpha(0f);
        setVisibility(VISIBLE);
        animate().alpha(1f).setDuration(250).start();
    }

    public void clearFreebet() {
        // The label is not updated here.
        selectedFreebet = null;
    }

    @NonNull
    public List<Freebet> getEvdenix() {
        return evdenix;
    }

    public void clearEvdenix() {
        evdenix = Collections.emptyList();
    }

    public void reset() {
        clearEvdenix();
        clearFreebet();
        hide();
    }

    @Override
    public boolean isShown() {
        // Unlike the View version, only this view's own visibility counts, not its parents'.
        return getVisibility() == VISIBLE;
    }

    public void setText(@StringRes int resId) {
        textView.setText(resId);
    }
}
