/*
 * Assembles SubscriptionPresenter instances and writes them, with the analytics manager, into the
 * two subscription dialog types. The builder collects a SubscriptionViewModule and an
 * AppComponent, and build hands both to SubscriptionComponentImpl. Its initialize wires one cached
 * view provider and two source providers that read from the AppComponent. Each inject call then
 * builds a fresh presenter from those providers before assigning fields, so dialogs get separate
 * presenters while sharing one view instance per component.
 */
package com.weltadex.android.screen.main.dialog.subscription;

import app.attrs.AppComponent;
import app.retry.RxTransformerProvider;
import com.weltadex.android.analytics.firebase.FirebaseAnalyticsManager;
import com.weltadex.android.data.mystable.MyStableSource;
import com.weltadex.android.data.subscription.SubscriptionSource;
import com.weltadex.android.screen.main.dialog.subscription.mystable.MyStableSubscriptionDialog;
import com.weltadex.android.screen.main.dialog.subscription.mystable.MyStableSubscriptionDialogMembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Subscription component class which will use for injection to {@link BaseSubscriptionDialog} classes.
 */
public abstract class DaggerSubscriptionComponent {

    public static final class SubscriptionComponentBuilder {
        private SubscriptionViewModule subscriptionModule;
        private AppComponent appComponent;

        private SubscriptionComponentBuilder() {
        }

        /**
         * checkNotNull throws straight away on null, so a missing module surfaces at the setter
         * rather than at build.
         */
        public SubscriptionComponentBuilder setSubscriptionModule(SubscriptionViewModule subscriptionViewModule) {
            this.subscriptionModule = Preconditions.checkNotNull(subscriptionViewModule);
            return this;
        }

        public SubscriptionComponentBuilder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Both setters must have been called first; otherwise checkBuilderRequirement throws
         * IllegalStateException naming the missing class.
         */
        public SubscriptionComponent build() {
            Preconditions.checkBuilderRequirement(this.subscriptionModule, SubscriptionViewModule.class);
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new DaggerSubscriptionComponent.SubscriptionComponentImpl(this.subscriptionModule, this.appComponent);
        }
    }

    private static final class SubscriptionComponentImpl implements SubscriptionComponent {
        private final AppComponent appComponent;
        private final DaggerSubscriptionComponent.SubscriptionComponentImpl subscriptionComponentImpl = this;
        /**
         * Holds a DoubleCheck wrapper, so the module is asked for the view once and every later
         * get returns that same instance.
         */
        Provider<SubscriptionView> viewProvider;

        /**
         * This and the next provider do no caching: each get reads the AppComponent again, and
         * caching happens only through the lazy wrappers in providePresenter.
         */
        Provider<SubscriptionSource> subscriptionSourceProvider;

        Provider<MyStableSource> myStableSourceProvider;

        SubscriptionComponentImpl(SubscriptionViewModule subscriptionViewModule, AppComponent appComponent) {
            this.appComponent = appComponent;
            this.initialize(subscriptionViewModule, appComponent);
        }

        private void initialize(final SubscriptionViewModule subscriptionViewModule, final AppComponent appComponent) {
            this.viewProvider = DoubleCheck.provider(SubscriptionViewFactory.create(subscriptionViewModule));
            this.subscriptionSourceProvider = new DaggerSubscriptionComponent.SubscriptionComponentImpl.SubscriptionSourceProvider(appComponent);
            this.myStableSourceProvider = new DaggerSubscriptionComponent.SubscriptionComponentImpl.MyStableSourceProvider(appComponent);
        }

        /**
         * Assigns the presenter first, then the analytics manager; checkNotNullFromComponent
         * throws NullPointerException if the AppComponent returns null.
         */
        private BaseSubscriptionDialog injectBaseDialog(BaseSubscriptionDialog dialog) {
            SubscriptionDialogMembersInjector.injectPresenter(dialog, this.providePresenter());
            SubscriptionDialogMembersInjector.injectAnalyticsManager(dialog, (FirebaseAnalyticsManager) Preconditions.checkNotNullFromComponent(this.appComponent.firebaseAnalyticsManager()));

            return dialog;
        }

        /**
         * Follows the same steps as injectBaseDialog, but goes through the injector whose fields
         * belong to MyStableSubscriptionDialog.
         */
        private MyStableSubscriptionDialog injectMyStableDialog(MyStableSubscriptionDialog dialog) {
            MyStableSubscriptionDialogMembersInjector.injectPresenter(dialog, this.providePresenter());
            MyStableSubscriptionDialogMembersInjector.injectAnalyticsManager(dialog, (FirebaseAnalyticsManager) Preconditions.checkNotNullFromComponent(this.appComponent.firebaseAnalyticsManager()));

            return dialog;
        }

        @Override
        public void injectBaseSubscriptionDialog(BaseSubscriptionDialog dialog) {
            this.injectBaseDialog(dialog);
        }

        @Override
        public void injectMyStableSubscriptionDialog(MyStableSubscriptionDialog alertDialog) {
            this.injectMyStableDialog(alertDialog);
        }

        /**
         * Builds a new presenter on every call. The two sources are wrapped in DoubleCheck.lazy,
         * so each is fetched from the AppComponent only on its first get and then reused by that
         * presenter, while the RxTransformerProvider is fetched eagerly.
         */
        SubscriptionPresenter providePresenter() {
            return new SubscriptionPresenter((SubscriptionView) this.viewProvider.get(), DoubleCheck.lazy(this.subscriptionSourceProvider), (RxTransformerProvider) Preconditions.checkNotNullFromComponent(this.appComponent.rxTransformerProvider()), DoubleCheck.lazy(this.myStableSourceProvider));
        }

        /**
         * Adapts AppComponent.myStableSource to the Provider that DoubleCheck.lazy needs, and
         * throws NullPointerException on null.
         */
        private static final class MyStableSourceProvider implements Provider<MyStableSource> {
            private final AppComponent appComponent;

            MyStableSourceProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public MyStableSource get() {
                return (MyStableSource) Preconditions.checkNotNullFromComponent(this.appComponent.myStableSource());
            }
        }

        /**
         * Works the same way as MyStableSourceProvider, but for subscriptionSource.
         */
        private static final class SubscriptionSourceProvider implements Provider<SubscriptionSource> {
            private final AppComponent appComponent;

            SubscriptionSourceProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public SubscriptionSource get() {
                return (SubscriptionSource) Preconditions.checkNotNullFromComponent(this.appComponent.subscriptionSource());
            }
        }
    }

    /**
     * The builder's constructor is private, so components are made only through this method.
     */
    public static SubscriptionComponentBuilder builder() {
        return new SubscriptionComponentBuilder();
    }
}
