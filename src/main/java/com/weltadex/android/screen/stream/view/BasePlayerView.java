/*
 * A frame around an ExoPlayer PlayerView with a loading overlay and four overlay controls: expand,
 * collapse, close and a sound toggle. Button clicks go to an optional ButtonsListener; collapsing
 * also hides the controls. showButtonsTemporarily reveals them and schedules a hide. setPlayer
 * attaches playerListener, which shows the loading overlay only while buffering, and releasePlayer
 * detaches it. resetPosition and relayout size the player full-width at 16:9. resize applies
 * explicit sizes and lays the views out directly. Both relayout and resize end with
 * layoutControls, which subclasses implement, and refreshVideoSurface.
 */
package com.weltadex.android.screen.stream.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ToggleButton;

import com.weltadex.android.R;
import com.weltadex.android.screen.stream.StreamPlayerListener;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import app.web.bridge.WebBridge;

/**
 * Player view with overlay control buttons; subclasses position the buttons in {@link #layoutControls()}.
 */
public abstract class BasePlayerView extends FrameLayout {

    /**
     * Values sent to WebBridge to report the player state; markMinimized sends the minimized one.
     */
    public static String MINIMIZED_STATE_KEY = "STATE_MINIMIZED";
    public static String MAXIMIZED_STATE_KEY = "STATE_MAXIMIZED";

    /**
     * The controls shown and hidden together by setChildButtonsVisibility.
     */
    final View[] childButtons;
    private final int basePaddingTop;

    ButtonsListener buttonsListener;
    final ImageButton expandButton;
    final ImageButton collapseButton;
    final ImageButton closeButton;
    final ToggleButton soundToggle;
    final FrameLayout loadingView;

    final PlayerView playerView;

    private final Handler handler;

