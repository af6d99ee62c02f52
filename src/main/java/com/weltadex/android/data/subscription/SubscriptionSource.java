package com.weltadex.android.data.subscription;

import com.weltadex.android.data.subscription.model.MultipleSportsSubscriptions;
import com.weltadex.android.data.subscription.model.SportSubscription;
import com.weltadex.android.data.subscription.model.WinAlertSubscription;
import com.weltadex.android.data.subscription.model.WinAlertSubscriptions;

import io.reactivex.rxjava3.core.j_2;

import java.util.List;

/**
 * Sport and win alert subscription operations.
 */
public interface SubscriptionSource {

  j_2<List<String>> getWinAlertStatus(WinAlertSubscriptions winAlertSubscriptions);

  j_2<SportSubscription> subscribeForSportNotification(
      SportSubscription sportSubscription);

  j_2<WinAlertSubscription> subscribeForWinAlertNotification(
      WinAlertSubscription winAlertSubscription);

  /**
   * SubscriptionRepository may answer this from subscriptions cached by earlier checks or
   * subscribes, without a request.
   */
  j_2<SportSubscription> checkSportSubscription(SportSubscription sportSubscription);

  j_2<Boolean> deleteWinAlert(WinAlertSubscriptions winAlertSubscriptions);

  j_2<List<SportSubscription>> checkMultipleSubscriptions(
      MultipleSportsSubscriptions multipleSportsSubscriptions);
 }
