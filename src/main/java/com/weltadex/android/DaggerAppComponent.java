/*
 * Builds the app's object graph. The Builder requires an AppModule, creates default instances of
 * the other nine modules, and passes all ten to AppComponentImpl. That class wires factory
 * providers in two passes and wraps every one except keystoneApiProvider in DoubleCheck, so each
 * object is created on its first get() and then shared by every accessor and injector of the same
 * component. Most accessors return those cached objects. A few data-source accessors instead call
 * a DataModule factory on each request, using the cached OkHttpClient and AppConfig. The inject
 * methods push cached objects or Lazy handles into the App, activities, the messaging service,
 * AnalyticsTracker and the rate-the-app dialog.
 */
package com.weltadex.android;

import app.account.crypto.AccountModule;
import app.account.crypto.AccountStore;
import app.account.crypto.AccountStoreFactory;

import app.bet.tracking.JalveDorProvider;

import url.BuildInfoClient;

import cache.CacheModule;
import cache.FreeBetsCacheFactory;

import app.config.AppConfig;
import app.config.AppConfigFactory;
import app.config.SystemConfig;
import app.config.SystemConfigFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import config.ConfigStore;

import di.AppApplicationFactory;
import di.AppClockFactory;
import app.attrs.AppComponent;
import di.AppContextFactory;
import di.AppEndpointStorageFactory;
import app.attrs.AppModule;
import di.AppPreferencesStorageFactory;

import app.analytics.AnalyticsTracker;
import messaging.AnalyticsTrackerInjector;
import app.analytics.AuthModule;
import messaging.IndigoMessagingServiceInjector;
import app.analytics.NotificationListenerModule;
import app.analytics.PushMessageHandler;
import app.analytics.SettingsModule;

import app.navigation.ActivityNavigator;
import navigation.ActivityNavigatorFactory;
import app.navigation.ReceiverManager;
import navigation.ReceiverManagerFactory;
import navigation.UtilsModule;

import app.notification.NotificationBuilder;
import app.notification.RatingModule;
import app.notification.RatingModuleProvider;

import app.di.providers2.AnalyticsProvidersModule;
import app.di.providers2.AnalyticsTrackerFactory;
import app.di.providers2.AppsFlyerManagerFactory;
import app.di.providers2.CampaignStorageFactory;
import app.di.providers2.FirebaseAnalyticsManagerFactory;
import app.di.providers2.NavigatorFactory;
import app.di.providers2.PreferencesStorageFactory;
import app.di.providers2.SessionStoreFactory;
import app.di.providers2.UtilsFactory;

import rating.RateTheAppDialogInjector;
import rating.RateTheAppViewModelFactory;
import rating.RateTheAppViewModelInjector;

import app.geolocation.Clock;

import app.tracking.AppLifecycleTracker;
import app.tracking.KibanaDeviceReporter;

import app.retry.LocaleModule;
import app.retry.RxTransformerProvider;
import transformers.RxTransformerProviderFactory;

