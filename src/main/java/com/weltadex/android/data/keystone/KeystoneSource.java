package com.weltadex.android.data.keystone;

import androidx.annotation.NonNull;

import com.weltadex.android.data.keystone.model.LocationCheckBlock;
import com.weltadex.android.data.keystone.model.NotificationsBlock;
import com.weltadex.android.data.keystone.model.StaticBlock;
import com.weltadex.android.data.keystone.model.StreamBetConfig;
import com.weltadex.android.data.keystone.model.StreamBetTutorialBlock;
import com.weltadex.android.data.keystone.model.SystemConfiguration;
import com.weltadex.android.data.mystable.model.MyStableData;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * Keystone data layer source
 */
public interface KeystoneSource {

    /**
     * Gets location check blocks from Keystone
     *
     * @param path paths to request in Keystone
     * @return Single of LocationCheckBlock object
     */
    Single<LocationCheckBlock> getLocationCheckBlock(@NonNull final String[] path);

    /**
     * Get myStable data for keystone
     *
     * @return Single of MyStableData object
     */
    Single<MyStableData> getMyStableAlertSubscription();

    /**
     * Gets NotificationBlock from Keystone
     *
     * @param path paths to request in Keystone
     * @return Single of NotificationsBlock object
     */
    Single<NotificationsBlock> getNotificationBlock(@NonNull final String... path);

    /**
     * Gets requested static block
     *
     * @param path path to request in Keystone
     * @return Single of StaticBlock object
     */
    Single<StaticBlock> getStaticBlockByPath(@NonNull final String path);

    /**
     * Gets all stream bet configurations
     *
     * @return Single of StreamBetConfig list
     */
    Single<List<StreamBetConfig>> getStreamBetConfigs();

    /**
     * Gets StreamBetTutorialBlock from Keystone
     *
     * @param path paths to request in Keystone
     * @return Single of StreamBetTutorialBlock object
     */
    Single<StreamBetTutorialBlock> getStreamBetTutorialBlock(@NonNull final String... path);

    /**
     * Gets System configuration
     *
     * @return Single of SystemConfiguration object
     */
    Single<SystemConfiguration> getSystemConfiguration();

}
