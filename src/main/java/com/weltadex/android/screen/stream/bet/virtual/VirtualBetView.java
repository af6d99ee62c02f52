/*
 * Receives live updates through the inherited listener, plus the list of virtual sports to
 * display.
 */
package com.weltadex.android.screen.stream.bet.virtual;

import java.util.List;

import app.betting.presenter.LiveUpdateListener;
import com.weltadex.android.data.microservice.source.streamBet.virtual.model.VirtualSport;

public interface VirtualBetView  extends LiveUpdateListener {

    void showSportsInView(List<VirtualSport> sports);
}
