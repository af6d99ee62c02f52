/*
 * Builds the injector for AppLinkActivity. The Builder takes the app-wide AppComponent, and build
 * returns an AppLinkComponent whose inject copies the receiver manager and connection helper from
 * that AppComponent into the activity. Nothing is cached, so each inject call asks the
 * AppComponent again.
 */
package com.weltadex.android.screen.appLink;

import app.attrs.AppComponent;

import dagger.internal.Preconditions;

abstract class DaggerAppLinkComponent {

    public static DaggerAppLinkComponent.Builder builder() {
        return new DaggerAppLinkComponent.Builder();
    }
    
    static final class Builder {

        private AppComponent appComponent;

        private Builder() {
        }

        public DaggerAppLinkComponent.Builder setAppComponent(AppComponent appComponent) {
            // Throws a NullPointerException at once for a null component.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public AppLinkComponent build() {
            // Throws IllegalStateException if setAppComponent was never called.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerAppLinkComponent.AppLinkComponentImpl(appComponent);
        }
    }

    private static final class AppLinkComponentImpl implements AppLinkComponent {

        private final AppLinkComponentImpl self = this;

        private final AppComponent appComponent;

        AppLinkComponentImpl(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public void inject(AppLinkActivity activity) {
            injectActivity(activity);
        }

        private AppLinkActivity injectActivity(AppLinkActivity activity) {
            // The registrar is set before the connection helper. The AppComponent must return
            // non-null for both, or injection fails with a NullPointerException.
            AppLinkActivityInjector.injectRegistrar(activity, Preconditions.checkNotNullFromComponent(appComponent.receiverManager()));
            AppLinkActivityInjector.injectConnectionHelper(activity, Preconditions.checkNotNullFromComponent(appComponent.connectionHelper()));
            return activity;
        }
    }

}