import com.weltadex.android.analytics.appsflyyer.AppsFlyerAnalyticsManager;
import com.weltadex.android.analytics.firebase.FirebaseAnalyticsManager;
import com.weltadex.android.data.DataModule;
import com.weltadex.android.data.DataModule_ProvideBettingSourceFactory;
import com.weltadex.android.data.DataModule_ProvideBuildInfoApiFactory;
import com.weltadex.android.data.DataModule_ProvideBuildInfoSourceFactory;
import com.weltadex.android.data.DataModule_ProvideFreeBetSourceFactory;
import com.weltadex.android.data.DataModule_ProvideEvdeNixApiFactory;
import com.weltadex.android.data.DataModule_ProvideKeystoneApiFactory;
import com.weltadex.android.data.DataModule_ProvideKeystoneSourceFactory;
import com.weltadex.android.data.DataModule_ProvideMyStableApiFactory;
import com.weltadex.android.data.DataModule_ProvideMyStableSourceFactory;
import com.weltadex.android.data.DataModule_ProvideOkHttpClientFactory;
import com.weltadex.android.data.DataModule_ProvidePosApiFactory;
import com.weltadex.android.data.DataModule_ProvidePosApiSourceFactory;
import com.weltadex.android.data.DataModule_ProvideRateTheAppApiFactory;
import com.weltadex.android.data.DataModule_ProvideRateTheAppSourceFactory;
import com.weltadex.android.data.DataModule_ProvideSportSourceFactory;
import com.weltadex.android.data.DataModule_ProvideSubscriptionApiFactory;
import com.weltadex.android.data.DataModule_ProvideSubscriptionSourceFactory;
import com.weltadex.android.data.DataModule_ProvideVirtualSourceFactory;
import com.weltadex.android.data.buildInfo.BuildInfoApi;
import com.weltadex.android.data.buildInfo.BuildInfoSource;
import com.weltadex.android.data.evdenix.FreeBetSource;
import com.weltadex.android.data.evdenix.EvdeNixApi;
import com.weltadex.android.data.keystone.KeystoneSource;
import com.weltadex.android.data.microservice.source.betting.BettingSource;
import com.weltadex.android.data.microservice.source.streamBet.sport.SportSource;
import com.weltadex.android.data.microservice.source.streamBet.virtual.VirtualSource;
import com.weltadex.android.data.mystable.MyStableSource;
import com.weltadex.android.data.posapi.PosApiSource;
import com.weltadex.android.data.subscription.SubscriptionSource;
import com.weltadex.android.indigo.IndigoMessagingService;
import com.weltadex.android.screen.BaseActivityInjector;
import com.weltadex.android.screen.NetworkAwareActivity;
import com.weltadex.android.screen.main.dialog.rateUs.RateTheAppBottomSheetDialogFragment;
import com.weltadex.android.screen.main.dialog.rateUs.RateTheAppViewModel;
import com.weltadex.android.storage.EndpointStorage;
import com.weltadex.android.storage.PreferencesStorage;
import com.weltadex.android.utils.PageLoadTimer;

import okhttp3.OkHttpClient;

import android.app.Application;
import android.content.Context;

/**
 * Holds only the static builder() entry point; the graph itself lives in the nested
 * AppComponentImpl, which build() returns typed as AppComponent.
 */
public abstract class DaggerAppComponent {
    public DaggerAppComponent() {
    }

    /**
     * Each call returns a new Builder, and each build() on it yields a separate AppComponentImpl
     * with its own set of DoubleCheck caches.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects modules before build(). appModule() is its only setter, so the other nine fields
     * stay null until build() fills them with no-argument instances.
     */
    public static final class Builder {
        /**
         * Required: build() throws if this is still null, because context, preferences, endpoint
         * storage, clock and Application all come from it.
         */
        private AppModule appComponentModule;
        private AnalyticsProvidersModule analyticsModule;
        /**
         * Holds the app.config.AppModule; it reaches the constructor's appConfigModule parameter,
         * which feeds the AppConfig and SystemConfig providers.
         */
        private app.config.AppModule utilsModule;
        /**
         * Holds the UtilsModule; it reaches the constructor's utilsModule parameter, which feeds
         * the ActivityNavigator and ReceiverManager providers.
         */
        private UtilsModule remoteConfigModule;
        private DataModule dataModule;
        /**
         * Holds the AccountModule behind the AccountStore provider, bettingTrackerProvider.
         */
        private AccountModule bettingModule;
        private CacheModule cacheModule;
        private LocaleModule localeModule;
        private AuthModule authModule;
        private RatingModule ratingModule;

        private Builder() {
        }

        /**
         * Preconditions.checkNotNull throws NullPointerException on null, so a null module fails
         * at this call rather than at build(). Returns this so calls can be chained.
         */
        public Builder appModule(AppModule module) {
           appComponentModule = Preconditions.checkNotNull(module);
           return this;
        }

