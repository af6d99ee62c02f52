package app.functional;

/**
 * Maps one value to another, as the mapping step of an Rx stream.
 */
public interface Mapper<T, R> extends io.reactivex.rxjava3.functions.Function<T, R> {
}
