/*
 * Injects values taken from an AppComponent into StreamActivity2 and StreamFragment. The builder
 * requires the AppComponent, and StreamComponentImpl keeps only that reference, so there is no
 * scoped state and each inject call fetches values from the AppComponent at that moment. The
 * activity gets the activity navigator and the analytics manager through BaseActivityInjector, and
 * the fragment gets the SystemConfig.
 */
package com.weltadex.android.screen.stream;

import app.attrs.AppComponent;
import app.config.SystemConfig;
import app.navigation.ActivityNavigator;
import com.weltadex.android.analytics.firebase.FirebaseAnalyticsManager;
import com.weltadex.android.screen.BaseActivityInjector;
import dagger.internal.Preconditions;

/**
 * Stream component class which will use for injection to {@link StreamActivity2} and {@link StreamFragment}
 */
public abstract class DaggerStreamComponent {
    public static DaggerStreamComponent.StreamComponentBuilder builder() {
        return new DaggerStreamComponent.StreamComponentBuilder();
    }

    public static final class StreamComponentBuilder {
        private AppComponent appComponent;

        private StreamComponentBuilder() {
        }

        /**
         * checkNotNull rejects null here, and build throws IllegalStateException if this setter
         * was never called.
         */
        public DaggerStreamComponent.StreamComponentBuilder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public StreamComponent build() {
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new DaggerStreamComponent.StreamComponentImpl(this.appComponent);
        }
    }

    private static final class StreamComponentImpl implements StreamComponent {
        private final AppComponent appComponent;
        private final DaggerStreamComponent.StreamComponentImpl streamComponentImpl = this;

        StreamComponentImpl(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * The ActivityNavigator goes through BaseActivityInjector.injectConnectionHelper; each
         * lookup throws NullPointerException if the AppComponent returns null.
         */
        private StreamActivity2 injectStreamViewMembers(StreamActivity2 streamView) {
            BaseActivityInjector.injectConnectionHelper(streamView, (ActivityNavigator) Preconditions.checkNotNullFromComponent(this.appComponent.activityNavigator()));
            BaseActivityInjector.injectFirebaseAnalytics(streamView, (FirebaseAnalyticsManager) Preconditions.checkNotNullFromComponent(this.appComponent.firebaseAnalyticsManager()));

            return streamView;
        }

        private StreamFragment injectStreamFragment2(StreamFragment streamFragment) {

            // Only the SystemConfig is injected into the fragment, and a null from the
            // AppComponent throws NullPointerException.
            StreamFragmentMembersInjector.injectSystemConfigHolder(streamFragment, (SystemConfig) Preconditions.checkNotNullFromComponent(this.appComponent.systemConfig()));

            return streamFragment;
        }

        /**
         * Both public methods just delegate to the private helpers, and the helpers' return values
         * are discarded.
         */
        @Override
        public void injectStreamView(StreamActivity2 streamView) {
            this.injectStreamViewMembers(streamView);
        }

        @Override
        public void injectStreamFragment(StreamFragment streamFragment) {
            this.injectStreamFragment2(streamFragment);
        }
    }
}