        /**
         * Throws IllegalStateException through checkBuilderRequirement if appModule() was never
         * called. No Builder method sets the nine other modules, so each one gets a fresh default
         * instance here. Calling build() twice yields two independent graphs that do not share
         * cached instances.
         */
        public AppComponent build() {
            Preconditions.checkBuilderRequirement(appComponentModule, AppModule.class);
            if(analyticsModule == null) {
                analyticsModule = new AnalyticsProvidersModule();
            }

            if(utilsModule == null) {
                utilsModule = new app.config.AppModule();
            }

            if(remoteConfigModule == null) {
                remoteConfigModule = new UtilsModule();
            }

            if(dataModule == null) {
                dataModule = new DataModule();
            }

            if(bettingModule == null) {
                bettingModule = new AccountModule();
            }

            if(cacheModule == null) {
                cacheModule = new CacheModule();
            }

            if(localeModule == null) {
                localeModule = new LocaleModule();
            }

            if(authModule == null) {
                authModule = new AuthModule();
            }

            if(ratingModule == null) {
                ratingModule = new RatingModule();
            }

            // The argument order must match the constructor's parameter order. The Builder's
            // remoteConfigModule lands in the utilsModule parameter and its utilsModule lands in
            // appConfigModule, matched by type.
            return new AppComponentImpl(appComponentModule, analyticsModule, utilsModule, remoteConfigModule, dataModule, bettingModule, cacheModule, localeModule, authModule, ratingModule);

        }
    }

    /**
     * Keeps one raw Provider per binding and casts in each accessor. A factory that yields some
     * other type therefore fails with ClassCastException on the first get() through that accessor,
     * not at compile time.
     */
    private final static class AppComponentImpl implements AppComponent {
        /**
         * A field's type is set by the factory assigned to it in the init methods. For example,
         * evdeNixCacheProvider comes from NavigatorFactory and is read back as a JalveDorProvider.
         */
        Provider contextProvider;
        Provider campaignStorageProvider;
        Provider appsFlyerManagerProvider;
        Provider firebaseAnalyticsManagerProvider;
        Provider evdeNixCacheProvider;
        Provider bettingTrackerProvider;
        Provider apiConfigProvider;
        Provider apiHeadersProvider;
        Provider preferencesStorageProvider;
        Provider storageProvider;
        Provider okHttpClientProvider;
        Provider subscriptionApiProvider;
        Provider subscriptionSourceProvider;
        Provider utilityProvider;
        Provider buildInfoProvider;
        Provider posApiProvider;
        Provider posApiSourceProvider;
        Provider keystoneApiProvider;
        Provider keystoneSourceProvider;
        Provider localeProvider;
        Provider remoteConfigProvider;
        Provider clockProvider;
        Provider coreDataProvider;
        Provider utilsProvider;
        Provider settingsProvider;
        Provider notificationListenerProvider;
        Provider ratingProvider;
        Provider userPreferencesProvider;
        Provider myStableApiProvider;
        Provider myStableSourceProvider;
        Provider bettingSourceProvider;
        Provider applicationProvider;
        Provider rateTheAppApiProvider;
        Provider rateTheAppSourceProvider;
        /**
         * Kept because the accessors virtualSource, bettingSource, sportSource, buildInfoSource
         * and freeBetSource call DataModule factories at request time, long after construction.
         */
        private final DataModule dataModule;
        private final AppComponentImpl self = this;

        /**
         * initPrimaryProviders must run first. initSecondaryProviders reads contextProvider,
         * preferencesStorageProvider, okHttpClientProvider, apiConfigProvider and
         * apiHeadersProvider, and these would still be null when handed to its factories.
         */
        AppComponentImpl(AppModule appModule, AnalyticsProvidersModule analyticsProvidersModule, app.config.AppModule appConfigModule, UtilsModule utilsModule, DataModule dataModule, AccountModule accountModule, CacheModule cacheModule, LocaleModule localeModule, AuthModule authModule, RatingModule ratingModule) {
            this.dataModule = dataModule;

            initPrimaryProviders(appModule, analyticsProvidersModule, appConfigModule, utilsModule, dataModule, accountModule, cacheModule, localeModule, authModule, ratingModule);
            initSecondaryProviders(appModule, analyticsProvidersModule, appConfigModule, utilsModule, dataModule, accountModule, cacheModule, localeModule, authModule, ratingModule);
        }

