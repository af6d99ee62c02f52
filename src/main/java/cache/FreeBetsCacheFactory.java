/*
 * Dagger factory that builds a BuildInfoClient on demand through CacheModule. Each get asks both
 * providers for their current values and calls the module again, so it yields a new client with
 * whatever endpoint URL is stored at that moment; nothing is cached here.
 */
package cache;

import app.config.SystemConfig;
import url.BuildInfoClient;

import com.weltadex.android.storage.EndpointStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Provider of {@link CacheModule#provideBuildInfoClient} for DaggerAppComponent.
 */
public final class FreeBetsCacheFactory implements Factory<BuildInfoClient> {
    private final CacheModule module;
    private final Provider<EndpointStorage> endpointStorageProvider;
    private final Provider<SystemConfig> systemConfigProvider;

    public FreeBetsCacheFactory(CacheModule module, Provider<EndpointStorage> endpointStorageProvider, Provider<SystemConfig> systemConfigProvider) {
        this.module = module;
        this.endpointStorageProvider = endpointStorageProvider;
        this.systemConfigProvider = systemConfigProvider;
    }

    public static FreeBetsCacheFactory create(CacheModule module, Provider<EndpointStorage> endpointStorageProvider, Provider<SystemConfig> systemConfigProvider) {
        return new FreeBetsCacheFactory(module, endpointStorageProvider, systemConfigProvider);
    }

    @Override
    public BuildInfoClient get() {
        // Throws NullPointerException if the module returns null, instead of passing null on.
        return Preconditions.checkNotNullFromProvides(module.provideBuildInfoClient(endpointStorageProvider.get(), systemConfigProvider.get()));
    }
}
