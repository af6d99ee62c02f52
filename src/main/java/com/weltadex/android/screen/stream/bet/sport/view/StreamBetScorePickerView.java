/*
 * A labelled picker that steps through an ordered list of score strings with previous and next
 * buttons and shows the chosen score in a text view. The list and a ListIterator over it are
 * shared state: setScores refills the list and resets the iterator, the two click listeners move
 * the iterator, and setButtonsEnable reads its position so that a button is enabled only if the
 * iterator can still move that way. Each step writes the text and reports it to the optional
 * listener. The text view itself holds the current score; there is no separate index.
 */
package com.weltadex.android.screen.stream.bet.sport.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltadex.android.R;

import java.util.Collection;
import java.util.LinkedList;
import java.util.ListIterator;

import app.attrs.StyleableAttrs;

public class StreamBetScorePickerView extends ConstraintLayout
{
    public interface ScoreSetListener
    {
        void onScoreSet(String updated);
    }

    /**
     * A ListIterator's cursor sits between elements, so the first previous() after a next()
     * returns the score already shown. Example with [0-0, 1-0, 2-0] after stepping to 1-0 (cursor
     * 2): previous() returns 1-0, which matches the current score, so a second previous() yields
     * 0-0 and leaves the cursor at 0.
     */
    final View.OnClickListener previousClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if (scoreIterator.hasPrevious())
            {
                String updated = scoreIterator.previous();

                // After a change of direction the iterator returns the current score again, so step once more
                if (! isCurrentScore(updated) || ! scoreIterator.hasPrevious())
                {
                    // When there is no earlier element, the matching value is shown again: the
                    // display stays the same, but the listener is still notified.
                    updateScore(updated);
                }
                else
                {
                    updateScore(scoreIterator.previous());
                }

                // Recomputes both buttons from the new cursor position; at cursor 0, for example,
                // the previous button turns off.
                setButtonsEnable(true);
            }
        }
    };

    /**
     * Mirrors the previous listener. After setScores the cursor sits before the first element
     * while that element is already shown. The first next() therefore returns the shown score, and
     * the second call moves on to the second score.
     */
    final View.OnClickListener nextClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if (scoreIterator.hasNext())
            {
                String updated = scoreIterator.next();

                // After a change of direction the iterator returns the current score again, so step once more
                if (! isCurrentScore(updated) || ! scoreIterator.hasNext())
                {
                    updateScore(updated);
                }
                else
                {
                    updateScore(scoreIterator.next());
                }

                setButtonsEnable(true);
            }
        }
    };

    final TextView nameView;

    final TextView scoreView;

    final ImageButton previousButton;

    final ImageButton nextButton;

    /**
     * Cleared and refilled in place by setScores. Using an iterator taken before a refill would
     * throw ConcurrentModificationException, which is why setScores replaces scoreIterator.
     */
    final LinkedList<String> scores;

    ListIterator<String> scoreIterator;

    ScoreSetListener scoreSetListener;

    public StreamBetScorePickerView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public StreamBetScorePickerView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.view_stream_bet_score_picker, this);

        /* Custom attributes */
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                StyleableAttrs.scorePickerAttrs,
                0, 0);

        // Index 0 of the styleable array gives the initial label. The TypedArray is pooled, so it
        // is recycled as soon as it has been read.
        String attrName = a.getString(0);

        a.recycle();

        /* Views */
        nameView = findViewById(R.id.stream_bet_score_picker_name);

        nameView.setText(attrName);

        scoreView = findViewById(R.id.stream_bet_score_picker_score);

        previousButton = findViewById(R.id.stream_bet_score_picker_previous);
        previousButton.setOnClickListener(previousClickListener);

        nextButton = findViewById(R.id.stream_bet_score_picker_next);
        nextButton.setOnClickListener(nextClickListener);

        /* Scores */
        scores = new LinkedList<>();

        scoreIterator = scores.listIterator();

        // The list is still empty, so neither direction is available and both buttons start
        // disabled and dimmed.
        setButtonsEnable(true);
    }

    public static void bindScores(StreamBetScorePickerView view, Collection<String> scores)
    {
        view.setScores(scores);
    }

    public static void bindScoreSetListener(StreamBetScorePickerView view, ScoreSetListener scoreSetListener)
    {
        view.setScoreSetListener(scoreSetListener);
    }

    public static void bindName(StreamBetScorePickerView view, String name)
    {
        view.setName(name);
    }

    /**
     * The bound flag means disabled, so it is negated before the call to setEnabled.
     */
    public static void bindEnabled(StreamBetScorePickerView view, boolean disabled)
    {
        view.setEnabled(! disabled);
    }

    /**
     * Reads back whatever the text view currently shows, so it depends on the last setScores or
     * step.
     */
    public String getScore()
    {
        return scoreView.getText().toString();
    }

    void setButtonsEnable(boolean enabled)
    {
        updateButtonState(previousButton, enabled && scoreIterator.hasPrevious());

        updateButtonState(nextButton, enabled && scoreIterator.hasNext());
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);

        nameView.setEnabled(enabled);

        scoreView.setEnabled(enabled);

        setButtonsEnable(enabled);
    }

    public void setName(String name)
    {
        nameView.setText(name);
    }

    public void setScoreSetListener(ScoreSetListener scoreSetListener)
    {
        this.scoreSetListener = scoreSetListener;
    }

    public void setScores(Collection<String> scores)
    {
        this.scores.clear();

        this.scores.addAll(scores);

        scoreIterator = this.scores.listIterator();

        // An empty collection leaves the previous text in place. A non-empty one shows its first
        // score without notifying the listener.
        if (scoreIterator.hasNext())
        {
            scoreView.setText(this.scores.get(0));
        }

        // Uses the view's own enabled state, so a disabled picker keeps its buttons off when new
        // scores arrive.
        setButtonsEnable(isEnabled());
    }

    boolean isCurrentScore(String score)
    {
        return getScore().equals(score);
    }

    void updateScore(String score)
    {
        scoreView.setText(score);

        if (scoreSetListener == null)
        {
            return;
        }

        scoreSetListener.onScoreSet(score);
    }

    void updateButtonState(ImageButton imageButton, boolean enabled)
    {
        imageButton.setEnabled(enabled);

        // A disabled button is also drawn at half opacity.
        imageButton.setAlpha(enabled ? 1.0f : 0.5f);
    }
}
