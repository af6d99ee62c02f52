/*
 * An RxJava Predicate whose test may throw any Throwable.
 */
package app.functional;

public interface ItemPredicate<T> extends io.reactivex.rxjava3.functions.Predicate<T> {
    boolean test(T value) throws Throwable;
}
