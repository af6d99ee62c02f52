/*
 * Dagger factory that supplies the RxTransformerProvider from the LocaleModule it was built with.
 * create and the constructor only store the module. Each get calls the module's provider method
 * again and throws if that returns null.
 */
package transformers;

import app.retry.LocaleModule;
import app.retry.RxTransformerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider of {@link LocaleModule#provideRxTransformerProvider()} for DaggerAppComponent.
 */
public final class RxTransformerProviderFactory implements Factory<RxTransformerProvider> {
    private final LocaleModule module;

    public RxTransformerProviderFactory(LocaleModule module) {
        this.module = module;
    }

    public static RxTransformerProviderFactory create(LocaleModule module) {
        return new RxTransformerProviderFactory(module);
    }

    @Override
    public RxTransformerProvider get() {
        return Preconditions.checkNotNullFromProvides(module.provideRxTransformerProvider());
    }
}
