/*
 * Builds the dependency graph for the main screen from three required inputs and uses it to fill a
 * BaseMainActivity's fields. MainComponent.builder() collects the AppComponent, the
 * BiometricFacadeFactory data module and the MainViewHolder view module. build() returns a
 * MainComponentImpl, whose constructor wires one Provider per dependency; most are thin adapters
 * that ask the AppComponent again on every get(). inject then hands each field either an eagerly
 * fetched value or a DoubleCheck.lazy wrapper, so most objects, including the MainPresenter, are
 * created only when the activity first asks for them. All three builder inputs must be set before
 * build().
 */
package com.weltadex.android.screen.main;

import com.weltadex.android.analytics.appsflyyer.AppsFlyerAnalyticsManager;
import com.weltadex.android.analytics.firebase.FirebaseAnalyticsManager;
import com.weltadex.android.data.buildInfo.BuildInfoSource;
import com.weltadex.android.data.keystone.KeystoneSource;
import com.weltadex.android.data.mystable.MyStableSource;
import com.weltadex.android.data.posapi.PosApiSource;
import com.weltadex.android.data.subscription.SubscriptionSource;
import com.weltadex.android.storage.EndpointStorage;
import com.weltadex.android.storage.PreferencesStorage;
import com.weltadex.android.screen.BaseActivityInjector;
import com.weltadex.android.utils.PageLoadTimer;

import app.account.crypto.AccountStore;
import app.analytics.AnalyticsTracker;
import app.biometric.BiometricFacadeFactory;
import app.biometric.DataModuleHelper;
import app.config.AppConfig;
import app.config.SystemConfig;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.attrs.AppComponent;
import app.geolocation.Clock;
import app.navigation.ReceiverManager;
import config.ConfigStore;
import app.retry.RxTransformerProvider;
import url.BuildInfoClient;

public abstract class MainComponent {

    /**
     * Each call returns a new, empty Builder; nothing is shared between builders.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the three inputs. The setters may be called in any order and each returns this for
     * chaining. Passing null to a setter throws NullPointerException at once.
     */
    public static final class Builder {
        private AppComponent appComponent;
        private BiometricFacadeFactory dataModule;
        private MainViewHolder viewModule;

        private Builder() {
        }

        public MainComponent.Builder setDataModule(BiometricFacadeFactory dataModule) {
            this.dataModule = Preconditions.checkNotNull(dataModule);
            return this;
        }

        public MainComponent.Builder setViewModule(MainViewHolder viewModule) {
            this.viewModule = Preconditions.checkNotNull(viewModule);
            return this;
        }

        public MainComponent.Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Checks that all three inputs were set, in the order view module, data module, app
         * component. The first missing one throws IllegalStateException naming its class. The
         * result is typed as MainInjector, so inject is the only operation callers get.
         */
        public MainInjector build() {
            Preconditions.checkBuilderRequirement(viewModule, MainViewHolder.class);
            Preconditions.checkBuilderRequirement(dataModule, BiometricFacadeFactory.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new MainComponentImpl(viewModule, dataModule, appComponent);
        }
    }

    /**
     * Holds the wired providers for one component instance. Every activity injected through the
     * same instance shares them, including the memoized view and biometric facade providers.
     */
    private static final class MainComponentImpl implements MainInjector {
        private final AppComponent appComponent;
        private final MainComponentImpl mainComponent = this;
        /**
         * These provider fields are assigned only by initialize, once, during construction.
         */
        Provider<AppConfig> envConfigHolderProvider;
        Provider<SystemConfig> systemConfigHolderProvider;
        Provider<AnalyticsTracker> indigoAnalyticsManagerProvider;
        Provider<ReceiverManager> receiverManagerProvider;
        Provider<FirebaseAnalyticsManager> firebaseAnalyticsManagerProvider;
        Provider<AppsFlyerAnalyticsManager> appsFlyerAnalyticsManagerProvider;
        Provider<PreferencesStorage> preferencesStorageProvider;
        Provider<EndpointStorage> endpointStorageProvider;
        Provider<PageLoadTimer> measurementManagerProvider;
        Provider<AccountStore> accountControllerProvider;
        Provider biometricAuthenticationFacadeProvider;
        Provider<MainPresenter> mainPresenterProvider;
        Provider<BuildInfoSource> buildInfoSourceProvider;
        Provider<PosApiSource> posApiSourceProvider;
        Provider<BuildInfoClient> urlHandlerProvider;
        Provider<SubscriptionSource> subscriptionSourceProvider;
        Provider<RxTransformerProvider> rxTransformerProvider;
        Provider<KeystoneSource> keystoneSourceProvider;
        Provider<ConfigStore> preferencesProvider;
        Provider<MyStableSource> myStableSourceProvider;
        Provider<Clock> locationServiceProvider;
        Provider<MainView> mainViewProvider;

