/*
 * Wraps PosApi so that each subscription to the returned Flowable first checks connectivity
 * through the ActivityNavigator. When it reports no connection, the subscriber gets a
 * NoConnectionException; otherwise the API result passes through unchanged.
 */
package com.weltadex.android.data.posapi;

import androidx.annotation.NonNull;

import com.weltadex.android.data.posapi.model.DynconConfig;

import app.navigation.ActivityNavigator;
import connection.NoConnectionException;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Consumer;

/** Implementation for {@link PosApiSource} */
public class PosApiRepository implements PosApiSource {

  private final PosApi mPosApi;
  private final ActivityNavigator mConnectionHelper;

  public PosApiRepository(@NonNull PosApi posApi, @NonNull ActivityNavigator connectionHelper) {
    mPosApi = posApi;
    mConnectionHelper = connectionHelper;
  }

  /** Fails the subscription when there is no network connection. */
  private Consumer<Object> checkNetworkConnection() {
    // This runs when a subscriber subscribes, not when getPosApiData is called, so a Flowable
    // built while online still fails if it is subscribed later while offline; the thrown exception
    // reaches the subscriber through onError.
    return subscription -> {
      if (!mConnectionHelper.isConnected()) {
        throw new NoConnectionException();
      }
    };
  }

  @Override
  public Flowable<DynconConfig> getPosApiData(String apiUrl, String posApiKey) {
    return mPosApi.getPosApiData(apiUrl, posApiKey)
        .doOnSubscribe(checkNetworkConnection());
  }
}
