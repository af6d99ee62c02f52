/*
 * A two-argument boolean test that declares no checked exceptions.
 */
package app.functional;

public interface PairPredicate<T, U> {
    boolean test(T first, U second);
}