        /**
         * Assigns providers in dependency order. Each field is set before any later line passes it
         * to a factory: contextProvider first, okHttpClientProvider before the APIs that take it,
         * and storageProvider and apiHeadersProvider before buildInfoProvider.
         */
        @SuppressWarnings("unchecked")
        private void initPrimaryProviders(AppModule appModule, AnalyticsProvidersModule analyticsProvidersModule, app.config.AppModule appConfigModule, UtilsModule utilsModule, DataModule dataModule, AccountModule accountModule, CacheModule cacheModule, LocaleModule localeModule, AuthModule authModule, RatingModule ratingModule) {
            // Context comes first because campaign storage, Firebase analytics, the account store,
            // OkHttp and several APIs take contextProvider.
            this.contextProvider = DoubleCheck.provider(AppContextFactory.create(appModule));
            this.campaignStorageProvider = DoubleCheck.provider(CampaignStorageFactory.create(this.contextProvider));
            this.appsFlyerManagerProvider = DoubleCheck.provider(AppsFlyerManagerFactory.create(this.campaignStorageProvider));
            this.firebaseAnalyticsManagerProvider = DoubleCheck.provider(FirebaseAnalyticsManagerFactory.create(this.contextProvider));
            this.evdeNixCacheProvider = DoubleCheck.provider(NavigatorFactory.create(analyticsProvidersModule, this.contextProvider));
            this.bettingTrackerProvider = DoubleCheck.provider(AccountStoreFactory.create(accountModule, this.contextProvider));
            this.apiConfigProvider = DoubleCheck.provider(AppConfigFactory.create(appConfigModule));
            this.apiHeadersProvider = DoubleCheck.provider(SystemConfigFactory.create(appConfigModule));
            this.preferencesStorageProvider = DoubleCheck.provider(AppPreferencesStorageFactory.create(appModule));
            this.storageProvider = DoubleCheck.provider(AppEndpointStorageFactory.create(appModule));
            // A single cached OkHttpClient. Every API built here and every unscoped data-source
            // accessor receives this same client instance.
            this.okHttpClientProvider = DoubleCheck.provider(DataModule_ProvideOkHttpClientFactory.create(dataModule, this.contextProvider));
            this.subscriptionApiProvider = DoubleCheck.provider(DataModule_ProvideSubscriptionApiFactory.create(dataModule, this.okHttpClientProvider, this.apiConfigProvider));
            this.subscriptionSourceProvider = DoubleCheck.provider(DataModule_ProvideSubscriptionSourceFactory.create(dataModule, this.subscriptionApiProvider));
            this.utilityProvider = DoubleCheck.provider(ActivityNavigatorFactory.create(utilsModule, this.contextProvider));
            // Read elsewhere as a BuildInfoClient, by urlHandler() and createBuildInfoApi(). It
            // needs storageProvider and apiHeadersProvider, both assigned just above.
            this.buildInfoProvider = DoubleCheck.provider(FreeBetsCacheFactory.create(cacheModule, this.storageProvider, this.apiHeadersProvider));
            this.posApiProvider = DoubleCheck.provider(DataModule_ProvidePosApiFactory.create(dataModule, this.contextProvider, this.apiHeadersProvider));
            this.posApiSourceProvider = DoubleCheck.provider(DataModule_ProvidePosApiSourceFactory.create(dataModule, this.posApiProvider, this.utilityProvider));
            // Not wrapped in DoubleCheck, so each get() on it makes a new keystone API. Its only
            // reader is keystoneSourceProvider, which is cached, so after the first
            // keystoneSource() call no further API is requested.
            this.keystoneApiProvider = DataModule_ProvideKeystoneApiFactory.create(dataModule, this.apiConfigProvider, this.okHttpClientProvider);
            this.keystoneSourceProvider = DoubleCheck.provider(DataModule_ProvideKeystoneSourceFactory.create(dataModule, this.keystoneApiProvider, this.utilityProvider));
            // Read back as the RxTransformerProvider returned by rxTransformerProvider().
            this.localeProvider = DoubleCheck.provider(RxTransformerProviderFactory.create(localeModule));
            this.remoteConfigProvider = DoubleCheck.provider(ReceiverManagerFactory.create(utilsModule));
            this.clockProvider = DoubleCheck.provider(AppClockFactory.create(appModule));
            this.coreDataProvider = DoubleCheck.provider(AnalyticsTrackerFactory.create(this.contextProvider));
            // Takes no inputs; its object is read as a PageLoadTimer by pageLoadTimer() and
            // injectApp.
            this.utilsProvider = DoubleCheck.provider(UtilsFactory.create());
            // The SettingsModule result is passed straight to DoubleCheck.provider, so it must
            // already be a Provider. It yields the AnalyticsTracker returned by
            // analyticsTracker().
            this.settingsProvider = DoubleCheck.provider(SettingsModule.provideSettings(authModule));
        }

