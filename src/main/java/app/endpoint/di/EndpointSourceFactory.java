/*
 * Provider for EndpointSource: each get pulls a Context from the supplied context provider and
 * asks the module to build a source from it. Every call therefore yields a new repository unless a
 * caller caches it, as the component does with DoubleCheck. A null result from the module makes
 * checkNotNullFromProvides throw NullPointerException.
 */
package app.endpoint.di;

import android.content.Context;

import com.weltadex.android.data.endpoint.EndpointSource;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class EndpointSourceFactory implements Provider {

    private final EndpointModule module;
    private final Provider contextProvider;

    public EndpointSourceFactory(EndpointModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static EndpointSourceFactory create(EndpointModule module, Provider contextProvider) {
        return new EndpointSourceFactory(module, contextProvider);
    }

    public static EndpointSource provideEndpointSource(EndpointModule instance, Context context) {
        return Preconditions.checkNotNullFromProvides(instance.provideEndpointSource(context));
    }

    @Override
    public EndpointSource get() {
        return provideEndpointSource(module, (Context) contextProvider.get());
    }
}
