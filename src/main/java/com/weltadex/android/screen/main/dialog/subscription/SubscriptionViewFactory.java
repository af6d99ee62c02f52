package com.weltadex.android.screen.main.dialog.subscription;

import dagger.internal.b_2;
import dagger.internal.c_2;

/**
 * Supplies the view held by SubscriptionViewModule.
 */
public final class SubscriptionViewFactory implements c_2<SubscriptionView> {

    private final SubscriptionViewModule subscriptionModule;

    public SubscriptionViewFactory(final SubscriptionViewModule subscriptionModule) {
        this.subscriptionModule = subscriptionModule;
    }

    public static SubscriptionViewFactory create(SubscriptionViewModule subscriptionModule) {
        return new SubscriptionViewFactory(subscriptionModule);
    }

    /**
     * Asks the module for its view on each call, so the result follows whatever getView() returns
     * at that moment.
     */
    public static SubscriptionView provideView(SubscriptionViewModule subscriptionModule) {
        return b_2.e(subscriptionModule.getView());
    }

    @Override
    public SubscriptionView get() {
        return provideView(subscriptionModule);
    }
}
