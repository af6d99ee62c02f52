/*
 * An RxJava BiFunction under a local name, adding no members.
 */
package app.functional;

public interface PairMapper<T, U, R> extends io.reactivex.rxjava3.functions.BiFunction<T, U, R> {
}
