package app.reactive.bridge;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.subscriptions.DeferredScalarSubscription;

import org.reactivestreams.Subscriber;

/**
 * Delivers the result of a source to a subscriber as a deferred scalar value.
 *
 * @param <T> the value type
 */
public final class DelegatingSingle<T> extends Flowable<T> {

	final MaybeSource<T> source;

	public DelegatingSingle(MaybeSource<T> source) {
		this.source = source;
	}

	@Override
	protected void subscribeActual(Subscriber<? super T> observer) {
		// Every subscriber gets its own forwarding observer, subscribed to the source.
		source.subscribe(new ForwardingObserver<T>(observer));
	}

	/**
	 * Observer that forwards the source's signals to the subscriber and disposes the source on cancel.
	 *
	 * @param <T> the value type
	 */
	static final class ForwardingObserver<T> extends DeferredScalarSubscription<T> implements MaybeObserver<T> {

		/**
		 * Handle from the source. It is stored once in onSubscribe and disposed on cancel.
		 */
		Disposable disposable;

		/**
		 * Constructs a ForwardingObserver by wrapping the given actual Subscriber.
		 *
		 * @param observer the actual observer, not null (not verified)
		 */
		ForwardingObserver(Subscriber<? super T> observer) {
			super(observer);
		}

		@Override
		public void cancel() {
			super.cancel();
			// Cancel also reaches the source, after the base class has handled it.
			disposable.dispose();
		}

		@Override
		public void onComplete() {
			downstream.onComplete();
		}

		@Override
		public void onError(Throwable e) {
			downstream.onError(e);
		}

		@Override
		public void onSubscribe(Disposable d) {
			// Only a handle that passes the check is stored and announced. The subscriber receives
			// this object, so its cancel comes back to cancel above.
			if(DisposableHelper.validate(disposable, d)) {
				disposable = d;
				downstream.onSubscribe(this);
			}
		}

		@Override
		public void onSuccess(T value) {
			complete(value);
		}
	}
}
