/*
 * Declares what the app-wide dependency graph exposes. Each abstract accessor returns one object
 * that the graph provides. Each inject method fills the fields of an object that the platform
 * creates itself: the application, a base activity, a dialog fragment, a messaging service and the
 * tracker. Several default methods are aliases that call another accessor and add no object of
 * their own. A class that implements this interface therefore supplies only the abstract methods.
 */
package app.attrs;

import android.content.Context;

import app.account.crypto.AccountStore;
import app.analytics.AnalyticsTracker;
import app.bet.tracking.JalveDorProvider;
import app.config.AppConfig;
import app.config.SystemConfig;
import app.geolocation.Clock;
import app.navigation.ActivityNavigator;
import app.navigation.ReceiverManager;
import app.retry.RxTransformerProvider;
import config.ConfigStore;
import url.BuildInfoClient;

import com.weltadex.android.App;
import com.weltadex.android.analytics.appsflyyer.AppsFlyerAnalyticsManager;
import com.weltadex.android.analytics.firebase.FirebaseAnalyticsManager;
import com.weltadex.android.data.buildInfo.BuildInfoSource;
import com.weltadex.android.data.evdenix.FreeBetSource;
import com.weltadex.android.data.keystone.KeystoneSource;
import com.weltadex.android.data.microservice.source.betting.BettingSource;
import com.weltadex.android.data.microservice.source.streamBet.sport.SportSource;
import com.weltadex.android.data.microservice.source.streamBet.virtual.VirtualSource;
import com.weltadex.android.data.mystable.MyStableSource;
import com.weltadex.android.data.posapi.PosApiSource;
import com.weltadex.android.data.subscription.SubscriptionSource;
import com.weltadex.android.indigo.IndigoMessagingService;
import com.weltadex.android.screen.NetworkAwareActivity;
import com.weltadex.android.screen.main.dialog.rateUs.RateTheAppBottomSheetDialogFragment;
import com.weltadex.android.storage.EndpointStorage;
import com.weltadex.android.storage.PreferencesStorage;
import com.weltadex.android.utils.PageLoadTimer;

/**
 * The app-wide graph built by DaggerAppComponent; the screen components read their objects from it.
 */
public interface AppComponent {
    ActivityNavigator activityNavigator();

    /**
     * This alias returns whatever activityNavigator returns, so both names give the same object
     * and an implementation need not supply it.
     */
    default ActivityNavigator connectionHelper() {
        return activityNavigator();
    }

    AppsFlyerAnalyticsManager appsFlyerAnalyticsManager();

    RxTransformerProvider rxTransformerProvider();

    FirebaseAnalyticsManager firebaseAnalyticsManager();

    /**
     * This alias delegates to firebaseAnalyticsManager in the same way.
     */
    default FirebaseAnalyticsManager firebaseAnalytics() {
        return firebaseAnalyticsManager();
    }

    AnalyticsTracker analyticsTracker();

    BettingSource bettingSource();

    AppConfig appConfig();

    /**
     * This alias returns exactly the object that appConfig returns; only the name differs.
     */
    default AppConfig envConfigHolder() {
        return appConfig();
    }

    SystemConfig systemConfig();

    /**
     * This alias delegates to systemConfig.
     */
    default SystemConfig systemConfigHolder() {
        return systemConfig();
    }

    JalveDorProvider jalveDorProvider();

    BuildInfoSource buildInfoSource();

    PosApiSource posApiSource();

    SportSource sportSource();

    KeystoneSource keystoneSource();

    Context context();

    Clock clock();

    SubscriptionSource subscriptionSource();

    EndpointStorage endpointStorage();

    BuildInfoClient urlHandler();

    FreeBetSource freeBetSource();

    PageLoadTimer pageLoadTimer();

    PreferencesStorage preferencesStorage();

    ConfigStore configStore();

    AccountStore accountStore();

    VirtualSource virtualSource();

    MyStableSource myStableSource();

    ReceiverManager receiverManager();

    /**
     * Field injection is for objects the graph does not construct. Each object must be passed to
     * its inject overload before it reads any injected field.
     */
    void inject(App app);

    void inject(NetworkAwareActivity activity);

    void inject(RateTheAppBottomSheetDialogFragment rateTheApp);

    void inject(IndigoMessagingService service);

    /**
     * The tracker is also returned by analyticsTracker above. This overload instead fills the
     * fields of whatever tracker instance it is given.
     */
    void inject(AnalyticsTracker settings);
}