        /**
         * Assigns the providers that depend on fields set in initPrimaryProviders. This is why the
         * constructor must call the two methods in that order.
         */
        @SuppressWarnings("unchecked")
        private void initSecondaryProviders(AppModule appModule, AnalyticsProvidersModule analyticsProvidersModule, app.config.AppModule appConfigModule, UtilsModule utilsModule, DataModule dataModule, AccountModule accountModule, CacheModule cacheModule, LocaleModule localeModule, AuthModule authModule, RatingModule ratingModule) {
            // Like settingsProvider, the module method is called directly with authModule, and its
            // Provider result is cached. Its object goes to IndigoMessagingService as the
            // PushMessageHandler.
            this.notificationListenerProvider = DoubleCheck.provider(NotificationListenerModule.provideNotificationListener(authModule));
            // Yields the NotificationBuilder that injectMessagingService hands to
            // IndigoMessagingService.
            this.ratingProvider = DoubleCheck.provider(RatingModuleProvider.provideNotificationBuilder(ratingModule));
            // Depends on preferencesStorageProvider, so it shares the one cached
            // PreferencesStorage; injectApp reads it as a KibanaDeviceReporter.
            this.userPreferencesProvider = DoubleCheck.provider(SessionStoreFactory.create(this.contextProvider, this.preferencesStorageProvider));
            this.myStableApiProvider = DoubleCheck.provider(DataModule_ProvideMyStableApiFactory.create(dataModule, this.okHttpClientProvider, this.apiConfigProvider));
            this.myStableSourceProvider = DoubleCheck.provider(DataModule_ProvideMyStableSourceFactory.create(dataModule, this.myStableApiProvider));
            // Built from the cached preferences storage and read in injectApp as the
            // AppLifecycleTracker passed to setLifecycleObserver.
            this.bettingSourceProvider = DoubleCheck.provider(PreferencesStorageFactory.create(this.preferencesStorageProvider));
            // Read only by createRateTheAppViewModel, which needs the Application for the view
            // model factory.
            this.applicationProvider = DoubleCheck.provider(AppApplicationFactory.create(appModule));
            this.rateTheAppApiProvider = DoubleCheck.provider(DataModule_ProvideRateTheAppApiFactory.create(dataModule, this.contextProvider, this.apiHeadersProvider));
            // Reached only through a Lazy in createRateTheAppViewModel, so the rate-the-app API
            // and source are built when a view model first uses them.
            this.rateTheAppSourceProvider = DoubleCheck.provider(DataModule_ProvideRateTheAppSourceFactory.create(dataModule, this.rateTheAppApiProvider));
        }

