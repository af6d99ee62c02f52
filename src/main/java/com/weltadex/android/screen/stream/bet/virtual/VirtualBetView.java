package com.weltadex.android.screen.stream.bet.virtual;

import java.util.List;

import app.betting.presenter.LiveUpdateListener;

public interface VirtualBetView  extends LiveUpdateListener {

    /**
     * Raw List: the element type is not fixed here, so implementations must cast.
     */
    void showSportsInView(List sports);
}
