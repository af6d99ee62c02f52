package app.functional;

/**
 * Tests a condition on a single value, returning true or false.
 */
public interface ItemPredicate<T> {
    boolean test(T value);
}
