package com.weltadex.android.data.buildInfo;

import com.weltadex.android.data.buildInfo.model.BuildInfo;

import io.reactivex.rxjava3.core.Flowable;

/**
 * Build info data layer source
 */
public interface BuildInfoSource {
    Flowable<BuildInfo> getBuildInfo();
}
