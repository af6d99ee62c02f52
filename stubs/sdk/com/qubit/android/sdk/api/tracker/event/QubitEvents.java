/*
 * Stand-in for the Qubit Android SDK's event factory (com.qubit:qubit-sdk-android, not served here).
 */
package com.qubit.android.sdk.api.tracker.event;

public final class QubitEvents {
    private QubitEvents() {
    }

    public static QubitEvent fromObject(String type, Object body) {
        return new QubitEvent(type, body);
    }
}
