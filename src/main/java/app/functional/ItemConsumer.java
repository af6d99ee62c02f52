package app.functional;

/**
 * Takes one value and returns nothing. Used for side effects only.
 */
public interface ItemConsumer<T> {
    void accept(T value);
}
