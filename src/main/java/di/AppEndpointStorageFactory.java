/*
 * Dagger factory for the EndpointStorage: create or the constructor fixes the AppModule, and every
 * get() calls provideEndpointStorage on it afresh, throwing when the module returns null because
 * the binding is non-nullable.
 */
package di;

import app.attrs.AppModule;

import com.weltadex.android.storage.EndpointStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider of {@link AppModule#provideEndpointStorage()} for DaggerAppComponent.
 */
public final class AppEndpointStorageFactory implements Factory<EndpointStorage> {
    private final AppModule module;

    public AppEndpointStorageFactory(AppModule module) {
        this.module = module;
    }

    public static AppEndpointStorageFactory create(AppModule module) {
        return new AppEndpointStorageFactory(module);
    }

    @Override
    public EndpointStorage get() {
        return Preconditions.checkNotNullFromProvides(module.provideEndpointStorage());
    }
}
