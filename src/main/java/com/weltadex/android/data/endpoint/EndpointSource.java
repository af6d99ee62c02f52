package com.weltadex.android.data.endpoint;

import androidx.annotation.NonNull;

import com.weltadex.android.data.endpoint.model.Endpoint;

import io.reactivex.rxjava3.core.y_2;

/**
 * Reads and writes of the stored endpoint list. Each method returns y_2 rather than a plain value.
 */
public interface EndpointSource {

    y_2 getEndpoints();

    y_2 saveEndpoint(@NonNull Endpoint endpoint);

    y_2 editEndpoint(@NonNull Endpoint endpoint);

}