        @SuppressWarnings("unchecked")
        private App injectApp(App instance) {
            AppInjector.setStorageManager(instance, (EndpointStorage) this.storageProvider.get());
                AppInjector.setAnalyticsManager(instance, (AppsFlyerAnalyticsManager) this.appsFlyerManagerProvider.get());
                AppInjector.setAppConfig(instance, (PageLoadTimer) this.utilsProvider.get());
                AppInjector.setDiComponent(instance, (AnalyticsTracker) this.settingsProvider.get());
                AppInjector.setPreferencesStorage(instance, (PreferencesStorage) this.preferencesStorageProvider.get());
                AppInjector.setSessionManager(instance, (KibanaDeviceReporter) this.userPreferencesProvider.get());
                AppInjector.setLifecycleObserver(instance, (AppLifecycleTracker) this.bettingSourceProvider.get());
                return instance;
        }

        @SuppressWarnings("unchecked")
        private NetworkAwareActivity injectScreen(NetworkAwareActivity instance) {
            BaseActivityInjector.injectConnectionHelper(instance, (ActivityNavigator) this.utilityProvider.get());
            BaseActivityInjector.injectFirebaseAnalytics(instance, (FirebaseAnalyticsManager) this.firebaseAnalyticsManagerProvider.get());
            return instance;
        }

        @SuppressWarnings("unchecked")
        private AnalyticsTracker injectAppSettings(AnalyticsTracker instance) {
            // The Lazy wrapper postpones creation until the first Lazy.get(). Since the underlying
            // provider is cached, that call returns the same instance as preferencesStorage().
            AnalyticsTrackerInjector.injectPreferences(instance, DoubleCheck.lazy(this.preferencesStorageProvider));
            return instance;
        }

        @SuppressWarnings("unchecked")
        private IndigoMessagingService injectMessagingService(IndigoMessagingService instance) {
            IndigoMessagingServiceInjector.injectPushMessageHandler(instance, (PushMessageHandler) this.notificationListenerProvider.get());
            IndigoMessagingServiceInjector.injectNotificationBuilder(instance, (NotificationBuilder) this.ratingProvider.get());
            IndigoMessagingServiceInjector.injectPreferencesStorage(instance, DoubleCheck.lazy(this.preferencesStorageProvider));
            return instance;
        }

        @SuppressWarnings("unchecked")
        private RateTheAppBottomSheetDialogFragment injectRateTheAppDialog(RateTheAppBottomSheetDialogFragment instance) {
            RateTheAppDialogInjector.injectPreferences(instance, DoubleCheck.lazy(this.preferencesStorageProvider));
            RateTheAppDialogInjector.injectApiHeaders(instance, DoubleCheck.lazy(this.apiHeadersProvider));
            // Each injection of a dialog creates a new view model; the call itself keeps no
            // reference to it.
            RateTheAppDialogInjector.injectViewModel(instance, this.createRateTheAppViewModel());
            return instance;
        }

        @SuppressWarnings("unchecked")
        private RateTheAppViewModel injectRateTheAppViewModel(RateTheAppViewModel instance) {
            RateTheAppViewModelInjector.injectPreferences(instance, DoubleCheck.lazy(this.preferencesStorageProvider));
            RateTheAppViewModelInjector.injectApiHeaders(instance, DoubleCheck.lazy(this.apiHeadersProvider));
            return instance;
        }

        @Override
        public ReceiverManager receiverManager() {
            return (ReceiverManager) this.remoteConfigProvider.get();
        }

        @Override
        public VirtualSource virtualSource() {
            // Unscoped: each call asks DataModule for a new VirtualSource. The OkHttpClient and
            // AppConfig passed in are the cached ones, so two calls return distinct sources that
            // share one client.
            return DataModule_ProvideVirtualSourceFactory.provideVirtualSource(this.dataModule, (OkHttpClient) this.okHttpClientProvider.get(), (AppConfig) this.apiConfigProvider.get());
        }

