// Stand-in for the Qubit Android SDK's event: a type and its object.
package com.qubit.android.sdk.api.tracker.event;

public final class QubitEvent {
    public final String type;
    public final Object body;

    QubitEvent(String type, Object body) {
        this.type = type;
        this.body = body;
    }
}
