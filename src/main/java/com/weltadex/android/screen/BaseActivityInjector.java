/*
 * Static setters that write the injected navigator and analytics manager straight into
 * NetworkAwareActivity's package-private fields, one field per method.
 */
package com.weltadex.android.screen;

import app.navigation.ActivityNavigator;

import com.weltadex.android.analytics.firebase.FirebaseAnalyticsManager;

public abstract class BaseActivityInjector {

    public static void injectConnectionHelper(NetworkAwareActivity activity, ActivityNavigator connectionHelper) {
        activity.mConnectionHelper = connectionHelper;
    }

    public static void injectFirebaseAnalytics(NetworkAwareActivity activity, FirebaseAnalyticsManager firebaseAnalytics) {
        activity.mFirebaseAnalytics = firebaseAnalytics;
    }

}
