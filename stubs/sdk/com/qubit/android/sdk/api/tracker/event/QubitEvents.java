// Stand-in for the Qubit Android SDK's event factory: fromObject(type, object).
package com.qubit.android.sdk.api.tracker.event;

public final class QubitEvents {
    private QubitEvents() {
    }

    public static QubitEvent fromObject(String type, Object object) {
        return new QubitEvent(type, object);
    }
}
