package com.weltadex.android.data.endpoint;

import functional.ItemMapper;

import android.content.Context;

import androidx.annotation.NonNull;

import com.weltadex.android.data.endpoint.db.EndpointDBHelper;
import com.weltadex.android.data.endpoint.db.EndpointDao;
import com.weltadex.android.data.endpoint.model.Endpoint;

import io.reactivex.rxjava3.core.y_2;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every call opens a fresh EndpointDao over the one shared helper. The DAO holds no state of its
 * own.
 */
public class EndpointRepository implements EndpointSource {

    private final EndpointDBHelper mDBHelper;

    public EndpointRepository(Context context) {
        mDBHelper = new EndpointDBHelper(context);
    }

    @Override
    public y_2 getEndpoints() {
        // The query sits inside a Callable, so building the return value does not touch the
        // database.
        return y_2.e(new Callable<List<Endpoint>>() {
            @Override
            public List<Endpoint> call() throws Exception {
                return new EndpointDao(mDBHelper).getEndpoints();
            }
        });
    }

    @Override
    public y_2 saveEndpoint(@NonNull Endpoint endpoint) {
        // The insert runs inside the mapper, and the same endpoint object is handed on.
        return y_2.f(endpoint).g(new ItemMapper<Endpoint, Endpoint>() {
            @Override
            public Endpoint apply(Endpoint endpoint) throws Exception {
                return new EndpointDao(mDBHelper).saveEndpoint(endpoint);
            }
        });
    }

    @Override
    public y_2 editEndpoint(@NonNull Endpoint endpoint) {
        // The update is keyed on variant. Only url changes, except for the beta row.
        return y_2.f(endpoint).g(new ItemMapper<Endpoint, Endpoint>() {
            @Override
            public Endpoint apply(Endpoint endpoint) throws Exception {
                return new EndpointDao(mDBHelper).editEndpoint(endpoint);
            }
        });
    }
}
