/*
 * Assigns a presenter and an analytics manager directly to a MyStableSubscriptionDialog's fields,
 * in the same way as SubscriptionDialogMembersInjector does for its type. No null checks are done
 * here; DaggerSubscriptionComponent checks the analytics manager and creates the presenter fresh
 * before calling.
 */
package com.weltadex.android.screen.main.dialog.subscription.mystable;

import com.weltadex.android.analytics.firebase.FirebaseAnalyticsManager;
import com.weltadex.android.screen.main.dialog.subscription.SubscriptionPresenter;

/**
 * Field injector for {@link MyStableSubscriptionDialog}.
 */
public abstract class MyStableSubscriptionDialogMembersInjector {

    public static void injectPresenter(MyStableSubscriptionDialog subscriptionDialog, SubscriptionPresenter presenter) {
        subscriptionDialog.presenter = presenter;
    }

    public static void injectAnalyticsManager(MyStableSubscriptionDialog subscriptionDialog, FirebaseAnalyticsManager analyticsManager) {
        subscriptionDialog.analyticsManager = analyticsManager;
    }
}
