/*
 * An RxJava Function4 under a local name, adding no members.
 */
package app.functional;

public interface QuadMapper<T0, T1, T2, T3, R> extends io.reactivex.rxjava3.functions.Function4<T0, T1, T2, T3, R> {
}
