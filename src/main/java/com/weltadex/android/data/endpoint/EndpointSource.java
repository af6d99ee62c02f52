package com.weltadex.android.data.endpoint;

import androidx.annotation.NonNull;

import com.weltadex.android.data.endpoint.model.Endpoint;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * Reads and writes of the stored endpoint list. Each method returns a Single rather than a plain value.
 */
public interface EndpointSource {

    Single<List<Endpoint>> getEndpoints();

    Single<Endpoint> saveEndpoint(@NonNull Endpoint endpoint);

    Single<Endpoint> editEndpoint(@NonNull Endpoint endpoint);

}
