package app.reactive.bridge;

import io.reactivex.rxjava3.core.j_2;
import io.reactivex.rxjava3.core.r_2;
import io.reactivex.rxjava3.core.s_2;

/**
 * Delivers the result of a source to a subscriber as a deferred scalar value.
 *
 * @param <T> the value type
 */
public final class DelegatingSingle<T> extends j_2<T> {

	final s_2<T> source;

	public DelegatingSingle(s_2<T> source) {
		this.source = source;
	}

	@Override
	protected void subscribeActual(Q5.c_2<? super T> observer) {
		// Every subscriber gets its own forwarding observer, subscribed to the source.
		source.a(new ForwardingObserver<T>(observer));
	}

	/**
	 * Observer that forwards the source's signals to the subscriber and disposes the source on cancel.
	 *
	 * @param <T> the value type
	 */
	static final class ForwardingObserver<T> extends n5.c_2<T> implements r_2<T> {

		/**
		 * Handle from the source. It is stored once in onSubscribe and disposed on cancel.
		 */
		U4.b_2 disposable;

		/**
		 * Constructs a ForwardingObserver by wrapping the given actual Subscriber.
		 *
		 * @param observer the actual observer, not null (not verified)
		 */
		ForwardingObserver(Q5.c_2<? super T> observer) {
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
			a.onComplete();
		}

		@Override
		public void onError(Throwable e) {
			a.onError(e);
		}

		@Override
		public void onSubscribe(U4.b_2 d) {
			// Only a handle that passes the check is stored and announced. The subscriber receives
			// this object, so its cancel comes back to cancel above.
			if(Y4.a_2.validate(disposable, d)) {
				disposable = d;
				a.onSubscribe(this);
			}
		}

		@Override
		public void onSuccess(T value) {
			c(value);
		}
	}
}
