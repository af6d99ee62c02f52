package com.weltadex.android.data.rateus;

import retrofit2.Call;

/** Returns {@link Call} to call sites. */
public interface RateTheAppSource {

  /**
   * The returned Retrofit Call sends nothing until it is executed or enqueued.
   */
  Call<Object> sendEmail(String accessId, EmailData emailData);

}
