/*
 * Passes sendEmail straight through to RateTheAppApi. The returned Call is not run here, so the
 * caller must execute or enqueue it before the request is sent.
 */
package com.weltadex.android.data.rateus;

import retrofit2.Call;

/** Implementation for {@link RateTheAppSource} */
public class RateTheAppRepository implements RateTheAppSource {

  private final RateTheAppApi mRateTheAppApi;

  public RateTheAppRepository(RateTheAppApi rateTheAppApi) {
    mRateTheAppApi = rateTheAppApi;
  }

  @Override
  public Call<Object> sendEmail(String accessId, EmailData emailData) {
    return mRateTheAppApi.sendEmail(accessId, emailData);
  }
}
