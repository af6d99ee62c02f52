/*
 * Creates a tracking call bound to the given server base URL.
 */
package app.tracking.network;

public interface TrackingFactory {

    TrackingCall createCall(String baseUrl);
}
