/*
 * Writes a presenter and an analytics manager straight into fields of a BaseSubscriptionDialog. No
 * null checks are done here; DaggerSubscriptionComponent checks the analytics manager before
 * calling.
 */
package com.weltadex.android.screen.main.dialog.subscription;

import com.weltadex.android.analytics.firebase.FirebaseAnalyticsManager;

/**
 * Field injector for {@link BaseSubscriptionDialog}.
 */
public abstract class SubscriptionDialogMembersInjector {

    public static void injectPresenter(BaseSubscriptionDialog subscriptionDialog, SubscriptionPresenter presenter) {
        subscriptionDialog.presenter = presenter;
    }

    public static void injectAnalyticsManager(BaseSubscriptionDialog subscriptionDialog, FirebaseAnalyticsManager analyticsManager) {
        subscriptionDialog.analyticsManager = analyticsManager;
    }
}
