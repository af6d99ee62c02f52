/*
 * Supplies a value of type T on demand, taking no arguments.
 */
package app.functional;

public interface ValueSupplier<T> {
    T get();
}
