/*
 * Creates an EndpointPresenter from its four dependencies, exposing the package-private
 * constructor through a public static method.
 */
package com.weltadex.android.screen.endpoint;

import app.retry.RxTransformerProvider;

import com.weltadex.android.data.endpoint.EndpointSource;
import com.weltadex.android.storage.EndpointStorage;

import app.endpoint.view.EndpointView;

public abstract class EndpointPresenterFactory {
    public static EndpointPresenter newInstance(EndpointStorage storage, EndpointSource source, EndpointView view, RxTransformerProvider schedulers) {
        return new EndpointPresenter(storage, source, view, schedulers);
    }

}
