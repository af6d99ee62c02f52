/*
 * Receives results to display: a success method and an error method for sport subscriptions, and
 * the same pair for MyStable alert data, whose error method carries a message.
 */
package com.weltadex.android.screen.main.dialog.subscription;

import com.weltadex.android.data.mystable.model.MyStableAlertData;
import com.weltadex.android.data.subscription.model.SportSubscription;

public interface SubscriptionView {
    void showSportSubscriptionInView(SportSubscription sportSubscription);
    void showSportSubscriptionError();
    void showMyAlertSubscriptionInView(MyStableAlertData myStableAlertData);
    void showMyStableSubscriptionError(String errorMessage);
}
