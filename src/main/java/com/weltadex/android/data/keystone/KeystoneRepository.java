package com.weltadex.android.data.keystone;

import app.navigation.ActivityNavigator;
import connection.NoConnectionException;

import org.reactivestreams.Subscription;

import app.functional.ItemConsumer;
import app.functional.PairMapper;
import app.functional.QuadMapper;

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

import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Concrete keystone data layer source
 */
@Singleton
public final class KeystoneRepository implements KeystoneSource {

    final KeystoneApi mKeystoneApi;
    final ActivityNavigator mConnectionHelper;

    public KeystoneRepository(@NonNull final KeystoneApi keystoneApi,
                              @NonNull final ActivityNavigator helper) {
        mKeystoneApi = keystoneApi;
        mConnectionHelper = helper;
    }

    /**
     * Answers with error if there is no network connection
     * @return - rx consumer
     */
    private ItemConsumer<Subscription> checkNetworkConnection() {
        // Runs on each subscription, not when the Flowable is built, so connectivity is checked
        // every time. Throwing here fails the Flowable with NoConnectionException, which then
        // reaches the doOnError logger placed after it.
        return new ItemConsumer<Subscription>() {
            @Override
            public void accept(Subscription subscription) throws Throwable {
                if (!mConnectionHelper.isConnected()) {
                    throw new NoConnectionException();
                }

            }
        };
    }

    /**
     * Log error
     * @param request - some request name
     * @return - rx error consumer
     */
    private ItemConsumer<Throwable> logError(final String request) {
        return new ItemConsumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                Timber.e(throwable, "Keystone request failed: %s", request);
            }
        };
    }

    @Override
    public Flowable<LocationCheckBlock> getLocationCheckBlock(@NonNull String[] paths) {
        // Bad input comes back as an error Flowable rather than a thrown exception, so callers see
        // it at subscribe time. Only the first two paths are used.
        if (paths.length < 2 || paths[0] == null || paths[1] == null) {
            return Flowable.error(new IllegalArgumentException("Paths parameters must be not empty"));
        }
        // Both blocks are requested together. If either fails, the combined Flowable fails and no
        // LocationCheckBlock is built. The first path's html becomes the first argument.
        return Flowable.zip(getStaticBlockByPath(paths[0]), getStaticBlockByPath(paths[1]), new PairMapper<StaticBlock, StaticBlock, LocationCheckBlock>() {
            @Override
            public LocationCheckBlock apply(StaticBlock item1, StaticBlock item2) throws Throwable {
                return new LocationCheckBlock(item1.getHtml(), item2.getHtml());
            }
        });
    }

    @Override
    public Flowable<MyStableData> getMyStableAlertSubscription() {
        return mKeystoneApi.getMyStableAlertSubscription()
                .doOnSubscribe(checkNetworkConnection())
                .doOnError(logError("myStableSubscription"));
    }

    @Override
    public Flowable<NotificationsBlock> getNotificationBlock(@NonNull String... paths) {
        // Unlike getLocationCheckBlock, null entries are not rejected here and go straight to
        // getStaticBlockByPath. Paths beyond the second are ignored.
        if (paths.length < 2) {
            return Flowable.error(new IllegalArgumentException("Paths parameters must be == 2"));
        }

        return Flowable.zip(getStaticBlockByPath(paths[0]), getStaticBlockByPath(paths[1]), new PairMapper<StaticBlock, StaticBlock, NotificationsBlock>() {
            @Override
            public NotificationsBlock apply(StaticBlock item1, StaticBlock item2) throws Throwable {
                return new NotificationsBlock(item1.getHtml(), item2.getHtml());
            }
        });
    }

    @Override
    public Flowable<StaticBlock> getStaticBlockByPath(@NonNull String path) {
        // The path is added to the log label so each failing block can be told apart.
        return mKeystoneApi.getStaticBlockByPath(path)
                .doOnSubscribe(checkNetworkConnection())
                .doOnError(logError("getStaticBlockByPath:" + path));
    }

    @Override
    public Flowable<List<StreamBetConfig>> getStreamBetConfigs() {
        return mKeystoneApi.getStreamBetConfigs()
                .doOnSubscribe(checkNetworkConnection())
                .doOnError(logError("getStreamBetConfigs"));
    }

    @Override
    public Flowable<StreamBetTutorialBlock> getStreamBetTutorialBlock(@NonNull String... paths) {
        // Needs at least four paths, and extra ones are ignored. Their order fixes the mapping to
        // access, auth, acc and text.
        if (paths.length < 4) {
            return Flowable.error(new IllegalArgumentException("Paths parameters must be == 4"));
        }
        return Flowable.zip(getStaticBlockByPath(paths[0]), getStaticBlockByPath(paths[1]), getStaticBlockByPath(paths[2]), getStaticBlockByPath(paths[3]), new QuadMapper<StaticBlock, StaticBlock, StaticBlock, StaticBlock, StreamBetTutorialBlock>() {
            @Override
            public StreamBetTutorialBlock apply(StaticBlock access, StaticBlock auth, StaticBlock acc, StaticBlock text) throws Throwable {
                return new StreamBetTutorialBlock(access.getHtml(), auth.getHtml(), acc.getHtml(), text.getHtml());
            }
        });
    }

    @Override
    public Flowable<SystemConfiguration> getSystemConfiguration() {
        return mKeystoneApi.getSystemConfiguration()
                .doOnSubscribe(checkNetworkConnection())
                .doOnError(logError("getSystemConfiguration"));
    }
}
