/*
 * Supplies the PreferencesStorage through Dagger: get() forwards each request to
 * providePreferencesStorage on the stored AppModule with no caching of its own, and throws if that
 * method returns null rather than passing null to the injection site.
 */
package di;

import app.attrs.AppModule;

import com.weltadex.android.storage.PreferencesStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider of {@link AppModule#providePreferencesStorage()} for DaggerAppComponent.
 */
public final class AppPreferencesStorageFactory implements Factory<PreferencesStorage> {
    private final AppModule module;

    public AppPreferencesStorageFactory(AppModule module) {
        this.module = module;
    }

    public static AppPreferencesStorageFactory create(AppModule module) {
        return new AppPreferencesStorageFactory(module);
    }

    @Override
    public PreferencesStorage get() {
        return Preconditions.checkNotNullFromProvides(module.providePreferencesStorage());
    }
}
