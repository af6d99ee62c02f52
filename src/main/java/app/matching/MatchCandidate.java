package app.matching;

/**
 * Something a {@link Matcher} is asked about.
 */
public interface MatchCandidate {
}
