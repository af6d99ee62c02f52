/*
 * Supplies the SubscriptionView held by a SubscriptionViewModule. Each get asks the module again,
 * but DaggerSubscriptionComponent wraps this factory in DoubleCheck, so it runs once per
 * component.
 */
package com.weltadex.android.screen.main.dialog.subscription;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubscriptionViewFactory implements Factory<SubscriptionView> {

    private final SubscriptionViewModule subscriptionModule;

    public SubscriptionViewFactory(final SubscriptionViewModule subscriptionModule) {
        this.subscriptionModule = subscriptionModule;
    }

    public static SubscriptionViewFactory create(SubscriptionViewModule subscriptionModule) {
        return new SubscriptionViewFactory(subscriptionModule);
    }

    /**
     * checkNotNullFromProvides throws NullPointerException if the module returns null.
     */
    public static SubscriptionView provideView(SubscriptionViewModule subscriptionModule) {
        return Preconditions.checkNotNullFromProvides(subscriptionModule.viewSubscription());
    }

    @Override
    public SubscriptionView get() {
        return provideView(subscriptionModule);
    }
}
