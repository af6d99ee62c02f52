/*
 * Wires the endpoint screen by hand in the style of Dagger-generated code. The Builder collects an
 * EndpointModule and an AppComponent, and build returns an injector whose providers are created
 * once in initialize. The context is fetched from the app component on every request, while the
 * endpoint source and the view are wrapped in DoubleCheck so each is made once per injector.
 * inject then builds a presenter from app-level storage, the transformer provider and those two
 * cached objects, and hands it to the activity.
 */
package app.endpoint.di;

import android.content.Context;

import com.weltadex.android.data.endpoint.EndpointSource;
import com.weltadex.android.screen.endpoint.EndpointActivity;
import com.weltadex.android.screen.endpoint.EndpointActivityInjector;
import com.weltadex.android.screen.endpoint.EndpointPresenterFactory;
import com.weltadex.android.storage.EndpointStorage;

import app.attrs.AppComponent;
import app.endpoint.view.EndpointView;
import app.retry.RxTransformerProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class EndpointComponent {

    public static EndpointComponent.Builder builder() {
        return new EndpointComponent.Builder();
    }

    public static final class Builder {
        private EndpointModule endpointModule;
        private AppComponent appComponent;

        private Builder() {}

        public EndpointComponent.Builder appComponent(AppComponent appComponent) {
            // A null argument fails here with NullPointerException rather than at build.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public EndpointInjector build() {
            // Both setters must run before build; a missing one makes checkBuilderRequirement
            // throw IllegalStateException.
            Preconditions.checkBuilderRequirement(endpointModule, EndpointModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new EndpointInjectorImpl(endpointModule, appComponent);
        }

        public EndpointComponent.Builder endpointModule(EndpointModule endpointModule) {
            this.endpointModule = Preconditions.checkNotNull(endpointModule);
            return this;
        }
    }

    private static final class EndpointInjectorImpl implements EndpointInjector {
        Provider contextProvider;
        Provider endpointSourceProvider;
        Provider endpointViewProvider;
        private final EndpointInjectorImpl endpointInjectorImpl = this;
        private final AppComponent appComponent;

        EndpointInjectorImpl(EndpointModule endpointModule, AppComponent appComponent) {
            this.appComponent = appComponent;
            initialize(endpointModule, appComponent);
        }

        private void initialize(EndpointModule endpointModule, AppComponent appComponent) {
            contextProvider = new ContextProvider(appComponent);
            // DoubleCheck memoizes: the first get runs the factory, which builds a new repository
            // from the context, and later gets return that same instance.
            endpointSourceProvider = DoubleCheck.provider(
                    EndpointSourceFactory.create(endpointModule, contextProvider));
            endpointViewProvider = DoubleCheck.provider(
                    EndpointModuleRepositoryFactory.create(endpointModule));
        }

        private EndpointActivity injectEndpointActivity(EndpointActivity activity) {
            EndpointActivityInjector.injectPresenter(activity, endpointPresenter());
            return activity;
        }

        @Override
        public void inject(EndpointActivity activity) {
            injectEndpointActivity(activity);
        }

        /**
         * A new presenter is made on each call, so every injected activity gets its own while
         * sharing the cached source and view. A null storage or transformer provider from the app
         * component throws NullPointerException.
         */
        Object endpointPresenter() {
            return EndpointPresenterFactory.newInstance(
                    Preconditions.checkNotNullFromComponent(appComponent.endpointStorage()),
                    (EndpointSource) endpointSourceProvider.get(),
                    (EndpointView) endpointViewProvider.get(),
                    Preconditions.checkNotNullFromComponent(appComponent.rxTransformerProvider()));
        }

        // Supplies the application context from the app component
        private static final class ContextProvider implements Provider {
            private final AppComponent appComponent;

            ContextProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Context get() {
                // A null context from the app component throws NullPointerException here.
                return Preconditions.checkNotNullFromComponent(appComponent.context());
            }
        }
    }
}
