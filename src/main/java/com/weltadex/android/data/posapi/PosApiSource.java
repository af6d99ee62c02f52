package com.weltadex.android.data.posapi;

import com.weltadex.android.data.posapi.model.DynconConfig;

import io.reactivex.rxjava3.core.Flowable;

/** Returns {@link Flowable<DynconConfig>} to call sites. */
public interface PosApiSource {

  /**
   * In PosApiRepository apiUrl is the full request URL and posApiKey the access header.
   */
  Flowable<DynconConfig> getPosApiData(String apiUrl, String posApiKey);
}
