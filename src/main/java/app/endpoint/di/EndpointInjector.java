/*
 * Entry point the endpoint activity calls with itself to receive its presenter.
 */
package app.endpoint.di;

import com.weltadex.android.screen.endpoint.EndpointActivity;

public interface EndpointInjector {
    void inject(EndpointActivity target);
}
