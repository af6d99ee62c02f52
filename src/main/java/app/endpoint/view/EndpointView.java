package app.endpoint.view;

import com.weltadex.android.data.endpoint.model.Endpoint;

import java.util.List;

/**
 * The endpoint screen as its presenter sees it.
 */
public interface EndpointView {
    void showEndpoints(List endpoints);

    void showEndpointInfo(Endpoint endpoint);

    void onEndpointAdded(Endpoint endpoint);

    void onEndpointUpdated(Endpoint endpoint, int position);

    /**
     * The selected endpoint has been stored; the screen asks to confirm leaving.
     */
    void onEndpointError(Endpoint endpoint);
}
