package app.reactive.bridge;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;

/**
 * Base for a reactive type that keeps its source in a field.
 */
abstract class SourceHolder extends Maybe {

	/**
	 * The source.
	 */
	protected final MaybeSource source;

	/**
	 * Create an instance with the source
	 *
	 * @param source the source
	 */
	SourceHolder(MaybeSource source) {
		// Kept exactly as passed in and not null-checked; subclasses use it for every
		// subscription.
		this.source = source;
	}
}
