package app.matching;

/**
 * Decides whether an object matches a candidate.
 */
public interface Matcher {
    boolean matches(Object o, MatchCandidate potentialMatch);
}
