package com.weltadex.android.screen.stream;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.b1_2;

/**
 * Every callback is an empty default, so subclasses override only the ones they use.
 */
public abstract class StreamPlayerListener implements Player.d_2 {

    @Override
    public void v(b1_2 error) {

    }

    @Override
    public void S(boolean isLoading) {

    }

    @Override
    public void B(int playbackState) {

    }

    @Override
    public void F(boolean playWhenReady) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void X(boolean playWhenReady, int reason) {

    }
}
