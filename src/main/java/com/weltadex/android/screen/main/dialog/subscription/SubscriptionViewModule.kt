/*
 * Dagger module that binds the dialog passed in as the graph's SubscriptionView.
 */
package com.weltadex.android.screen.main.dialog.subscription

import dagger.Module
import dagger.Provides

@Module
internal class SubscriptionViewModule(private val view: SubscriptionView) {

    @Provides
    fun viewSubscription(): SubscriptionView {
        return view
    }
}
