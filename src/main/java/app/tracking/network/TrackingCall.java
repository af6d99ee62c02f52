/*
 * Runs one tracking request and returns its parsed response.
 */
package app.tracking.network;

import app.network.model.EndpointResponse;

public interface TrackingCall {

    EndpointResponse execute();
}
