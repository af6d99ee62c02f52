/*
 * Adapts a Flowable subscription into a CompletableFuture: the object takes Reactive Streams
 * signals and is itself the future that callers wait on. The upstream subscription is stored once,
 * and onStart runs only for that first one. Completing, failing or cancelling the future cancels
 * the upstream first, so the source stops once the result is fixed.
 */
package app.rx.future;

import io.reactivex.rxjava3.core.FlowableSubscriber;
import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import org.reactivestreams.Subscription;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReference;

abstract class FutureSubscriber<T> extends CompletableFuture<T>
        implements FlowableSubscriber<T> {
    final AtomicReference<Subscription> upstream =
            new AtomicReference<>();

    Object value;

    @Override
    public final void onSubscribe(Subscription upstream) {
        // setOnce cancels a second incoming subscription instead of replacing the stored one.
        if (SubscriptionHelper.setOnce(this.upstream, upstream)) {
            onStart(upstream);
        }
    }

    protected abstract void onStart(Subscription upstream);

    protected final void disposeUpstream() {
        SubscriptionHelper.cancel(upstream);
    }

    
    // Drops the stored value and marks the upstream cancelled without cancelling it.
    protected final void markDisposed() {
        value = null;
        upstream.lazySet(SubscriptionHelper.CANCELLED);
    }
    
    
    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        disposeUpstream();
        return super.cancel(mayInterruptIfRunning);
    }

    @Override
    public final boolean complete(T t) {
        disposeUpstream();
        return super.complete(t);
    }

    @Override
    public final boolean completeExceptionally(Throwable ex) {
        disposeUpstream();
        return super.completeExceptionally(ex);
    }

    @Override
    public final void onError(Throwable t) {
        // Marking CANCELLED first turns the cancel inside completeExceptionally into a no-op, so a
        // source that already signalled the error is not cancelled.
        markDisposed();
        // An error that can no longer complete the future is reported globally.
        if (!completeExceptionally(t)) {
            RxJavaPlugins.onError(t);
        }
    }
}
