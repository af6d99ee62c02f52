/*
 * Dagger factory that supplies the Clock: every get() asks the AppModule passed to create or the
 * constructor, and a null result from provideClock raises an exception.
 */
package di;

import app.attrs.AppModule;

import app.geolocation.Clock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider of {@link AppModule#provideClock()} for DaggerAppComponent.
 */
public final class AppClockFactory implements Factory<Clock> {
    private final AppModule module;

    public AppClockFactory(AppModule module) {
        this.module = module;
    }

    public static AppClockFactory create(AppModule module) {
        return new AppClockFactory(module);
    }

    @Override
    public Clock get() {
        return Preconditions.checkNotNullFromProvides(module.provideClock());
    }
}
