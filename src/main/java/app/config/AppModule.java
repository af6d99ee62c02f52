/*
 * Supplies new, unpopulated AppConfig and SystemConfig instances to the factories.
 */
package app.config;

public class AppModule {

    AppConfig provideAppConfig() {
        return new AppConfig();
    }

    SystemConfig provideSystemConfig() {
        return new SystemConfig();
    }
}
