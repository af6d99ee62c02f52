/*
 * Supplies the Context through Dagger: each get() delegates to provideContext on the module given
 * at construction, and Preconditions turns a null return into an exception instead of injecting
 * null.
 */
package di;

import app.attrs.AppModule;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider of {@link AppModule#provideContext()} for DaggerAppComponent.
 */
public final class AppContextFactory implements Factory<Context> {
    private final AppModule module;

    public AppContextFactory(AppModule module) {
        this.module = module;
    }

    public static AppContextFactory create(AppModule module) {
        return new AppContextFactory(module);
    }

    @Override
    public Context get() {
        return Preconditions.checkNotNullFromProvides(module.provideContext());
    }
}
