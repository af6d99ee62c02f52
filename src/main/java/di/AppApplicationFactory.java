/*
 * Dagger factory for the Application: create binds it to one AppModule, and each get() calls
 * provideApplication again and throws if the module returns null, since the binding may not be
 * null.
 */
package di;

import app.attrs.AppModule;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider of {@link AppModule#provideApplication()} for DaggerAppComponent.
 */
public final class AppApplicationFactory implements Factory<Application> {
    private final AppModule module;

    public AppApplicationFactory(AppModule module) {
        this.module = module;
    }

    public static AppApplicationFactory create(AppModule module) {
        return new AppApplicationFactory(module);
    }

    @Override
    public Application get() {
        return Preconditions.checkNotNullFromProvides(module.provideApplication());
    }
}
