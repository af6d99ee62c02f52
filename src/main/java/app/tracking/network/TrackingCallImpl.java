package app.tracking.network;

import app.network.model.EndpointResponse;

import java.io.IOException;

/**
 * Runs the tracking request for the stored identifiers and returns its body, or null when the
 * request fails.
 */
class TrackingCallImpl implements TrackingCall {

    private final String trackingId;
    private final String deviceId;
    private final TrackingApi api;

    TrackingCallImpl(String trackingId, String deviceId, TrackingApi api) {
        this.trackingId = trackingId;
        this.deviceId = deviceId;
        this.api = api;
    }

    @Override
    public EndpointResponse execute() {
        try {
            return api.fetchTracking(trackingId, deviceId).execute().body();
        } catch (IOException e) {
            return null;
        }
    }
}
