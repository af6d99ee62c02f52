/*
 * Stand-in for the Qubit Android SDK's event type (com.qubit:qubit-sdk-android, not served here).
 */
package com.qubit.android.sdk.api.tracker.event;

public final class QubitEvent {
    final String type;
    final Object body;

    QubitEvent(String type, Object body) {
        this.type = type;
        this.body = body;
    }
}
