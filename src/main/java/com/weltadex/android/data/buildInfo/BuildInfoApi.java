package com.weltadex.android.data.buildInfo;

import com.weltadex.android.data.buildInfo.model.BuildInfo;

import io.reactivex.rxjava3.core.Flowable;
import retrofit2.http.GET;

/**
 * Retrofit interface of the web site's build information.
 */
public interface BuildInfoApi {
    @GET("buildinfo")
    Flowable<BuildInfo> getBuildInfo();
}
