/*
 * Abstract tracking response type that adds nothing to TrackingResult.
 */
package app.network.model;

import tracking.TrackingResult;

public abstract class EndpointResponse implements TrackingResult {
}
