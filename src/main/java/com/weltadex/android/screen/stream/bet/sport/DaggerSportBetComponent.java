/*
 * Builds the component that injects the sport bet activity from per-screen SportBetParams and an
 * AppComponent. The builder needs both to be set, and set to non-null values, before build. The
 * implementation creates its providers once, in initialize, and reuses them on every inject call.
 * The id, user and listener come from the params and are cached on first get by DoubleCheck. The
 * three data sources are read from the AppComponent and reach the presenter as lazies, so each is
 * fetched only when the presenter first asks for it.
 */
package com.weltadex.android.screen.stream.bet.sport;

import com.weltadex.android.data.evdenix.FreeBetSource;
import com.weltadex.android.data.microservice.source.betting.BettingSource;
import com.weltadex.android.data.microservice.source.streamBet.sport.SportSource;
import com.weltadex.android.data.web.localStorage.model.User;
import com.weltadex.android.screen.BaseActivityInjector;

import app.attrs.AppComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class DaggerSportBetComponent {

    public static SportBetComponentBuilder builder() {
        return new SportBetComponentBuilder();
    }

    public static final class SportBetComponentBuilder {
        private SportBetParams params;
        private AppComponent dependencies;

        private SportBetComponentBuilder() {
        }

        /**
         * Sets the component that the component being created depends on.
         */
        public SportBetComponentBuilder setDependencies(final AppComponent dependencies) {
            // checkNotNull throws NullPointerException here, so a null dependency fails at this
            // call rather than at build.
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }

        /**
         * Sets the params of the component being created.
         */
        public SportBetComponentBuilder setParams(final SportBetParams params) {
            this.params = Preconditions.checkNotNull(params);
            return this;
        }

        /**
         * Builds an instance of {@link com.weltadex.android.screen.stream.bet.sport.SportBetComponent}.
         */
        public SportBetComponent build() {
            // Throws IllegalStateException if either setter was never called.
            Preconditions.checkBuilderRequirement(params, SportBetParams.class);
            Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
            return new SportBetComponentImpl(params, dependencies);
        }
    }

    private static final class SportBetComponentImpl implements SportBetComponent {
        private final AppComponent dependencies;

        private final SportBetComponentImpl self = this;

        /**
         * The id, user and listener providers are DoubleCheck wrappers, so each value is read from
         * the params once and then reused. The three source providers instead ask the AppComponent
         * on every get.
         */
        Provider idProvider;

        Provider userProvider;

        Provider sportSourceProvider;

        Provider freeBetSourceProvider;

        Provider bettingSourceProvider;

        Provider listenerProvider;

        SportBetComponentImpl(final SportBetParams params, final AppComponent dependenciesParam) {
            this.dependencies = dependenciesParam;
            initialize(params, dependenciesParam);
        }

        private void initialize(final SportBetParams params, final AppComponent dependenciesParam) {
            // The order here does not matter, because each provider only stores its inputs and
            // reads nothing until get is called.
            this.idProvider = DoubleCheck.provider(SportBetIdFactory.create(params));
            this.userProvider = DoubleCheck.provider(SportBetUserFactory.create(params));
            this.sportSourceProvider = new SportSourceProvider(dependenciesParam);
            this.freeBetSourceProvider = new FreeBetSourceProvider(dependenciesParam);
            this.bettingSourceProvider = new BettingSourceProvider(dependenciesParam);
            this.listenerProvider = DoubleCheck.provider(SportBetListenerFactory.create(params));
        }

        @Override
        public void inject(final SportBetBaseActivity target) {
            injectActivity(target);
        }

        private SportBetBaseActivity injectActivity(final SportBetBaseActivity instance) {
            // Base activity members are set before the sport-specific ones.
            // checkNotNullFromComponent throws if the AppComponent returns null for any of them.
            BaseActivityInjector.injectConnectionHelper(instance, Preconditions.checkNotNullFromComponent(dependencies.activityNavigator()));
            BaseActivityInjector.injectFirebaseAnalytics(instance, Preconditions.checkNotNullFromComponent(dependencies.firebaseAnalyticsManager()));
            // Each inject call builds a new presenter, but every presenter shares the cached id,
            // user and listener.
            SportBetActivityInjector.setPresenter(instance, createPresenter());
            SportBetActivityInjector.setFirebaseManager(instance, Preconditions.checkNotNullFromComponent(dependencies.firebaseAnalyticsManager()));
            SportBetActivityInjector.setJalveDorProvider(instance, Preconditions.checkNotNullFromComponent(dependencies.jalveDorProvider()));
            // The AppConfig from the component goes through setBetDataSource into the activity's
            // settingsStore field.
            SportBetActivityInjector.setBetDataSource(instance, Preconditions.checkNotNullFromComponent(dependencies.appConfig()));
            SportBetActivityInjector.setPreferencesStorage(instance, Preconditions.checkNotNullFromComponent(dependencies.preferencesStorage()));
            SportBetActivityInjector.setAppsFlyerManager(instance, Preconditions.checkNotNullFromComponent(dependencies.appsFlyerAnalyticsManager()));
            return instance;
        }

        SportBetPresenter createPresenter() {
            // The casts are needed because the providers are raw types. Each lazy caches its
            // source, so a presenter fetches each source at most once.
            return new SportBetPresenter((Long) idProvider.get(),
                        (User) userProvider.get(),
                        DoubleCheck.lazy(sportSourceProvider),
                        DoubleCheck.lazy(freeBetSourceProvider),
                        DoubleCheck.lazy(bettingSourceProvider),
                        Preconditions.checkNotNullFromComponent(dependencies.rxTransformerProvider()),
                        (SportBetListener) listenerProvider.get());
        }

        private static final class SportSourceProvider implements Provider {
            private final AppComponent dependencies;

            SportSourceProvider(final AppComponent dependenciesParam) {
                this.dependencies = dependenciesParam;
            }

            @Override
            public SportSource get() {
                // Delegates on every call without caching; the DoubleCheck.lazy wrapper in
                // createPresenter does the caching.
                return Preconditions.checkNotNullFromComponent(dependencies.sportSource());
            }
        }

        private static final class FreeBetSourceProvider implements Provider {
            private final AppComponent dependencies;

            FreeBetSourceProvider(final AppComponent dependenciesParam) {
                this.dependencies = dependenciesParam;
            }

            @Override
            public FreeBetSource get() {
                return Preconditions.checkNotNullFromComponent(dependencies.freeBetSource());
            }
        }

        private static final class BettingSourceProvider implements Provider {
            private final AppComponent dependencies;

            BettingSourceProvider(final AppComponent dependenciesParam) {
                this.dependencies = dependenciesParam;
            }

            @Override
            public BettingSource get() {
                return Preconditions.checkNotNullFromComponent(dependencies.bettingSource());
            }
        }
    }
}
