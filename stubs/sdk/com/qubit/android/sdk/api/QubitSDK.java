/*
 * Stand-in for the Qubit Android SDK's entry point (com.qubit:qubit-sdk-android, not served here):
 * the members the app calls. Events sent are kept in memory instead of going to Qubit's servers.
 */
package com.qubit.android.sdk.api;

import android.content.Context;

import com.qubit.android.sdk.api.logging.QubitLogLevel;
import com.qubit.android.sdk.api.tracker.event.QubitEvent;

import java.util.ArrayList;
import java.util.List;

public final class QubitSDK {
    private static final Tracker TRACKER = new Tracker();

    private QubitSDK() {
    }

    public static Initialization initialization() {
        return new Initialization();
    }

    public static Tracker tracker() {
        return TRACKER;
    }

    public static final class Initialization {
        public Initialization inAppContext(Context context) {
            return this;
        }

        public Initialization withTrackingId(String trackingId) {
            return this;
        }

        public Initialization withLogLevel(QubitLogLevel logLevel) {
            return this;
        }

        public void start() {
        }
    }

    public static final class Tracker {
        final List<QubitEvent> sent = new ArrayList<>();

        public void send(QubitEvent event) {
            sent.add(event);
        }
    }
}
