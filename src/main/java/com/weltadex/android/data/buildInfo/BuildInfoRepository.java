/*
 * Fetches build info from the API and fails the stream when the device is offline. The
 * connectivity check is attached with doOnSubscribe, so it runs on each subscription to the
 * Flowable rather than when getBuildInfo is called. A failed check ends the stream with
 * NoConnectionException.
 */
package com.weltadex.android.data.buildInfo;

import app.navigation.ActivityNavigator;
import connection.NoConnectionException;

import org.reactivestreams.Subscription;

import app.functional.ItemConsumer;

import androidx.annotation.NonNull;

import com.weltadex.android.data.buildInfo.model.BuildInfo;

import io.reactivex.rxjava3.core.Flowable;

public class BuildInfoRepository implements BuildInfoSource{


    private final BuildInfoApi mBuildInfoApi;
    private final ActivityNavigator mConnectionHelper;

    public BuildInfoRepository(@NonNull BuildInfoApi buildInfoApi, @NonNull ActivityNavigator connectionHelper) {
        this.mBuildInfoApi = buildInfoApi;
        this.mConnectionHelper = connectionHelper;
    }

    @Override
    public Flowable<BuildInfo> getBuildInfo() {
        return mBuildInfoApi.getBuildInfo().doOnSubscribe(checkNetworkConnection());
    }

    private ItemConsumer<Subscription> checkNetworkConnection() {
        return new ItemConsumer<Subscription>() {
            @Override
            public void accept(Subscription sportBetView) throws Exception {
                // The exception thrown here reaches the subscriber as an onError signal.
                if (!mConnectionHelper.isConnected()) {
                    throw new NoConnectionException();
                }
            }
        };
    }

}
