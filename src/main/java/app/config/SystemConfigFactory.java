/*
 * Dagger factory for SystemConfig. get() calls the static provideSystemConfig, which asks the
 * module for an instance and throws through checkNotNullFromProvides if it returns null; each
 * get() asks again.
 */
package app.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SystemConfigFactory implements Factory<SystemConfig> {
    private final AppModule module;

    public SystemConfigFactory(AppModule appModule) {
        this.module = appModule;
    }

    public static SystemConfigFactory create(AppModule appModule) {
        return new SystemConfigFactory(appModule);
    }

    public static SystemConfig provideSystemConfig(AppModule appModule) {
        return (SystemConfig) Preconditions.checkNotNullFromProvides(appModule.provideSystemConfig());
    }

    @Override
    public SystemConfig get() {
        return provideSystemConfig(this.module);
    }
}