        @Override
        public MyStableSource myStableSource() {
            return (MyStableSource) this.myStableSourceProvider.get();
        }

        /**
         * Not cached and called only from buildInfoSource(). Each call makes a BuildInfoApi from
         * the shared client and the cached BuildInfoClient.
         */
        BuildInfoApi createBuildInfoApi() {
            return DataModule_ProvideBuildInfoApiFactory.provideBuildInfoApi(this.dataModule, (OkHttpClient) this.okHttpClientProvider.get(), (BuildInfoClient) this.buildInfoProvider.get());
        }

        /**
         * Not cached. A new EvdeNixApi is built on every call, and its only use here is
         * getFreeBetSource().
         */
        EvdeNixApi createEvdeNixApi() {
            return DataModule_ProvideEvdeNixApiFactory.provideEvdeNixApi(this.dataModule, (OkHttpClient) this.okHttpClientProvider.get(), (AppConfig) this.apiConfigProvider.get());
        }

        @SuppressWarnings("unchecked")
        RateTheAppViewModel createRateTheAppViewModel() {
            return injectRateTheAppViewModel(RateTheAppViewModelFactory.create((Application) this.applicationProvider.get(), DoubleCheck.lazy(this.rateTheAppSourceProvider), DoubleCheck.lazy(this.bettingTrackerProvider)));
        }

        @Override
        public ActivityNavigator activityNavigator() {
            // The same cached instance that injectScreen gives each activity and that
            // buildInfoSource and posApiSource are built with.
            return (ActivityNavigator) this.utilityProvider.get();
        }

        @Override
        public AppsFlyerAnalyticsManager appsFlyerAnalyticsManager() {
            // The same instance App received through setAnalyticsManager; it was built from the
            // cached campaign storage.
            return (AppsFlyerAnalyticsManager) this.appsFlyerManagerProvider.get();
        }

        @Override
        public RxTransformerProvider rxTransformerProvider() {
            return (RxTransformerProvider) this.localeProvider.get();
        }

        @Override
        public FirebaseAnalyticsManager firebaseAnalyticsManager() {
            return (FirebaseAnalyticsManager) this.firebaseAnalyticsManagerProvider.get();
        }

        @Override
        public void inject(RateTheAppBottomSheetDialogFragment rateTheApp) {
            // The return value of injectRateTheAppDialog is dropped because the members are set on
            // the instance passed in.
            injectRateTheAppDialog(rateTheApp);
        }

        @Override
        public AnalyticsTracker analyticsTracker() {
            // The same cached object App receives through setDiComponent. inject(AnalyticsTracker)
            // can fill its preferences.
            return (AnalyticsTracker) this.settingsProvider.get();
        }

        @Override
        public BettingSource bettingSource() {
            // Unscoped like virtualSource: a new BettingSource on each call over the shared
            // OkHttpClient and AppConfig.
            return DataModule_ProvideBettingSourceFactory.provideBettingSource(this.dataModule, (OkHttpClient) this.okHttpClientProvider.get(), (AppConfig) this.apiConfigProvider.get());
        }

        @Override
        public void inject(App app) {
            // Sets App's seven members from cached providers; the first call to each provider
            // builds its object and any dependencies it needs.
            injectApp(app);
        }

        @Override
        public AppConfig appConfig() {
            // Returns the cached AppConfig that the subscription, keystone, MyStable and other API
            // builders also received.
            return (AppConfig) this.apiConfigProvider.get();
        }

        @Override
        public SystemConfig systemConfig() {
            // Returns the cached SystemConfig; the rate-the-app dialog and view model get Lazy
            // handles to this same instance.
            return (SystemConfig) this.apiHeadersProvider.get();
        }

