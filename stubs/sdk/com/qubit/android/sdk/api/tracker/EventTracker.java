// Stand-in for the Qubit Android SDK's event tracker: send() keeps each event in memory.
package com.qubit.android.sdk.api.tracker;

import com.qubit.android.sdk.api.tracker.event.QubitEvent;

import java.util.ArrayList;
import java.util.List;

public final class EventTracker {
    public final List<QubitEvent> sent = new ArrayList<>();

    public void send(QubitEvent event) {
        sent.add(event);
    }
}