    final OnClickListener expandClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (buttonsListener == null) {
                return;
            }
            buttonsListener.onExpand();
        }
    };

    final OnClickListener collapseClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (buttonsListener == null) {
                return;
            }
            buttonsListener.onCollapse();
            // The listener is told first, then the overlay controls are hidden.
            setChildButtonsVisibility(INVISIBLE);
        }
    };

    final OnClickListener closeClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (buttonsListener == null) {
                return;
            }
            buttonsListener.onClose();
        }
    };

    final Player.Listener playerListener = new StreamPlayerListener() {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // Every state other than buffering, including idle, ready and ended, hides the
            // overlay.
            if (playbackState == Player.STATE_BUFFERING) {
                loadingView.setVisibility(VISIBLE);
            } else {
                loadingView.setVisibility(GONE);
            }
        }
    };

    final Runnable hideButtonsRunnable = new Runnable() {
        @Override
        public void run() {
            setChildButtonsVisibility(INVISIBLE);
        }
    };

    public BasePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public BasePlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflate(getContext(), R.layout.view_stream_player, this);

        // A view inside its constructor is usually not yet attached, so getHandler returns null
        // and a new Handler is made on the constructing thread's Looper.
        handler = (getHandler() == null) ? new Handler() : getHandler();

        basePaddingTop = getResources().getDimensionPixelOffset(R.dimen.stream_player_padding_top);
        expandButton = findViewById(R.id.expand_button);
        expandButton.setOnClickListener(expandClickListener);

        collapseButton = findViewById(R.id.collapse_button);
        collapseButton.setOnClickListener(collapseClickListener);

        closeButton = findViewById(R.id.close_button);
        closeButton.setOnClickListener(closeClickListener);

        soundToggle = findViewById(R.id.sound_toggle);

        loadingView = findViewById(R.id.loading_view);

        playerView = findViewById(R.id.player_view);
        // Built after every findViewById, so each entry refers to an inflated view.
        childButtons = new View[]{expandButton, collapseButton, closeButton, soundToggle};
    }

    /**
     * Switching the surface view to GONE and back to VISIBLE runs it through a visibility change
     * and a new layout request after its bounds change.
     */
    private void refreshVideoSurface() {
        playerView.getVideoSurfaceView().setVisibility(View.GONE);
        playerView.getVideoSurfaceView().setVisibility(View.VISIBLE);
    }

    private void applyAspectRatioLayout() {
        // The same LayoutParams object is given to both the player and the loading overlay, so
        // they share one size and later edits through either affect both.
        final FrameLayout.LayoutParams layoutParams = (LayoutParams) playerView.getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = getHeightWithAspectRatio();

        playerView.setLayoutParams(layoutParams);
        loadingView.setLayoutParams(layoutParams);
    }

    public boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

    }

    public void markMinimized() {
        layoutControls();
        WebBridge.getInstance().setVideoPlayerCollapsed(MINIMIZED_STATE_KEY);
    }

    public void releasePlayer() {
        final Player player = playerView.getPlayer();
        // No player attached means nothing to detach.
        if (player == null) {
            return;
        }
        player.removeListener(playerListener);
        playerView.setPlayer(null);
    }

    /**
     * Sizes are written into the params and the views are laid out at once instead of waiting for
     * a layout pass. For example, width 1080, height 608 and top padding 40 place the player from
     * y 40 to 648, and its surface from 0 to 648 inside it.
     */
    public void resize(int width, int height) {
        playerView.getLayoutParams().width = width;
        playerView.getLayoutParams().height = height;

        loadingView.getLayoutParams().width = width;
        loadingView.getLayoutParams().height = height;

        playerView.layout(
                0,
                getPaddingTop(),
                width,
                getPaddingTop() + height
        );

        playerView.getVideoSurfaceView().layout(
                0,
                0,
                width,
                height + getPaddingTop()
        );

        layoutControls();
        refreshVideoSurface();
    }

    public void clearPadding() {
        setPadding(0, 0, 0, 0);
    }

    public void prepareLayout() {
        setPadding(0, basePaddingTop, 0, 0);
    }

    /**
     * Called whenever the controls are laid out; each subclass implements it to position the different buttons.
     */
    abstract protected void layoutControls();

    public int getDeviceHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    public int getDeviceWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public PlayerView getExoPlayerView() {
        return playerView;
    }

    public int getHeightWithAspectRatio() {
        final int deviceHeight = isLandscape() ? getDeviceHeight() : getDeviceWidth();
        // Uses the screen width in portrait and the screen height in landscape. For example, 1080
        // gives 1080 * 9 / 16 = 607 after integer division.
        return deviceHeight * 9 / 16;
    }

    public int getPlayerPaddingTopWithScale() {
        // Scales the base padding by the player's current Y scale and rounds down, so 40 at scale
        // 0.5 gives 20.
        return (int) Math.floor(basePaddingTop * playerView.getScaleY());
    }

    public void resetPosition() {
        clearPadding();

        //Needs to apply the aspect ratio layout params in order to ensure that the playerView matches the aspect ratio
        applyAspectRatioLayout();

        // Moves the view back to the parent's top-left corner after any earlier repositioning.
        setX(0);
        setY(0);
    }

    public void relayout() {
        // Padding is cleared first, so getPaddingTop is 0 and the player fills the view's bounds.
        clearPadding();
        applyAspectRatioLayout();
        playerView.layout(0, getPaddingTop(), getWidth(), getHeight());
        layoutControls();
        refreshVideoSurface();
    }

    public void showButtonsTemporarily() {
        setChildButtonsVisibility(VISIBLE);

        // Removing the pending hide before posting restarts the 2.5 second timer on each call
        // instead of stacking hides.
        handler.removeCallbacks(hideButtonsRunnable);
        handler.postDelayed(hideButtonsRunnable, 2500);
    }

    public void setButtonSoundOnCheckedChangeListener(SoundToggleListener soundToggleListener) {
        soundToggle.setOnCheckedChangeListener(soundToggleListener);
    }

    public void setChildButtonsVisibility(int visibility) {
        for (final View view : childButtons) {
            // Views already at the requested visibility are left untouched.
            if (view.getVisibility() == visibility) {
                continue;
            }
            view.setVisibility(visibility);
        }
    }

    public void setLoading(boolean loading) {
        loadingView.setVisibility(loading ? VISIBLE : GONE);
    }

    public void setOnButtonsListener(ButtonsListener buttonsListener) {
        this.buttonsListener = buttonsListener;
    }

    public void setPlayer(Player player) {
        // The player must be non-null. Its listener reports only later state changes, so an
        // already-ready player has the overlay hidden here.
        player.addListener(playerListener);

        if (player.getPlaybackState() == Player.STATE_READY) {
            loadingView.setVisibility(GONE);
        }
        playerView.setPlayer(player);
    }

    public interface ButtonsListener {
        void onExpand();

        void onCollapse();

        void onClose();
    }

    public interface SoundToggleListener extends CompoundButton.OnCheckedChangeListener {

    }
}
