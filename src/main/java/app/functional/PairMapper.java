package app.functional;

/**
 * Maps two inputs of possibly different types to one result.
 */
public interface PairMapper<T, U, R> {
    R apply(T first, U second);
}
