package com.weltadex.android.data.posapi;

import com.weltadex.android.data.posapi.model.DynconConfig;

import io.reactivex.rxjava3.core.j_2;

/** Returns {@link j_2<DynconConfig>} to call sites. */
public interface PosApiSource {

  /**
   * In PosApiRepository apiUrl is the full request URL and posApiKey the access header.
   */
  j_2<DynconConfig> getPosApiData(String apiUrl, String posApiKey);
}