        @Override
        public JalveDorProvider jalveDorProvider() {
            // Reads evdeNixCacheProvider, which NavigatorFactory built from the analytics module
            // and context, and casts it to JalveDorProvider.
            return (JalveDorProvider) this.evdeNixCacheProvider.get();
        }

        @Override
        public BuildInfoSource buildInfoSource() {
            // Each call builds a new BuildInfoSource and, through createBuildInfoApi, a new
            // BuildInfoApi. Only the ActivityNavigator, client and BuildInfoClient passed in are
            // shared.
            return DataModule_ProvideBuildInfoSourceFactory.provideBuildInfoSource(this.dataModule, createBuildInfoApi(), (ActivityNavigator) this.utilityProvider.get());
        }

        @Override
        public void inject(AnalyticsTracker settings) {
            injectAppSettings(settings);
        }

        @Override
        public PosApiSource posApiSource() {
            // Cached, so the PosApi and its source are built once per component, on the first
            // call.
            return (PosApiSource) this.posApiSourceProvider.get();
        }

        @Override
        public SportSource sportSource() {
            return DataModule_ProvideSportSourceFactory.provideSportSource(this.dataModule, (OkHttpClient) this.okHttpClientProvider.get(), (AppConfig) this.apiConfigProvider.get());
        }

        @Override
        public KeystoneSource keystoneSource() {
            // On the first call this builds the source, which gets a new keystone API from the
            // unscoped provider. Later calls return the cached source and request no further API.
            return (KeystoneSource) this.keystoneSourceProvider.get();
        }

        @Override
        public Context context() {
            // The Application context from AppModule; every provider that takes contextProvider
            // shares this single instance.
            return (Context) this.contextProvider.get();
        }

        @Override
        public Clock clock() {
            // The clock comes straight from AppModule and depends on no other binding.
            return (Clock) this.clockProvider.get();
        }

        @Override
        public void inject(IndigoMessagingService service) {
            injectMessagingService(service);
        }

        @Override
        public SubscriptionSource subscriptionSource() {
            // Cached; the first call builds the subscription API from the shared OkHttpClient and
            // AppConfig.
            return (SubscriptionSource) this.subscriptionSourceProvider.get();
        }

        @Override
        public EndpointStorage endpointStorage() {
            // The same EndpointStorage that App receives through setStorageManager, and that
            // buildInfoProvider was built from.
            return (EndpointStorage) this.storageProvider.get();
        }

        @Override
        public BuildInfoClient urlHandler() {
            // Shared with createBuildInfoApi, so every BuildInfoApi made by buildInfoSource() uses
            // this one BuildInfoClient.
            return (BuildInfoClient) this.buildInfoProvider.get();
        }

        @Override
        public FreeBetSource freeBetSource() {
            // Each call builds both a new FreeBetSource and a new EvdeNixApi underneath it.
            return DataModule_ProvideFreeBetSourceFactory.provideFreeBetSource(this.dataModule, createEvdeNixApi());
        }

        @Override
        public PageLoadTimer pageLoadTimer() {
            // The same object App received through setAppConfig, since both read utilsProvider.
            return (PageLoadTimer) this.utilsProvider.get();
        }

        @Override
        public void inject(NetworkAwareActivity activity) {
            injectScreen(activity);
        }

        /**
         * Every DoubleCheck.lazy(preferencesStorageProvider) handed out by the inject methods
         * resolves to this one instance.
         */
        @Override
        public PreferencesStorage preferencesStorage() {
            return (PreferencesStorage) this.preferencesStorageProvider.get();
        }

        @Override
        public ConfigStore configStore() {
            // Reads coreDataProvider, built by AnalyticsTrackerFactory from the context, and casts
            // it to ConfigStore.
            return (ConfigStore) this.coreDataProvider.get();
        }

        @Override
        public AccountStore accountStore() {
            // The same cached AccountStore that each rate-the-app view model reaches through its
            // Lazy handle.
            return (AccountStore) this.bettingTrackerProvider.get();
        }
    }
}
