package app.reactive.bridge;

import io.reactivex.rxjava3.core.r_2;
import io.reactivex.rxjava3.core.s_2;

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
	public ObserverDelegate(s_2<T> source) {
		super(source);
	}

	@Override
	protected void c(r_2 observer) {
		// Each observer subscribes straight to the source, with no wrapper and no extra state.
		source.a(observer);
	}
}
