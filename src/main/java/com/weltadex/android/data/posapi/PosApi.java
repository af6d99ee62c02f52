/*
 * Declares the single GET request that loads a DynconConfig, with fixed content-type, accept and
 * accept-language headers.
 */
package com.weltadex.android.data.posapi;

import com.weltadex.android.data.posapi.model.DynconConfig;

import io.reactivex.rxjava3.core.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Url;

/** Retrofit interface for loading the POS API configuration. */
public interface PosApi {

  @GET @Headers({
      "Content-Type:application/json",
      "Accept-Language:en-IN, de-IN, en-us",
      "Accept:application/json",
  })
  Flowable<DynconConfig> getPosApiData(@Url String apiPosUrl, @Header("x-bwin-accessId") String posApiKey);
}
