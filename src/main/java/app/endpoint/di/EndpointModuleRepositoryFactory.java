/*
 * Provider that returns the EndpointView held by an EndpointModule, reading it from the module on
 * every get. checkNotNullFromProvides throws NullPointerException if the module holds null, so a
 * null view given to the module fails at first use.
 */
package app.endpoint.di;

import app.endpoint.view.EndpointView;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class EndpointModuleRepositoryFactory implements Provider {

    private final EndpointModule module;

    public EndpointModuleRepositoryFactory(EndpointModule module) {
        this.module = module;
    }

    public static EndpointModuleRepositoryFactory create(EndpointModule module) {
        return new EndpointModuleRepositoryFactory(module);
    }

    public static EndpointView provideRepository(EndpointModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.getRepository());
    }

    @Override
    public EndpointView get() {
        return provideRepository(module);
    }
}
