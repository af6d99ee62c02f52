/*
 * A callback that takes two values and returns no result.
 */
package app.functional;

public interface PairConsumer<T, U> {
    void accept(T first, U second);
}
