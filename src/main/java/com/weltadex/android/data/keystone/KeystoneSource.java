package com.weltadex.android.data.keystone;

import androidx.annotation.NonNull;

import com.weltadex.android.data.keystone.model.LocationCheckBlock;
import com.weltadex.android.data.keystone.model.NotificationsBlock;
import com.weltadex.android.data.keystone.model.StaticBlock;
import com.weltadex.android.data.keystone.model.StreamBetConfig;
import com.weltadex.android.data.keystone.model.StreamBetTutorialBlock;
import com.weltadex.android.data.keystone.model.SystemConfiguration;
import com.weltadex.android.data.mystable.model.MyStableData;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

/**
 * Keystone data layer source
 */
public interface KeystoneSource {

    /**
     * Gets location check blocks from Keystone
     *
     * @param path paths to request in Keystone
     * @return Flowable of LocationCheckBlock object
     */
    Flowable<LocationCheckBlock> getLocationCheckBlock(@NonNull final String[] path);

    /**
     * Get myStable data for keystone
     *
     * @return Flowable of MyStableData object
     */
    Flowable<MyStableData> getMyStableAlertSubscription();

    /**
     * Gets NotificationBlock from Keystone
     *
     * @param path paths to request in Keystone
     * @return Flowable of NotificationsBlock object
     */
    Flowable<NotificationsBlock> getNotificationBlock(@NonNull final String... path);

    /**
     * Gets requested static block
     *
     * @param path path to request in Keystone
     * @return Flowable of StaticBlock object
     */
    Flowable<StaticBlock> getStaticBlockByPath(@NonNull final String path);

    /**
     * Gets all stream bet configurations
     *
     * @return Flowable of StreamBetConfig list
     */
    Flowable<List<StreamBetConfig>> getStreamBetConfigs();

    /**
     * Gets StreamBetTutorialBlock from Keystone
     *
     * @param path paths to request in Keystone
     * @return Flowable of StreamBetTutorialBlock object
     */
    Flowable<StreamBetTutorialBlock> getStreamBetTutorialBlock(@NonNull final String... path);

    /**
     * Gets System configuration
     *
     * @return Flowable of SystemConfiguration object
     */
    Flowable<SystemConfiguration> getSystemConfiguration();

}
