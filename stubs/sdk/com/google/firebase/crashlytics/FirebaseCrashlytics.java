// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (firebase-crashlytics), not served here.
// log() keeps nothing and sends nothing.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
    }
}
