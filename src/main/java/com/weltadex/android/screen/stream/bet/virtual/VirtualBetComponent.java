/*
 * Assembles the objects the virtual-bet activity needs and injects them into it. The Builder
 * collects a UserViewPair and an AppComponent, both of them required, and build creates the
 * private implementation, which wires its providers once in its constructor. Each inject call
 * takes shared services from the AppComponent and writes them into the activity through the two
 * injector helpers, then creates a fresh presenter. That presenter is built from the user, the
 * view, three lazily fetched data sources and the transformer provider. The user and view
 * providers are cached per component, so every presenter built by one injector gets the same user
 * and the same view.
 */
package com.weltadex.android.screen.stream.bet.virtual;

import com.weltadex.android.data.evdenix.FreeBetSource;
import com.weltadex.android.data.microservice.source.betting.BettingSource;
import com.weltadex.android.data.microservice.source.streamBet.virtual.VirtualSource;
import com.weltadex.android.data.web.localStorage.model.User;
import com.weltadex.android.screen.BaseActivityInjector;

import app.attrs.AppComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.di.providers.UserFactory;
import app.di.providers.UserViewPair;
import app.di.providers.VirtualStreamFactory;

/**
 * The Dagger component to provide dependency graph for
 * {@link com.weltadex.android.screen.stream.bet.virtual.VirtualBetActivity}
 */
public abstract class VirtualBetComponent {


    /**
     * Class associated with builder pattern to provide instances conveniently at the
     * time of injection.
     */
    public static final class Builder {

        private UserViewPair userViewPair;
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // Null is rejected here at once rather than at build time.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Creates the injector for {@link VirtualBetActivity}
         *
         * @return instance of {@link VirtualBetActivityInjector}
         */
        public VirtualBetActivityInjector build() {
            // Throws if either setter was never called, naming the missing type.
            Preconditions.checkBuilderRequirement(userViewPair, UserViewPair.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new VirtualBetComponentImpl(userViewPair, appComponent);
        }

        public Builder userViewPair(UserViewPair userViewPair) {
            this.userViewPair = Preconditions.checkNotNull(userViewPair);
            return this;
        }

    }


    /**
     * Static builder to create the injector for {@link VirtualBetActivity}
     *
     * @return an instance of {@link Builder}
     */
    public static Builder builder() {
        return new Builder();
    }

    private static final class VirtualBetComponentImpl implements VirtualBetActivityInjector {

        private final AppComponent appComponent;
        private final VirtualBetComponentImpl component = this;
        /**
         * Filled by initialize during construction and only read after that.
         */
        Provider<User> userProvider;
        Provider<VirtualSource> virtualSourceProvider;
        Provider<BettingSource> bettingSourceProvider;
        Provider<FreeBetSource> freeBetSourceProvider;
        Provider<VirtualBetView> virtualBetViewProvider;

        VirtualBetComponentImpl(UserViewPair userViewPair, AppComponent appComponent) {

            this.appComponent = appComponent;
            initialize(userViewPair, appComponent);
        }

        @Override
        public void inject(VirtualBetActivity streamGoalFlashInstance) {
            injectActivity(streamGoalFlashInstance);
        }

        private void initialize(final UserViewPair userViewPair, final AppComponent appComponentInstance) {
            // DoubleCheck caches the first result, so the factory built from the pair runs at most
            // once per component.
            userProvider = DoubleCheck.provider(UserFactory.create(userViewPair));
            // These three source providers ask the AppComponent again on every get; any caching
            // happens only per presenter, through DoubleCheck.lazy.
            this.virtualSourceProvider = new VirtualSourceProvider(appComponentInstance);

            this.bettingSourceProvider = new BettingSourceProvider(appComponentInstance);

            this.freeBetSourceProvider = new FreeBetSourceProvider(appComponentInstance);

            this.virtualBetViewProvider = DoubleCheck.provider(VirtualStreamFactory.create(userViewPair));
        }

        /**
         * Base-activity fields are set before the activity's own fields, and analytics goes into
         * both the base field and the virtual-bet field. Each checkNotNullFromComponent throws if
         * the AppComponent returns null.
         */
        private VirtualBetActivity injectActivity(VirtualBetActivity activity) {
            BaseActivityInjector.injectConnectionHelper(activity, Preconditions.checkNotNullFromComponent(appComponent.activityNavigator()));
            BaseActivityInjector.injectFirebaseAnalytics(activity, Preconditions.checkNotNullFromComponent(appComponent.firebaseAnalytics()));
            VirtualBetInjector.injectFireBaseAnalytics(activity, Preconditions.checkNotNullFromComponent(appComponent.firebaseAnalytics()));
            VirtualBetInjector.injectEnvConfigHolder(activity, Preconditions.checkNotNullFromComponent(appComponent.envConfigHolder()));
            VirtualBetInjector.injectSystemConfigHolder(activity, Preconditions.checkNotNullFromComponent(appComponent.systemConfigHolder()));
            // The presenter is created last, and each inject call creates a new one.
            VirtualBetInjector.injectPresenter(activity, virtualBetPresenter());
            return activity;
        }

        VirtualBetPresenter virtualBetPresenter() {
            // DoubleCheck.lazy wraps each source provider, so the presenter triggers the
            // AppComponent lookup only on its first get and reuses that source afterwards. The
            // user and the view come from the cached providers.
            return new VirtualBetPresenter(userProvider.get(), DoubleCheck.lazy(virtualSourceProvider),
                    DoubleCheck.lazy(bettingSourceProvider), DoubleCheck.lazy(freeBetSourceProvider), Preconditions.checkNotNullFromComponent(appComponent.rxTransformerProvider()),
                    virtualBetViewProvider.get());
        }

        /**
         * Adapts the AppComponent's virtual source accessor to a Provider and checks for null on
         * each get.
         */
        private static final class VirtualSourceProvider implements Provider<VirtualSource> {
            private final AppComponent appComponent;

            VirtualSourceProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public VirtualSource get() {
                return Preconditions.checkNotNullFromComponent(appComponent.virtualSource());
            }
        }

        /**
         * Follows the same pattern for the betting source.
         */
        private static final class BettingSourceProvider implements Provider<BettingSource> {
            private final AppComponent appComponent;

            BettingSourceProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public BettingSource get() {
                return Preconditions.checkNotNullFromComponent(appComponent.bettingSource());
            }
        }

        /**
         * Follows the same pattern for the free-bet source.
         */
        private static final class FreeBetSourceProvider implements Provider<FreeBetSource> {
            private final AppComponent appComponent;

            FreeBetSourceProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public FreeBetSource get() {
                return Preconditions.checkNotNullFromComponent(appComponent.freeBetSource());
            }
        }
    }
}
