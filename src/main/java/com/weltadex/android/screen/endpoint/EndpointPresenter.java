/*
 * Holds the logic of the endpoint screen between EndpointStorage, which keeps the currently chosen
 * endpoint, EndpointSource, which supplies and saves the list of endpoints, and EndpointView.
 * start() shows the stored endpoint and loads the list, with the stored one removed; saving and
 * editing go through the source and report their results to the view. Each request is added to
 * disposables, which stop() clears; errors are only logged, and the view is not told about them.
 */
package com.weltadex.android.screen.endpoint;

import app.endpoint.view.EndpointView;

import app.retry.RxTransformerProvider;

import com.weltadex.android.data.endpoint.EndpointSource;
import com.weltadex.android.data.endpoint.model.Endpoint;
import com.weltadex.android.storage.EndpointStorage;

import java.util.List;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import timber.log.Timber;

public final class EndpointPresenter {
    final EndpointStorage storage;
    final EndpointSource source;
    final EndpointView view;
    final RxTransformerProvider schedulers;

    /**
     * Collects the running subscriptions; clear() disposes them but leaves the container usable,
     * so start() can add new ones after stop().
     */
    final CompositeDisposable disposables = new CompositeDisposable();

    EndpointPresenter(EndpointStorage storage, EndpointSource source, EndpointView view, RxTransformerProvider schedulers) {
        this.storage = storage;
        this.source = source;
        this.view = view;
        this.schedulers = schedulers;
    }

    //region presenter methods
    private void loadEndpoints() {
        Disposable disposable = source.getEndpoints()
                .map(new Function<List, List>(){
                    @Override
                    public List apply(List o){
                        // Removes the first element equal to the stored endpoint from the list the
                        // source emitted, so the current endpoint appears only in the toolbar and
                        // not in the list.
                        List<Endpoint> endpoints = (List<Endpoint>)o;
                        endpoints.remove(storage.getEndpoint());
                        return endpoints;
                    }
                })
                .compose(schedulers.transformer())
                .subscribeWith(new DisposableSingleObserver<List>(){

                    @Override
                    public void onSuccess(List result) {
                        view.showEndpoints(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                    }
                });
        disposables.add(disposable);
    }

    /**
     * The position is not used in the request itself; it is only passed back so the view can
     * replace the right row.
     */
    public void updateEndpoint(Endpoint endpoint, final int position) {
        Disposable disposable = source.editEndpoint(endpoint)
                .compose(schedulers.transformer())
                .subscribeWith(new DisposableSingleObserver<Endpoint>(){

                    @Override
                    public void onSuccess(Endpoint result) {
                        view.onEndpointUpdated(result, position);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                    }
                });
        disposables.add(disposable);
    }

    public void saveEndpoint(Endpoint endpoint) {
        Disposable disposable = source.saveEndpoint(endpoint)
                .compose(schedulers.transformer())
                .subscribeWith(new DisposableSingleObserver<Endpoint>(){

                    @Override
                    public void onSuccess(Endpoint result) {
                        view.onEndpointAdded(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                    }
                });
        disposables.add(disposable);
    }

    /**
     * The choice is saved right away, and the view then shows its finish confirmation.
     */
    public void selectEndpoint(Endpoint endpoint) {
        storage.saveEndpoint(endpoint);
        view.onEndpointError(endpoint);
    }

    public void start() {
        view.showEndpointInfo(storage.getEndpoint());
        loadEndpoints();
    }

    /**
     * Clears the pending subscriptions so that late results do not call back into the view after
     * it stops.
     */
    public void stop() {
        disposables.clear();
    }
    //endregion
}
