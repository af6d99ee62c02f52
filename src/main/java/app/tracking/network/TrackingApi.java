/*
 * Retrofit service with one GET whose path is /trackingId/deviceId, resolved from the base URL's
 * host root because of the leading slash.
 */
package app.tracking.network;

import app.network.model.EndpointResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface TrackingApi {

    @GET("/{trackingId}/{deviceId}")
    Call<EndpointResponse> fetchTracking(@Path("trackingId") String trackingId,
                                         @Path("deviceId") String deviceId);
}
