package com.weltadex.android.data.buildInfo;

import connection.ActivityNavigator;
import connection.NoConnectionException;

import view.SportBetView;

import app.functional.ItemConsumer;

import androidx.annotation.NonNull;

import com.weltadex.android.data.buildInfo.model.BuildInfo;

import io.reactivex.rxjava3.core.j_2;

/**
 * Offline checks happen per subscription. When not connected, the caller receives
 * NoConnectionException instead of a response.
 */
public class BuildInfoRepository implements BuildInfoSource{


    private final BuildInfoApi mBuildInfoApi;
    private final ActivityNavigator mConnectionHelper;

    public BuildInfoRepository(@NonNull BuildInfoApi buildInfoApi, @NonNull ActivityNavigator connectionHelper) {
        this.mBuildInfoApi = buildInfoApi;
        this.mConnectionHelper = connectionHelper;
    }

    @Override
    public j_2<BuildInfo> getBuildInfo() {
        // The check is passed to doOnSubscribe, so it runs when the result is subscribed to, not
        // when this method is called.
        return mBuildInfoApi.getBuildInfo().doOnSubscribe(checkNetworkConnection());
    }

    private ItemConsumer<SportBetView> checkNetworkConnection() {
        return new ItemConsumer<SportBetView>() {
            @Override
            public void accept(SportBetView sportBetView) throws Exception {
                if (!mConnectionHelper.isConnected()) {
                    throw new NoConnectionException();
                }
            }
        };
    }

}
