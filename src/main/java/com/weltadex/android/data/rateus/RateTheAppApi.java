/*
 * Declares one POST that sends an EmailData body with an access id header; the relative path
 * resolves against the Retrofit base URL.
 */
package com.weltadex.android.data.rateus;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/** Retrofit interface to send Rate the App email */
public interface RateTheAppApi {

  @Headers("Content-Type: application/json")
  @POST("Mailing.svc/Send")
  Call<Object> sendEmail(
      @Header("x-bwin-accessId") String accessId, @Body EmailData emailData);

}
