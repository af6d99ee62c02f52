package app.reactive.bridge;

import io.reactivex.rxjava3.core.q_2;
import io.reactivex.rxjava3.core.s_2;

/**
 * Base for a reactive type that keeps its source in a field.
 */
abstract class SourceHolder extends q_2 {

	/**
	 * The source.
	 */
	protected final s_2 source;

	/**
	 * Create an instance with the source
	 *
	 * @param source the source
	 */
	SourceHolder(s_2 source) {
		// Kept exactly as passed in and not null-checked; subclasses use it for every
		// subscription.
		this.source = source;
	}
}