        /**
         * Keeps the AppComponent for injectMainActivity, which queries it directly for the values
         * it fetches eagerly; initialize itself only uses the parameter.
         */
        MainComponentImpl(MainViewHolder viewModule, BiometricFacadeFactory dataModule, AppComponent appComponentParam) {
            this.appComponent = appComponentParam;
            initialize(viewModule, dataModule, appComponentParam);
        }

        /**
         * Wires each provider once. Order matters only where one provider is passed into another.
         * MainPresenterFactory.create captures the provider references as they are at that moment,
         * so every provider it receives, including mainViewProvider and myStableSourceProvider,
         * must already be assigned. Otherwise the factory would hold null and fail with
         * NullPointerException on its first get().
         */
        private void initialize(MainViewHolder viewModule, BiometricFacadeFactory dataModule, AppComponent appComponentParam) {
            // The AppComponent adapters do no caching: each get() asks the AppComponent again, so
            // whether the same object comes back each time is up to the AppComponent.
            this.appsFlyerAnalyticsManagerProvider = new AppsFlyerAnalyticsManagerProvider(appComponentParam);
            this.firebaseAnalyticsManagerProvider = new FirebaseAnalyticsManagerProvider(appComponentParam);
            this.accountControllerProvider = new AccountControllerProvider(appComponentParam);
            // DoubleCheck.provider memoizes the factory built from the data module. That factory
            // is invoked at most once per component, however many activities are injected.
            this.biometricAuthenticationFacadeProvider = DoubleCheck.provider(DataModuleHelper.create(dataModule));
            this.preferencesStorageProvider = new PreferencesStorageProvider(appComponentParam);
            this.endpointStorageProvider = new EndpointStorageProvider(appComponentParam);
            this.envConfigHolderProvider = new EnvConfigHolderProvider(appComponentParam);
            this.systemConfigHolderProvider = new SystemConfigHolderProvider(appComponentParam);
            this.receiverManagerProvider = new ReceiverManagerProvider(appComponentParam);
            this.measurementManagerProvider = new MeasurementManagerProvider(appComponentParam);
            this.buildInfoSourceProvider = new BuildInfoSourceProvider(appComponentParam);
            this.posApiSourceProvider = new PosApiSourceProvider(appComponentParam);
            this.urlHandlerProvider = new UrlHandlerProvider(appComponentParam);
            this.subscriptionSourceProvider = new SubscriptionSourceProvider(appComponentParam);
            this.rxTransformerProvider = new RxTransformerProviderProvider(appComponentParam);
            this.keystoneSourceProvider = new KeystoneSourceProvider(appComponentParam);
            this.locationServiceProvider = new LocationServiceProvider(appComponentParam);
            this.preferencesProvider = new ConfigStoreProvider(appComponentParam);
            // Memoized like the biometric facade, so every presenter built by this component
            // receives the same MainView, obtained from the view module on first request.
            this.mainViewProvider = DoubleCheck.provider(MainViewFactory.create(viewModule));
            MyStableSourceProvider m = new MyStableSourceProvider(appComponentParam);
            this.myStableSourceProvider = m;
            // Not memoized: each get() builds a new MainPresenter. For example, injecting two
            // activities through one component gives each activity its own Lazy. On first use that
            // creates two presenters, both holding the one MainView from the memoized provider.
            this.mainPresenterProvider = MainPresenterFactory.create(this.buildInfoSourceProvider, this.posApiSourceProvider, this.envConfigHolderProvider, this.urlHandlerProvider, this.subscriptionSourceProvider, this.rxTransformerProvider, this.keystoneSourceProvider, this.locationServiceProvider, this.preferencesProvider, this.preferencesStorageProvider, this.mainViewProvider, this.myStableSourceProvider);
            // Can be assigned after the presenter factory because only injectMainActivity uses it.
            this.indigoAnalyticsManagerProvider = new IndigoAnalyticsManagerProvider(appComponentParam);
        }

