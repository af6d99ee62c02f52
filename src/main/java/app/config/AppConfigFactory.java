/*
 * Dagger factory for AppConfig. get() delegates to the static provideAppConfig, which asks the
 * module for an instance and rejects a null result through checkNotNullFromProvides; nothing is
 * cached here.
 */
package app.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppConfigFactory implements Factory<AppConfig> {
    private final AppModule module;

    public AppConfigFactory(AppModule appModule) {
        this.module = appModule;
    }

    public static AppConfigFactory create(AppModule appModule) {
        return new AppConfigFactory(appModule);
    }

    public static AppConfig provideAppConfig(AppModule appModule) {
        return (AppConfig) Preconditions.checkNotNullFromProvides(appModule.provideAppConfig());
    }

    @Override
    public AppConfig get() {
        return provideAppConfig(this.module);
    }
}
