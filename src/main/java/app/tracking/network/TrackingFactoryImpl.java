/*
 * Builds tracking calls for a fixed tracking ID and device ID. Each createCall builds a new
 * Retrofit instance for the given base URL with a Gson converter. It then wraps that instance's
 * TrackingApi service, together with both IDs, in a TrackingCallImpl.
 */
package app.tracking.network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TrackingFactoryImpl implements TrackingFactory {

    private final String trackingId;
    private final String deviceId;

    public TrackingFactoryImpl(String trackingId, String deviceId) {
        this.trackingId = trackingId;
        this.deviceId = deviceId;
    }

    private TrackingApi createService(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(TrackingApi.class);
    }

    @Override
    public TrackingCall createCall(String baseUrl) {
        return new TrackingCallImpl(trackingId, deviceId, createService(baseUrl));
    }
}
