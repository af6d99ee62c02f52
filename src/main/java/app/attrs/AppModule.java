/*
 * Builds app-wide objects from the single Application passed to the constructor. Both context
 * methods return that same instance. Each other method creates a new object on every call, so
 * whether one is shared depends on how the caller caches it.
 */
package app.attrs;

import android.app.Application;
import android.content.Context;

import app.geolocation.Clock;
import app.geolocation.ReverseGeocoder;

import com.weltadex.android.storage.EndpointStorage;
import com.weltadex.android.storage.PreferencesStorage;

/**
 * Holds the application the graph is built for and makes the app-wide objects that need it.
 */
public class AppModule {
    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    public Context provideContext() {
        return application;
    }

    public Application provideApplication() {
        return application;
    }

    /**
     * A request for a Clock yields a ReverseGeocoder that is bound to the application.
     */
    public Clock provideClock() {
        return new ReverseGeocoder(application);
    }

    public EndpointStorage provideEndpointStorage() {
        return new EndpointStorage(application);
    }

    public PreferencesStorage providePreferencesStorage() {
        return new PreferencesStorage(application);
    }
}
