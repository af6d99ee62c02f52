/*
 * A player control bar that slides vertically in and out and holds a play/pause toggle, a collapse
 * button and a sound seek bar. Callers attach their own listeners. The seek bar's progress is
 * turned into a fractional level and forwarded to the sound listener, while the toggle and the
 * collapse button receive their listeners directly. The expanded flag guards expand and collapse
 * so that each runs only on a change of state. Whether the move is animated depends on the
 * accessibility manager's enabled state.
 */
package com.weltadex.android.screen.stream.bet.sport.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltadex.android.R;
import com.weltadex.android.widget.ImageToggleButton;

public class StreamPlayerControl extends FrameLayout
{
    public interface SoundLevelListener
    {
        void onSoundLevelChanged(float level);
    }

    /**
     * Adds nothing to the toggle's listener type and only gives the player its own name for it.
     */
    public interface PlayPauseChangeListener extends ImageToggleButton.OnCheckedChangeListener
    {

    }

    /**
     * Forwards every progress change, whether it comes from the user or is set in code, as
     * progress divided by 100, so 50 becomes 0.5. Changes are dropped while no listener is set.
     */
    final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener()
    {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
            if (soundLevelListener == null)
            {
                return;
            }

            soundLevelListener.onSoundLevelChanged(progress / 100.0f);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar)
        {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar)
        {

        }
    };

    final AccessibilityManager accessibilityManager;

    SoundLevelListener soundLevelListener;

    SeekBar soundSeekBar;

    ImageToggleButton playPauseButton;

    ImageButton collapseButton;

    /**
     * Starts false, so collapse does nothing until expand has run once.
     */
    boolean expanded;

    public StreamPlayerControl(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public StreamPlayerControl(Context context, AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs, defStyleAttr, 0);
    }

    public StreamPlayerControl(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);

        inflate(context, R.layout.view_stream_bet_player_control, this);

        setBackgroundResource(R.color.stream_bet_player_background);

        // Kept for isAnimationDisabled, which checks it on every expand and collapse.
        accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);

        /* Views */
        soundSeekBar = findViewById(R.id.stream_bet_player_control_sound_seek_bar);
        soundSeekBar.setOnSeekBarChangeListener(seekBarListener);

        playPauseButton = findViewById(R.id.stream_bet_player_control_button);

        collapseButton = findViewById(R.id.stream_bet_player_control_collapse_button);
    }

    /**
     * Collapsing moves the view down by its own height; with a height of 120 it ends at
     * translationY 120.
     */
    public void collapse()
    {
        if (! expanded)
        {
            return;
        }

        expanded = false;

        // When the accessibility manager reports that it is not enabled, the move runs as a 250 ms
        // animation; otherwise the translation is set at once.
        if (isAnimationDisabled())
        {
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, getHeight());

            animator.setDuration(250L);

            animator.start();
        }
        else
        {
            setTranslationY(getHeight());
        }

        expanded = false;
    }

    /**
     * Tints the toggle's checked and unchecked drawables and the collapse icon with one colour, so
     * both toggle states look alike.
     */
    public void applyPrimaryTint()
    {
        playPauseButton.checkedDrawable.setTint(getResources().getColor(R.color.colorForeGroundPrimary));
        playPauseButton.uncheckedDrawable.setTint(getResources().getColor(R.color.colorForeGroundPrimary));
        collapseButton.getDrawable().setTint(getResources().getColor(R.color.colorForeGroundPrimary));
    }

    /**
     * Works like applyPrimaryTint but uses the pause foreground colour.
     */
    public void applySecondaryTint()
    {
        playPauseButton.checkedDrawable.setTint(getResources().getColor(R.color.stream_bet_player_foreground_pause));
        playPauseButton.uncheckedDrawable.setTint(getResources().getColor(R.color.stream_bet_player_foreground_pause));
        collapseButton.getDrawable().setTint(getResources().getColor(R.color.stream_bet_player_foreground_pause));
    }

    boolean isAnimationDisabled()
    {
        return ! accessibilityManager.isEnabled();
    }

    public void expand()
    {
        if (expanded)
        {
            return;
        }

        // Makes the same branch choice as collapse and brings the view back to translationY 0.
        if (isAnimationDisabled())
        {
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 0);

            animator.setDuration(250L);

            animator.start();

        }
        else
        {
            setTranslationY(0);
        }

        // The flag is set at once, before any animation has finished.
        expanded = true;
    }

    public void setOnCollapseButtonClickListener(View.OnClickListener onCollapseButtonClickListener)
    {
        collapseButton.setOnClickListener(onCollapseButtonClickListener);
    }

    public void setOnPlayPauseButtonChecked(boolean checked)
    {
        playPauseButton.setChecked(checked);
    }

    public void setOnPlayPauseChangeListener(PlayPauseChangeListener playPauseChangeListener)
    {
        playPauseButton.setOnCheckedChangeListener(playPauseChangeListener);
    }

    public void setOnSoundLevelChangeListener(SoundLevelListener soundLevelListener)
    {
        this.soundLevelListener = soundLevelListener;
    }
}
