/*
 * Supplies endpoint-screen dependencies: it returns the view object passed in at construction
 * as-is, and builds a new EndpointRepository from the given context on each provideEndpointSource
 * call.
 */
package app.endpoint.di;

import android.content.Context;

import com.weltadex.android.data.endpoint.EndpointRepository;
import com.weltadex.android.data.endpoint.EndpointSource;

import app.endpoint.view.EndpointView;

public class EndpointModule {

    private final EndpointView repository;

    public EndpointModule(EndpointView repository) {
        this.repository = repository;
    }

    EndpointView getRepository() {
        return this.repository;
    }

    public EndpointSource provideEndpointSource(Context context) {
        return new EndpointRepository(context);
    }
}