        /**
         * Fills every field the activity needs and returns the same instance. Four values come
         * straight from AppComponent accessors and are fetched immediately: the navigator, the
         * Firebase manager, the URL handler and the Rx transformer provider. Each of these throws
         * NullPointerException during injection if the AppComponent returns null. The rest are
         * wrapped in DoubleCheck.lazy, so each Lazy asks its provider once, on the activity's
         * first get(), and caches the result.
         */
        private BaseMainActivity injectMainActivity(BaseMainActivity instance) {
            // The connection helper field of the base class is filled from the AppComponent's
            // activityNavigator().
            BaseActivityInjector.injectConnectionHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.activityNavigator()));
            // The Firebase manager is injected twice, both times from firebaseAnalyticsManager():
            // eagerly into the base-class field here and lazily into the subclass field below.
            BaseActivityInjector.injectFirebaseAnalytics(instance, Preconditions.checkNotNullFromComponent(appComponent.firebaseAnalyticsManager()));
            MainActivityFieldSetters.injectAppsFlyerAnalytics(instance, DoubleCheck.lazy(appsFlyerAnalyticsManagerProvider));
            MainActivityFieldSetters.injectFireBaseAnalytics(instance, DoubleCheck.lazy(firebaseAnalyticsManagerProvider));
            MainActivityFieldSetters.injectAccountController(instance, DoubleCheck.lazy(accountControllerProvider));
            MainActivityFieldSetters.injectBiometricAuthenticationFacade(instance, DoubleCheck.lazy(biometricAuthenticationFacadeProvider));
            MainActivityFieldSetters.injectPreferencesStorage(instance, DoubleCheck.lazy(preferencesStorageProvider));
            MainActivityFieldSetters.injectEndpointStorage(instance, DoubleCheck.lazy(endpointStorageProvider));
            MainActivityFieldSetters.injectEnvConfigHolder(instance, DoubleCheck.lazy(envConfigHolderProvider));
            MainActivityFieldSetters.injectSystemConfigHolder(instance, DoubleCheck.lazy(systemConfigHolderProvider));
            MainActivityFieldSetters.injectReceiverManager(instance, DoubleCheck.lazy(receiverManagerProvider));
            MainActivityFieldSetters.injectMeasurementManager(instance, DoubleCheck.lazy(measurementManagerProvider));
            // Because the presenter provider is not memoized, this Lazy is what keeps each
            // activity to a single MainPresenter. Its first get() also resolves the presenter's
            // eager dependencies, so failures in those surface then rather than during inject.
            MainActivityFieldSetters.injectPresenter(instance, DoubleCheck.lazy(mainPresenterProvider));
            // Taken straight from the AppComponent rather than through urlHandlerProvider; that
            // provider and rxTransformerProvider feed only the presenter.
            MainActivityFieldSetters.injectUrlHandler(instance, Preconditions.checkNotNullFromComponent(appComponent.urlHandler()));
            MainActivityFieldSetters.injectRxTransformerProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.rxTransformerProvider()));
            MainActivityFieldSetters.injectMIndigoAnalyticsManager(instance, DoubleCheck.lazy(indigoAnalyticsManagerProvider));
            return instance;
        }

        @Override
        public void inject(BaseMainActivity baseMainActivity) {
            // Discards the returned instance; injection works purely by changing the fields of the
            // passed activity.
            injectMainActivity(baseMainActivity);
        }

        /**
         * Adapter that asks the AppComponent on every get() and throws NullPointerException if the
         * accessor returns null. The other nested providers below follow the same pattern, each
         * with a different accessor.
         */
        private static final class AppsFlyerAnalyticsManagerProvider implements Provider<AppsFlyerAnalyticsManager> {
            private final AppComponent appComponent;

            AppsFlyerAnalyticsManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AppsFlyerAnalyticsManager get() {
                return Preconditions.checkNotNullFromComponent(appComponent.appsFlyerAnalyticsManager());
            }
        }

        private static final class FirebaseAnalyticsManagerProvider implements Provider<FirebaseAnalyticsManager> {
            private final AppComponent appComponent;

            FirebaseAnalyticsManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public FirebaseAnalyticsManager get() {
                return Preconditions.checkNotNullFromComponent(appComponent.firebaseAnalyticsManager());
            }
        }

        /**
         * Used only for the activity's accountController field, through a per-activity Lazy.
         */
        private static final class AccountControllerProvider implements Provider<AccountStore> {
            private final AppComponent appComponent;

            AccountControllerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AccountStore get() {
                return Preconditions.checkNotNullFromComponent(appComponent.accountStore());
            }
        }

        /**
         * Shared by the activity and the presenter, and each gets its own Lazy. If both use it,
         * the AppComponent is asked for it twice per activity.
         */
        private static final class PreferencesStorageProvider implements Provider<PreferencesStorage> {
            private final AppComponent appComponent;

            PreferencesStorageProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public PreferencesStorage get() {
                return Preconditions.checkNotNullFromComponent(appComponent.preferencesStorage());
            }
        }

        private static final class EndpointStorageProvider implements Provider<EndpointStorage> {
            private final AppComponent appComponent;

            EndpointStorageProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public EndpointStorage get() {
                return Preconditions.checkNotNullFromComponent(appComponent.endpointStorage());
            }
        }

        /**
         * The presenter resolves AppConfig as soon as it is built, while the activity's
         * envConfigHolder field resolves it lazily.
         */
        private static final class EnvConfigHolderProvider implements Provider<AppConfig> {
            private final AppComponent appComponent;

            EnvConfigHolderProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AppConfig get() {
                return Preconditions.checkNotNullFromComponent(appComponent.appConfig());
            }
        }

        private static final class SystemConfigHolderProvider implements Provider<SystemConfig> {
            private final AppComponent appComponent;

            SystemConfigHolderProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public SystemConfig get() {
                return Preconditions.checkNotNullFromComponent(appComponent.systemConfig());
            }
        }

        private static final class ReceiverManagerProvider implements Provider<ReceiverManager> {
            private final AppComponent appComponent;

            ReceiverManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ReceiverManager get() {
                return Preconditions.checkNotNullFromComponent(appComponent.receiverManager());
            }
        }

        private static final class MeasurementManagerProvider implements Provider<PageLoadTimer> {
            private final AppComponent appComponent;

            MeasurementManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public PageLoadTimer get() {
                return Preconditions.checkNotNullFromComponent(appComponent.pageLoadTimer());
            }
        }

        /**
         * This provider and the PosApiSource one feed only MainPresenterFactory, which resolves
         * them as soon as a presenter is built.
         */
        private static final class BuildInfoSourceProvider implements Provider<BuildInfoSource> {
            private final AppComponent appComponent;

            BuildInfoSourceProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public BuildInfoSource get() {
                return Preconditions.checkNotNullFromComponent(appComponent.buildInfoSource());
            }
        }

        private static final class PosApiSourceProvider implements Provider<PosApiSource> {
            private final AppComponent appComponent;

            PosApiSourceProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public PosApiSource get() {
                return Preconditions.checkNotNullFromComponent(appComponent.posApiSource());
            }
        }

        /**
         * Yields the BuildInfoClient from urlHandler(). Only the presenter factory uses it, and it
         * resolves it eagerly.
         */
        private static final class UrlHandlerProvider implements Provider<BuildInfoClient> {
            private final AppComponent appComponent;

            UrlHandlerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public BuildInfoClient get() {
                return Preconditions.checkNotNullFromComponent(appComponent.urlHandler());
            }
        }

        /**
         * The subscription, keystone, clock, config store, preferences storage and MyStable
         * sources reach the presenter only as Lazy wrappers. Their accessors therefore run only
         * when the presenter first uses them.
         */
        private static final class SubscriptionSourceProvider implements Provider<SubscriptionSource> {
            private final AppComponent appComponent;

            SubscriptionSourceProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public SubscriptionSource get() {
                return Preconditions.checkNotNullFromComponent(appComponent.subscriptionSource());
            }
        }

        private static final class RxTransformerProviderProvider implements Provider<RxTransformerProvider> {
            private final AppComponent appComponent;

            RxTransformerProviderProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public RxTransformerProvider get() {
                return Preconditions.checkNotNullFromComponent(appComponent.rxTransformerProvider());
            }
        }

        private static final class KeystoneSourceProvider implements Provider<KeystoneSource> {
            private final AppComponent appComponent;

            KeystoneSourceProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public KeystoneSource get() {
                return Preconditions.checkNotNullFromComponent(appComponent.keystoneSource());
            }
        }

        /**
         * Returns the AppComponent's Clock, which the presenter receives as a Lazy.
         */
        private static final class LocationServiceProvider implements Provider<Clock> {
            private final AppComponent appComponent;

            LocationServiceProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Clock get() {
                return Preconditions.checkNotNullFromComponent(appComponent.clock());
            }
        }

        private static final class ConfigStoreProvider implements Provider<ConfigStore> {
            private final AppComponent appComponent;

            ConfigStoreProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ConfigStore get() {
                return Preconditions.checkNotNullFromComponent(appComponent.configStore());
            }
        }

        private static final class MyStableSourceProvider implements Provider<MyStableSource> {
            private final AppComponent appComponent;

            MyStableSourceProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public MyStableSource get() {
                return Preconditions.checkNotNullFromComponent(appComponent.myStableSource());
            }
        }

        /**
         * Feeds only the activity's mIndigoAnalyticsManager field, which is why initialize can
         * create it after the presenter factory.
         */
        private static final class IndigoAnalyticsManagerProvider implements Provider<AnalyticsTracker> {
            private final AppComponent appComponent;

            IndigoAnalyticsManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AnalyticsTracker get() {
                return Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker());
            }
        }
    }
}
