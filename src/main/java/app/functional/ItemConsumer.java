/*
 * An RxJava Consumer under a local name, adding no members.
 */
package app.functional;

public interface ItemConsumer<T> extends io.reactivex.rxjava3.functions.Consumer<T> {
}
