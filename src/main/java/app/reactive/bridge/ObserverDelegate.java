package app.reactive.bridge;

import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.MaybeSource;

/**
 * Subscribes observers directly to the source.
 *
 * @param <T> the success value type
 */
public final class ObserverDelegate<T> extends SourceHolder {

	/**
	 * Construct with a source
	 *
	 * @param source the source
	 */
	public ObserverDelegate(MaybeSource<T> source) {
		super(source);
	}

	@Override
	protected void subscribeActual(MaybeObserver observer) {
		// Each observer subscribes straight to the source, with no wrapper and no extra state.
		source.subscribe(observer);
	}
}
