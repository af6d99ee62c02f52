/*
 * Callback for live updates, supplied through SportBetParams and handed to the presenter.
 */
package com.weltadex.android.screen.stream.bet.sport;

import app.betting.presenter.LiveUpdateListener;
import com.weltadex.android.data.microservice.model.live.Live;

public interface SportBetListener extends LiveUpdateListener {

    void onLiveUpdate(Live live);

}
