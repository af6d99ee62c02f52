/*
 * Matcher that rejects every candidate. Its factory ignores its arguments and always returns one
 * shared stateless instance, so callers get the same object every time.
 */
package app.matching;

import com.bumptech.glide.load.DataSource;

public class NeverMatcher implements Matcher {

    private static final MatcherFactory PROVIDER = new NeverMatcherFactory();
    static final NeverMatcher INSTANCE = new NeverMatcher();

    /**
     * @return a provider of {@link Matcher} instances.
     */
    public static MatcherFactory getProvider() {
        return PROVIDER;
    }

    @Override
    public boolean matches(final Object o, final MatchCandidate potentialMatch) {
        return false;
    }

    public static class NeverMatcherFactory implements MatcherFactory {

        @Override
        public Matcher create(final DataSource targetDataSource, boolean isIntent) {
            return NeverMatcher.INSTANCE;
        }
    }
}
