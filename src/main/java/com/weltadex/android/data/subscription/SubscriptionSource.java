/*
 * Lists the sport and win alert subscription operations, each returning a Flowable of the server's
 * reply. In SubscriptionRepository, checkSportSubscription can answer from a cache filled by
 * earlier sport subscribe and check calls, so its result may not match the server's current state.
 * The other operations go straight to the network.
 */
package com.weltadex.android.data.subscription;

import com.weltadex.android.data.subscription.model.MultipleSportsSubscriptions;
import com.weltadex.android.data.subscription.model.SportSubscription;
import com.weltadex.android.data.subscription.model.WinAlertSubscription;
import com.weltadex.android.data.subscription.model.WinAlertSubscriptions;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

/**
 * Sport and win alert subscription operations.
 */
public interface SubscriptionSource {

  Flowable<List<String>> getWinAlertStatus(WinAlertSubscriptions winAlertSubscriptions);

  Flowable<SportSubscription> subscribeForSportNotification(
      SportSubscription sportSubscription);

  Flowable<WinAlertSubscription> subscribeForWinAlertNotification(
      WinAlertSubscription winAlertSubscription);

  Flowable<SportSubscription> checkSportSubscription(SportSubscription sportSubscription);

  Flowable<Boolean> deleteWinAlert(WinAlertSubscriptions winAlertSubscriptions);

  Flowable<List<SportSubscription>> checkMultipleSubscriptions(
      MultipleSportsSubscriptions multipleSportsSubscriptions);
 }
