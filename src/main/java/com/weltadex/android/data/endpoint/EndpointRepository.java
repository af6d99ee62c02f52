/*
 * Wraps EndpointDao calls in RxJava Singles so the SQLite work runs only on subscription, on
 * whatever scheduler the caller subscribes on. One EndpointDBHelper is created per repository and
 * shared by the short-lived DAO made for each call.
 */
package com.weltadex.android.data.endpoint;

import android.content.Context;

import androidx.annotation.NonNull;

import com.weltadex.android.data.endpoint.db.EndpointDBHelper;
import com.weltadex.android.data.endpoint.db.EndpointDao;
import com.weltadex.android.data.endpoint.model.Endpoint;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;
import java.util.concurrent.Callable;

public class EndpointRepository implements EndpointSource {

    private final EndpointDBHelper mDBHelper;

    public EndpointRepository(Context context) {
        mDBHelper = new EndpointDBHelper(context);
    }

    @Override
    public Single<List<Endpoint>> getEndpoints() {
        // fromCallable defers the query until subscription and repeats it on every subscription,
        // so the list shows the table as it is at that moment.
        return Single.fromCallable(new Callable<List<Endpoint>>() {
            @Override
            public List<Endpoint> call() throws Exception {
                return new EndpointDao(mDBHelper).getEndpoints();
            }
        });
    }

    @Override
    public Single<Endpoint> saveEndpoint(@NonNull Endpoint endpoint) {
        // The DAO write runs inside map, so nothing is stored until subscription and each further
        // subscription writes again. The Single emits whatever the DAO returns.
        return Single.just(endpoint).map(new Function<Endpoint, Endpoint>() {
            @Override
            public Endpoint apply(Endpoint endpoint) throws Exception {
                return new EndpointDao(mDBHelper).saveEndpoint(endpoint);
            }
        });
    }

    @Override
    public Single<Endpoint> editEndpoint(@NonNull Endpoint endpoint) {
        return Single.just(endpoint).map(new Function<Endpoint, Endpoint>() {
            @Override
            public Endpoint apply(Endpoint endpoint) throws Exception {
                return new EndpointDao(mDBHelper).editEndpoint(endpoint);
            }
        });
    }
}
