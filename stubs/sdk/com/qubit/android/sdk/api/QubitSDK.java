// Stand-in for the Qubit Android SDK's entry point (com.qubit:qubit-sdk-android, not served here):
// start() and tracker().send(), the members the app calls. Sent events are kept in memory.
package com.qubit.android.sdk.api;

import android.content.Context;

import com.qubit.android.sdk.api.logging.QubitLogLevel;
import com.qubit.android.sdk.api.tracker.EventTracker;

public final class QubitSDK {
    private static final EventTracker TRACKER = new EventTracker();

    private QubitSDK() {
    }

    public static Initialization initialization() {
        return new Initialization();
    }

    public static EventTracker tracker() {
        return TRACKER;
    }

    public static final class Initialization {
        public Initialization inAppContext(Context context) {
            return this;
        }

        public Initialization withTrackingId(String trackingId) {
            return this;
        }

        public Initialization withLogLevel(QubitLogLevel level) {
            return this;
        }

        public void start() {
        }
    }
}
