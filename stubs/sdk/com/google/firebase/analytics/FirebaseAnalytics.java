// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (firebase-analytics), not served here.
// Events are kept in the process-wide list LOGGED instead of being sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
    public static final List<Pair<String, Bundle>> LOGGED = Collections.synchronizedList(new ArrayList<>());
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        LOGGED.add(new Pair<>(name, params));
    }

    public void setUserId(String id) {
    }
}
