package app.matching;

import com.bumptech.glide.load.DataSource;

/**
 * Implementations may ignore the arguments entirely.
 */
public interface MatcherFactory {

    /**
     * Constructs a {@link Matcher} for use with the given target instance.
     */
    Matcher create(DataSource reference, boolean nullable);
}
