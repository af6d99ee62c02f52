/*
 * Declares the subscription endpoints as Retrofit calls that return Flowables. The sport
 * notification endpoints subscribe, check one event or check several events at once. The win alert
 * endpoints query status, subscribe or delete. Each method sends its model object as the request
 * body.
 */
package com.weltadex.android.data.subscription;

import com.weltadex.android.data.subscription.model.MultipleSportsSubscriptions;
import com.weltadex.android.data.subscription.model.SportSubscription;
import com.weltadex.android.data.subscription.model.WinAlertSubscription;
import com.weltadex.android.data.subscription.model.WinAlertSubscriptions;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;

/** Retrofit interface for accessing subscription URLs */
public interface SubscriptionApi {

  @POST("winalert/status")
  Flowable<List<String>> getWinAlertStatus(@Body WinAlertSubscriptions winAlertSubscriptions);

  /**
   * The same subscribe path serves two requests: PUT here creates a subscription, and POST in
   * checkSubscription queries one.
   */
  @PUT("subscribe")
  Flowable<SportSubscription> subscribeForSportNotification(
      @Body SportSubscription sportSubscription);

  @PUT("winalert/subscription")
  Flowable<WinAlertSubscription> subscribeForWinAlertNotification(
      @Body WinAlertSubscription winAlertSubscription);

  @POST("subscribe")
  Flowable<SportSubscription> checkSubscription(@Body SportSubscription sportSubscription);

  @POST("winalert/delete")
  Flowable<Boolean> deleteWinAlert(@Body WinAlertSubscriptions winAlertSubscriptions);

  /**
   * Batch counterpart of checkSubscription, answering with a list of SportSubscription objects.
   */
  @POST("eventsubscribe")
  Flowable<List<SportSubscription>> checkMultipleSubscriptions(
      @Body MultipleSportsSubscriptions multipleSportsSubscriptions);
}
