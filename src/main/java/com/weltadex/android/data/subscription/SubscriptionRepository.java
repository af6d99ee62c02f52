/*
 * Forwards subscription requests to SubscriptionApi and keeps an in-memory map of sport
 * subscriptions keyed by event id. Subscribing for a sport notification and checking a sport
 * subscription against the network both store the returned subscription. checkSportSubscription
 * reads the map first and calls the network only on a miss. The win alert calls and the batch
 * check pass straight through and leave the map unchanged.
 */
package com.weltadex.android.data.subscription;

import androidx.collection.ArrayMap;

import com.weltadex.android.data.subscription.model.MultipleSportsSubscriptions;
import com.weltadex.android.data.subscription.model.SportSubscription;
import com.weltadex.android.data.subscription.model.WinAlertSubscription;
import com.weltadex.android.data.subscription.model.WinAlertSubscriptions;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;
import java.util.Map;

/**
 * Implementation for {@link SubscriptionSource}; caches sport subscriptions by event id.
 */
public class SubscriptionRepository implements SubscriptionSource {

  private final SubscriptionApi mSubscriptionApi;
  /**
   * Filled only from server responses and keyed by the event id of the response; nothing in this
   * class removes entries.
   */
  private final Map<String, SportSubscription> mCacheSubscriptions;

  public SubscriptionRepository(SubscriptionApi subscriptionApi) {
    mCacheSubscriptions = new ArrayMap<>();
    mSubscriptionApi = subscriptionApi;
  }

  private Flowable<SportSubscription> createCacheSubscriptionFlowable(
      SportSubscription sportSubscription) {
    // The event id is read when the Flowable is built, but the map lookup runs inside flatMap, so
    // it sees the map as it is at subscription time. On a miss the source completes without
    // emitting.
    return Flowable.just(sportSubscription.getEventId())
        .flatMap(t -> {
          SportSubscription cacheSubscription = mCacheSubscriptions.get((String) t);
          if (cacheSubscription == null) {
            return Flowable.empty();
          }
          return Flowable.just(cacheSubscription);
        });
  }

  @Override
  public Flowable<List<SportSubscription>> checkMultipleSubscriptions(MultipleSportsSubscriptions multiple) {
    return mSubscriptionApi.checkMultipleSubscriptions(multiple);
  }

  @Override
  public Flowable<SportSubscription> checkSportSubscription(
      SportSubscription sportSubscription) {

    // concat subscribes to the network source only after the cache source completes, and
    // firstElement cancels after one item, so a cache hit emits that entry and sends no request.
    // Example: if event 42 was subscribed earlier, checking it again returns the cached object;
    // otherwise the server reply is cached and then emitted.
    return Flowable.concat(createCacheSubscriptionFlowable(sportSubscription),
        mSubscriptionApi.checkSubscription(sportSubscription)
            .doOnNext(t -> mCacheSubscriptions.put(t.getEventId(), t))).firstElement().toFlowable();
  }

  @Override
  public Flowable<Boolean> deleteWinAlert(
      WinAlertSubscriptions winAlertSubscriptions) {

    return mSubscriptionApi.deleteWinAlert(winAlertSubscriptions);
  }

  @Override
  public Flowable<List<String>> getWinAlertStatus(
      WinAlertSubscriptions winAlertSubscriptions) {
    return mSubscriptionApi.getWinAlertStatus(winAlertSubscriptions);
  }

  @Override
  public Flowable<SportSubscription> subscribeForSportNotification(
      SportSubscription sportSubscription) {
    // Caching the reply here lets a later checkSportSubscription for the same event id be answered
    // from memory.
    return mSubscriptionApi.subscribeForSportNotification(sportSubscription)
        .doOnNext(t -> mCacheSubscriptions.put(t.getEventId(), t));
  }

  @Override
  public Flowable<WinAlertSubscription> subscribeForWinAlertNotification(
      WinAlertSubscription winAlertSubscription) {
    return mSubscriptionApi.subscribeForWinAlertNotification(winAlertSubscription);
  }
}
