/*
 * Gives callers one transformer type to pass to compose on a Flowable, Observable, Single or
 * Maybe. Each accessor returns a new SchedulerTransformer that holds no state. Each of its four
 * apply overloads subscribes upstream on the io scheduler and moves delivery to the Android main
 * thread with observeOn. Because observeOn comes last, any operators the caller chains after
 * compose also run on the main thread.
 */
package app.retry;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableTransformer;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.MaybeTransformer;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.SingleTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.reactivestreams.Publisher;

/**
 * Hands out the transformer that runs a stream's work on the io scheduler and delivers its results
 * on the main thread.
 */
public class RxTransformerProvider {

    /**
     * A new instance per call; T is inferred from the stream it is composed into, so no cast is
     * needed.
     */
    public <T> SchedulerTransformer<T> transformer() {
        return new SchedulerTransformer<>();
    }

    /**
     * Returns exactly what transformer returns.
     */
    public <T> SchedulerTransformer<T> getRxTransformer() {
        return transformer();
    }

    /**
     * Returns exactly what transformer returns; the overload picked depends on the stream type it
     * is composed into.
     */
    public <T> SchedulerTransformer<T> applyObservable() {
        return transformer();
    }

    public static class SchedulerTransformer<T> implements FlowableTransformer<T, T>, ObservableTransformer<T, T>,
            SingleTransformer<T, T>, MaybeTransformer<T, T> {

        @Override
        public Publisher<T> apply(Flowable<T> upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public SingleSource<T> apply(Single<T> upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public MaybeSource<T> apply(Maybe<T> upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    }
}
